/*
 * Drives the home screen list as a RecyclerView adapter whose rows all come from formatManager:
 * fixed head rows (header, ads banner, buy/sell cards, a loading placeholder, later the option
 * grid and tab pager) followed by content rows and a status footer. Callers change rows only
 * through the public add, init and change methods, each of which reads the row count before and
 * after the manager update and reports the difference through notifyContentChanged.
 * onCreateViewHolder maps each integer row type to a layout and holder, and onBindViewHolder fills
 * that holder from the entity stored at the position. Later config (updateConfig, updateOptional)
 * replaces city data, ads and tab lists and rebinds the head, while tab switches from the shared
 * pager view come back through updateViewPager.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.ADEntity;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.HomeConfigEntity;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.TypeName;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.main.entity.MainUIEntity;
import com.dalmevio.chow.ui.main.manager.FormatMainManager;
import com.dalmevio.chow.util.AnimationUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.StringUtils;
import com.dalmevio.chow.views.MainOptionalView;
import com.dalmevio.chow.views.MainViewPagerView;
import com.dalmevio.chow.widget.AutoScrollViewPager;
import com.dalmevio.chow.widget.FlagCircleImageView;
import com.dalmevio.chow.widget.SquareImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Also acts as the cell-click target of the single MainOptionalView and the tab-change target of
 * the single MainViewPagerView, both registered in the constructor.
 */
public class MainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MainOptionalView.OnTableCellClickListener, MainViewPagerView.OnChangedViewPagerListener {

    /**
     * Option-grid and tab lists from the home config; updateOptional replaces both and hands them
     * to the head rows of types 3 and 4.
     */
    private ArrayList<TypeName> listTypes = new ArrayList<TypeName>();
    private ArrayList<TypeName> itemTypes = new ArrayList<TypeName>();
    /**
     * adsPagerAdapter reads this list on every getCount and page creation, so replacing it in
     * updateOptional changes the pages once the ads row rebinds and sets the adapter again.
     */
    private ArrayList<ADEntity> adList = new ArrayList<ADEntity>();
    /**
     * These three lists are checked by updateViewPager for the new_house, sale_house and agent
     * tabs; a null or empty list makes it ask the listener to load that tab.
     */
    private ArrayList<ErpHouseListEntity> erpHouseList = new ArrayList<ErpHouseListEntity>();
    private ArrayList<AgentBase> agentList = new ArrayList<AgentBase>();
    private ArrayList<SaleHouseListEntity> saleHouseList = new ArrayList<SaleHouseListEntity>();
    /**
     * Starts as an empty entity and is never set to null, because both update methods substitute a
     * new entity for a null argument; gotoSaleHouse reads its sale count.
     */
    private InitCountEntity initCount = new InitCountEntity();
    /**
     * Cities shown in the header grid; updateConfig replaces it and fillCityGrid reads it on each
     * header bind.
     */
    private ArrayList<City> cityList = new ArrayList<City>();
    /**
     * Current city, set by updateOptional; the header shows its name, and the city grid's click
     * handler dereferences it, so updateOptional has to run before a city can be picked.
     */
    private City city;
    private OnDataListChangeListener dataListChangeListener;
    /**
     * One pager adapter shared by every bind of the ads row; each page is a new ImageView that is
     * also its own page key, added in instantiateItem and removed in destroyItem.
     */
    private PagerAdapter adsPagerAdapter = new PagerAdapter() {
        @Override

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Null-guarded because updateOptional assigns whatever list the config returns.
            return adList != null ? adList.size() : 0;
        }

        @Override

        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final ADEntity entity = adList.get(position);
            // Only image values starting with http are requested; any other value is not loaded,
            // and the loader gets an empty URI with bannerImageOptions, whose empty-URI image is
            // the banner drawable.
            if (entity.getImage().startsWith("http")) {
                // bannerImageOptions is assigned in the constructor, after this field initializer
                // has run; it is read here only when a page is created, by which time the
                // constructor has finished.
                ImageLoader.getInstance().displayImage(entity.getImage(), imageView, bannerImageOptions);
            } else {
                ImageLoader.getInstance().displayImage("", imageView, bannerImageOptions);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {

            // Pages are keyed by their own view, matching what instantiateItem returns.
            return view == o;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, viewPagerPosition, object);
        }


    };
    private Context context;
    private FormatMainManager formatManager;
    private DisplayImageOptions headImageOptions;
    private DisplayImageOptions imageOptions;
    private DisplayImageOptions bannerImageOptions;
    private int viewPagerPosition = 0;
    private MainViewPagerView viewPagerView;
    private MainOptionalView optionalView;
    private int contentStartPosition = 4;

    private ArrayList<MainUIEntity> data = new ArrayList<MainUIEntity>();

    /**
     * The Activity has to be a NewMainEntryActivity, because several click handlers and navigation
     * helpers cast context to that class.
     */
    public MainRecyclerAdapter(Activity context) {

        this.context = context;
        // Creates formatManager first, so getItemCount and getItemViewType have a manager from
        // this point on.
        initHeadItems();
        // The three option sets differ only in placeholder: each caches in memory and on disk and
        // shows its own drawable while loading, for an empty URI and on failure.
        headImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                .build();
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_img_null)
                .showImageForEmptyUri(R.drawable.default_img_null)
                .showImageOnFail(R.drawable.default_img_null)
                .build();
        bannerImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.banner)
                .showImageForEmptyUri(R.drawable.banner)
                .showImageOnFail(R.drawable.banner)
                .build();
        // One pager view and one option view serve the whole adapter; their rows reattach these
        // same instances on each bind, so their state survives holder recycling.
        viewPagerView = new MainViewPagerView(context);
        viewPagerView.setOnChangedViewPagerListener(this);
        optionalView = new MainOptionalView(context);
        optionalView.setOnTableCellClickListener(this);


    }

    /**
     * Seeds the head with types 0 (header), 1 (ads), 2 (buy/sell cards) and 8 (loading
     * placeholder); updateOptional later removes the type 8 row and adds types 3 and 4.
     */
    private void initHeadItems() {
        formatManager = new FormatMainManager();
        formatManager.addHeadItem(new MainUIEntity<Object>(0));
        formatManager.addHeadItem(new MainUIEntity<Object>(1));
        formatManager.addHeadItem(new MainUIEntity<Object>(2));
        formatManager.addHeadItem(new MainUIEntity<Object>(8));

    }

    /**
     * Builds one map per city with keys CityImage, CityName and CityId, which IconAdapter maps in
     * that order onto the icon, name and id views of city_item.
     */
    private void fillCityGrid(GridView cityGrid) {
        ArrayList<Map<String, String>> cityMapList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < cityList.size(); i++) {
            Map<String, String> cityMap = new HashMap<String, String>();
            cityMap.put("CityImage", cityList.get(i).getImage());
            cityMap.put("CityName", cityList.get(i).getName());
            cityMap.put("CityId", cityList.get(i).getId());
            cityMapList.add(cityMap);
        }
        ViewGroup.LayoutParams layoutParams = cityGrid.getLayoutParams();
        // The width is 100dp per city and the column count equals the city count, so all cities
        // sit in one horizontal row; for example, 3 cities give a 300dp grid with 3 columns.
        layoutParams.width = DisplayUtil.dip2px(context, 100) * cityMapList.size();
        cityGrid.setLayoutParams(layoutParams);
        cityGrid.setNumColumns(cityMapList.size());
        cityGrid.setAdapter(new IconAdapter(context, cityMapList, R.layout.city_item,
                new String[]{"CityImage", "CityName", "CityId"},
                new int[]{R.id.city_icon, R.id.city_name, R.id.city_id}));
    }

    private void gotoErpHouseList() {
        NavigateManager.gotoHouseContainer(context, EFilterList.TYPE_HOUSE_ERP, city);
    }

    /**
     * Two fixed entries, the cash calculator and then the tax calculator; this order matches the
     * position switch in the header's calculator click handler.
     */
    private void fillCalculatorGrid(GridView calculatorGrid) {

        int[] images = new int[]{R.drawable.cash_calculator_icon, R.drawable.tax_calculator_icon};
        String[] names = new String[]{context.getString(R.string.calculator_title), context.getString(R.string.title_activity_tax_calculator)};
        ArrayList<Map<String, String>> calculatorList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < images.length; i++) {
            Map<String, String> calculatorMap = new HashMap<String, String>();
            calculatorMap.put("CityImage", "drawable://" + images[i]);
            calculatorMap.put("CityName", names[i]);
            calculatorList.add(calculatorMap);
        }
        calculatorGrid.setAdapter(new IconAdapter(context, calculatorList, R.layout.city_item,
                new String[]{"CityImage", "CityName"},
                new int[]{R.id.city_icon, R.id.city_name}));
    }

    /**
     * Relies on context being the NewMainEntryActivity passed to the constructor.
     */
    private void gotoMapHouse() {
        NavigateManager.MapView.gotoMapHouseActivity((NewMainEntryActivity) context);
    }

    /**
     * The count is read before the manager changes so notifyContentChanged can compare the old and
     * new totals; addFootItem, change, changeTab and initContentData follow the same order.
     */
    public void addContentData(int contentType, ArrayList<MainUIEntity> data) {
        int oldCount = getItemCount();
        formatManager.addContentData(contentType,data);
		notifyContentChanged(oldCount);
    }

    public void addFootItem(MainUIEntity entity) {
        int oldCount = getItemCount();
        formatManager.addContentFootItem(entity);
        notifyContentChanged(oldCount);
    }

    public void change(int contentType, FormatMainManager.OnCallNetworkDataListener listener) {
        int oldCount = getItemCount();
        formatManager.change(contentType, listener);
        notifyContentChanged(oldCount);
    }

    /** Rebinds the rows from contentStartPosition on, and reports the rows added or removed at the end. */
    private void notifyContentChanged(int oldCount) {
        int newCount = getItemCount();
        // With an old count of 10 and a new count of 14, this rebinds rows 4 to 9 and inserts rows
        // 10 to 13; with 10 and 7, it rebinds rows 4 to 6 and removes rows 7 to 9.
        notifyItemRangeChanged(contentStartPosition, Math.min(oldCount, newCount) - contentStartPosition);
        if (newCount > oldCount) {
            notifyItemRangeInserted(oldCount, newCount - oldCount);
        } else if (newCount < oldCount) {
            notifyItemRangeRemoved(newCount, oldCount - newCount);
        }
    }

    /**
     * Empties the tab's content and appends a type 203 loading footer, so the list shows the
     * loading row until initContentData or addContentData delivers rows.
     */
    public void changeTab(int contentType) {
        int oldCount = getItemCount();
        formatManager.initContentData(contentType, new ArrayList<MainUIEntity>());
        formatManager.addContentFootItem(new MainUIEntity<Object>(203));
        notifyContentChanged(oldCount);
    }

    /**
     * Returns this adapter's own list field, which is separate from the rows served through
     * formatManager.
     */
    public ArrayList<MainUIEntity> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Returns zero only before initHeadItems has created the manager.
        return formatManager != null ? formatManager.getCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes come from the items stored in formatManager; onCreateViewHolder maps each
        // code to a layout and holder.
        return formatManager.getType(position);
    }

    public View getViewPagerView() {
        return viewPagerView.getView();
    }

    public void gotoSaleHouse() {
        // Reads the count at click time, so a value set through updateConfigCountEntity takes
        // effect without rebinding the header.
        boolean isSave = initCount.getSale_house_count() > 0;
        NavigateManager.gotoAddSaleHouse((NewMainEntryActivity) context, isSave);
    }

    public void gotoValuationHouse() {

    }

    public void initContentData(int contentType, ArrayList<MainUIEntity> data) {
        int oldCount = getItemCount();
        formatManager.initContentData(contentType, data);
        notifyContentChanged(oldCount);
    }

    public boolean isLoadingMore() {
        return formatManager.isLoadingMore();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // These are separate ifs, not else-ifs, but each holder class matches exactly one branch,
        // so only one branch runs per row.
        if (holder instanceof SecondHouseViewHolder) {
            SecondHouseViewHolder secondHouseHolder = (SecondHouseViewHolder) holder;
            // The item at this position has to carry a SaleHouseListEntity, or the cast throws
            // ClassCastException.
            final SaleHouseListEntity saleHouse = (SaleHouseListEntity) formatManager.getItem(position).getEntity();

            // GONE collapses the photo's space; the else branch makes it visible again because a
            // recycled holder keeps the previous row's visibility.
            if (IsNullOrEmpty.isEmpty(saleHouse.getCoverPhoto())) {
                secondHouseHolder.ivCoverPhoto.setVisibility(View.GONE);
            } else {
                secondHouseHolder.ivCoverPhoto.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(saleHouse.getCover_photo(), secondHouseHolder.ivCoverPhoto, imageOptions);
            }

            secondHouseHolder.tvTitle.setText(saleHouse.getCommunity_name());
            secondHouseHolder.tvHouseCommunity.setText(saleHouse.getHouseInfo());
            secondHouseHolder.tvHouseSalePrice.setText(saleHouse.getPrice(this.context));
            secondHouseHolder.tvDistrict.setText(saleHouse.getPlaceInfo());

            // A new listener on each bind captures this row's house, so a recycled holder opens
            // the house it now shows.
            secondHouseHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoHouseBuyDetailActivity(context, saleHouse.getUid());
                }
            });

            /**
             * 新房房源Holder
             */
        }
        if (holder instanceof NewHouseViewHolder) {
            NewHouseViewHolder newHouseHolder = (NewHouseViewHolder) holder;
            final NewHouseEntity newHouse = (NewHouseEntity) formatManager.getItem(position).getEntity();

            ImageLoader.getInstance().displayImage(newHouse.getCover_photo(), newHouseHolder.ivCoverPhoto, imageOptions);
            newHouseHolder.tvTitle.setText(newHouse.getProject_name());

            // The whole price row is hidden, not just its text, whenever isEmptyZero is true for
            // the average price.
            if(IsNullOrEmpty.isEmptyZero(newHouse.getAverage_price())){
                newHouseHolder.salePriceLayout.setVisibility(View.GONE);
            }else {
                newHouseHolder.salePriceLayout.setVisibility(View.VISIBLE);
                newHouseHolder.tvHouseSalePrice.setText(newHouse.getAverage_price());
            }
            // An empty string is set rather than skipping the call, so a recycled row does not
            // keep the previous address.
            newHouseHolder.tvHouseCommunity.setText(IsNullOrEmpty.isEmpty(newHouse.getAddress())?"":newHouse.getAddress());
            //装修状态
            if (IsNullOrEmpty.isEmpty(newHouse.getDecoration())) {
                // Each tag is shown only when its value is present, and the else branch restores
                // VISIBLE because the holder may come from a row where this tag was hidden.
                newHouseHolder.tagDecoration.setVisibility(View.GONE);
            }else {
                newHouseHolder.tagDecoration.setVisibility(View.VISIBLE);
                newHouseHolder.tagDecoration.setText(newHouse.getDecoration());
            }
            //物业类型
            if (IsNullOrEmpty.isEmpty(newHouse.getProperty_type())) {
                newHouseHolder.tagService.setVisibility(View.GONE);
            }else {
                newHouseHolder.tagService.setVisibility(View.VISIBLE);
                newHouseHolder.tagService.setText(newHouse.getProperty_type());
            }
            //建筑类型
            if (IsNullOrEmpty.isEmpty(newHouse.getBuilding_type())) {
                newHouseHolder.tagBuilding.setVisibility(View.GONE);
            }else {
                newHouseHolder.tagBuilding.setVisibility(View.VISIBLE);
                // Spaces and tabs are stripped before display, so a value such as "A B" followed
                // by a tab shows as "AB".
                newHouseHolder.tagBuilding.setText(newHouse.getBuilding_type().replaceAll(" ","").replaceAll("\t",""));
            }
          //产权年限
            if (IsNullOrEmpty.isEmpty(newHouse.getProperty_limit())) {
                newHouseHolder.tagProperty.setVisibility(View.GONE);
            }else {
                newHouseHolder.tagProperty.setVisibility(View.VISIBLE);
                // Appends the unit character, so a limit of "70" displays as "70年".
                newHouseHolder.tagProperty.setText(newHouse.getProperty_limit()+"年");
            }

            // wrapLayout is the clickable row root; the listener captures this bind's house uid.
            newHouseHolder.wrapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoHouseNewDetailActivity(context,newHouse.getUid());
                }
            });
        }
        if (holder instanceof AgentViewHolder) {
            AgentViewHolder houseBuyAgentViewHolder = (AgentViewHolder) holder;
            final HouseBuyAgentEntity agentEntity = (HouseBuyAgentEntity) formatManager.getItem(position).getEntity();
            houseBuyAgentViewHolder.companyText.setText(agentEntity.getCompany_name());
            houseBuyAgentViewHolder.nameText.setText(agentEntity.getUser_name());
            houseBuyAgentViewHolder.headImage.fillCircleHeadView(agentEntity.getAgentBase(), context, true);
            /**
             * 赋值即时通讯实体类
             */
            final UserEntity user = new UserEntity(StringUtils.getJIDWithoutHost(agentEntity.getIm()), agentEntity.getUser_name(), agentEntity.getCompany_name(), agentEntity.getAvatar(), 0, 0);
            // The chat user is built on each bind from the agent's IM id, with its host part
            // removed by StringUtils.getJIDWithoutHost, plus the name, company and avatar; both IM
            // buttons share it.
            houseBuyAgentViewHolder.imPhoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons require UrlManager.checkToken() to pass. With a token, the
                    // activity's blackFilter gets code 171 here and 170 from the private button;
                    // without one, the login popup opens instead.
                    if (UrlManager.checkToken()) {
                        ((NewMainEntryActivity) context).blackFilter(171, user);
                    } else {
                        ((NewMainEntryActivity) context).launchLoginPop();
                    }
                }
            });
            houseBuyAgentViewHolder.imPrivateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UrlManager.checkToken()) {
                        ((NewMainEntryActivity) context).blackFilter(170, user);
                    } else {
                        ((NewMainEntryActivity) context).launchLoginPop();
                    }
                }
            });

        }
        if (holder instanceof ViewPagerViewHolder) {
            ViewPagerViewHolder viewHolder = (ViewPagerViewHolder) holder;
            // The tab row's entity is the TypeName list held by head item 4; updateViewPager
            // refreshes that list from the pager view before it rebinds rows.
            ArrayList<TypeName> data = (ArrayList<TypeName>) formatManager.getItem(position).getEntity();
            viewPagerView.updateEntity(data);
            // The container is cleared first so the shared view is not added to it twice when this
            // holder rebinds; addView throws for a child that still has a parent.
            viewHolder.pagerContainer.removeAllViews();
            viewHolder.pagerContainer.addView(viewPagerView.getView());
        }
        if (holder instanceof OptionalViewHolder) {
            OptionalViewHolder optionalViewHolder = (OptionalViewHolder) holder;
            ArrayList<TypeName> data = (ArrayList<TypeName>) formatManager.getItem(position).getEntity();
            // Same reattach scheme as the tab row, applied to the single option grid view.
            optionalView.updateEntity(data);
            optionalViewHolder.optionalContainer.removeAllViews();
            optionalViewHolder.optionalContainer.addView(optionalView.getView());
        }
        if (holder instanceof AlwaysViewHolder) {
            AlwaysViewHolder alwaysViewHolder = (AlwaysViewHolder) holder;
            // Listeners are recreated on each bind; the buy card calls the hosting
            // NewMainEntryActivity, and the sale card goes through gotoSaleHouse.
            alwaysViewHolder.buyHouseCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewMainEntryActivity) context).goToBuyHouseOperation();
                }
            });
            alwaysViewHolder.saleHouseCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoSaleHouse();
                }
            });
        }
        // The three status footers share the main_load_status layout and differ only in the
        // message set here; the loading footer (203) has no bind step.
        if (holder instanceof FootNoMoreViewHolder) {
            ((FootNoMoreViewHolder) holder).statusText.setText(R.string.no_more_message);
        }
        if (holder instanceof FootFailedViewHolder) {
            ((FootFailedViewHolder) holder).statusText.setText(R.string.loading_failed);
        }
        if (holder instanceof FootNoDataViewHolder) {
            ((FootNoDataViewHolder) holder).statusText.setText(R.string.no_data);
        }
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder header = (HeaderViewHolder) holder;
            // Both grids are rebuilt on each bind, so the notifyItemChanged(0) in updateConfig is
            // what makes a new city list appear.
            fillCityGrid(header.cityGrid);
            fillCalculatorGrid(header.calculatorGrid);
            header.cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Map<String, String> city = (HashMap<String, String>) parent.getItemAtPosition(position);
                    String cityName = city.get("CityName");
                    String cityId = city.get("CityId");
                    final City newCity = new City(cityName, cityId);
                    // Only a city with a different name triggers updateCity; the grid closes
                    // either way.
                    if (!MainRecyclerAdapter.this.city.getName().equals(cityName)) {
                        ((NewMainEntryActivity) context).updateCity(newCity);
                    }
                    header.cityGrid.setVisibility(View.GONE);
                }
            });
            header.titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            header.calculatorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions follow the order built in fillCalculatorGrid: 0 opens the cash
                    // calculator with argument 0, and 1 opens the tax calculator.
                    switch (position) {
                        case 0:
                            NavigateManager.gotoCalculator(context, 0);
                            break;
                        case 1:
                            NavigateManager.gotoTaxCalculatorActivity(context);
                            break;
                        default:
                            break;
                    }
                    header.calculatorGrid.setVisibility(View.GONE);
                }
            });

            header.calculatorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts as a toggle: a visible grid is hidden; otherwise the grid opens only
                    // when the city label contains the literal below, and any other city goes
                    // straight to the cash calculator.
                    if (header.calculatorGrid.getVisibility() == View.VISIBLE) {
                        header.calculatorGrid.setVisibility(View.GONE);
                    }else if(header.cityNameText.getText().toString().contains("北京")) {
                        header.titleScrollView.setVisibility(View.GONE);
                        // INVISIBLE keeps the grid in layout, so its cells exist when the task
                        // posted 100 ms later makes it visible and passes each cell to
                        // AnimationUtil.animateScaleAlpha.
                        header.calculatorGrid.setVisibility(View.INVISIBLE);
                        header.calculatorGrid.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                header.calculatorGrid.setVisibility(View.VISIBLE);
                                int count = header.calculatorGrid.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    View view = header.calculatorGrid.getChildAt(i);
                                    AnimationUtil.animateScaleAlpha(view, 500, 0, 1, 0, 1);
                                }
                            }
                        }, 100);

                    } else {
                        NavigateManager.gotoCalculator(context, 0);
                    }
                }
            });
            // Without a city, the label keeps whatever text the layout or a previous bind left in
            // it.
            if(city != null){
                header.cityNameText.setText(city.getName());
            }
        }

        if (holder instanceof AdsViewHolder) {
            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            // The same adsPagerAdapter is set on each bind, so the pager rebuilds its pages from
            // the current adList.
            adsViewHolder.adsViewPager.setAdapter(adsPagerAdapter);

            adsViewHolder.adsViewPager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
                @Override
                public void onPageClick(AutoScrollViewPager autoScrollViewPager, int position) {
                    // Pages without a URL ignore the click; position indexes adList, the same list
                    // that sized the pager.
                    if(!IsNullOrEmpty.isEmpty(adList.get(position).getUrl())){
                        NavigateManager.goToAdvertDetail((Activity) context,adList.get(position).getUrl());
                    }
                }
            });
            adsViewHolder.adsViewPager.setScrollFactgor(8);
            adsViewHolder.adsViewPager.startAutoScroll(3000);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Head rows use types 0 to 4 and 8, content rows types 5 to 7, and footers types 201 to
        // 204; any other code gets the item_erp_house_list layout with an empty holder that
        // onBindViewHolder never fills.
        RecyclerView.ViewHolder holder = null;
        View v = null;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(context).inflate(R.layout.main_home_header, parent, false);
                holder = new HeaderViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.main_home_ads, parent, false);
                holder = new AdsViewHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(context).inflate(R.layout.main_home_always, parent, false);
                holder = new AlwaysViewHolder(v);
                break;
            case 3:
                v = LayoutInflater.from(context).inflate(R.layout.main_home_optional, parent, false);
                holder = new OptionalViewHolder(v);
                break;
            case 4:
                v = LayoutInflater.from(context).inflate(R.layout.main_viewpager_layout, parent, false);
                holder = new ViewPagerViewHolder(v);
                break;
            case 5:
                holder = new NewHouseViewHolder(LayoutInflater.from(context).inflate(R.layout.recommended_new_item, parent, false));
                break;
            case 6:
                holder = new AgentViewHolder(LayoutInflater.from(context).inflate(R.layout.recommended_agent_item, parent, false));
                break;
            case 7:
                holder = new SecondHouseViewHolder(LayoutInflater.from(context).inflate(R.layout.house_item_layout, parent, false));
                break;
            // Type 8 and footer type 203 inflate the same loading layout but use different holder
            // classes; onBindViewHolder touches neither one.
            case 8:
                v = LayoutInflater.from(context).inflate(R.layout.main_loading, parent, false);
                holder = new DefaultViewHolder(v);
                break;
            case 201:
                v = LayoutInflater.from(context).inflate(R.layout.main_load_status, parent, false);
                holder = new FootNoMoreViewHolder(v);
                break;
            case 202:
                v = LayoutInflater.from(context).inflate(R.layout.main_load_status, parent, false);
                holder = new FootFailedViewHolder(v);
                break;
            case 203:
                v = LayoutInflater.from(context).inflate(R.layout.main_loading, parent, false);
                holder = new FootLoadingViewHolder(v);
                break;
            case 204:
                v = LayoutInflater.from(context).inflate(R.layout.main_load_status, parent, false);
                holder = new FootNoDataViewHolder(v);
                break;
            default:
                v = LayoutInflater.from(context).inflate(R.layout.item_erp_house_list, parent, false);
                holder = new DefaultViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void performClickCell(String type) {
        switch (type) {
            case "new_house":
                NavigateManager.gotoHouseContainer(context, EFilterList.TYPE_HOUSE_NEW);
                break;
            case "valuation_house":
                gotoValuationHouse();
                break;
            case "second_house":
                gotoErpHouseList();
                break;
            case "map_house":
                gotoMapHouse();
                break;
            case "rent_house":
                NavigateManager.gotoHouseContainer(context, EFilterList.TYPE_HOUSE_RENT);
                break;
        }
    }

    /**
     * Has to be registered before any tab change reaches updateViewPager, which calls the listener
     * directly.
     */
    public void setOnDataListChangeListener(OnDataListChangeListener dataListChangeListener) {
        this.dataListChangeListener = dataListChangeListener;
    }

    /**
     * Replaces the city list and the counts, swapping a null count entity for an empty one, then
     * rebinds position 0, the header seeded first in initHeadItems, so the city grid refills.
     */
    public void updateConfig(InitCountEntity countEntity, ArrayList<City> cityList) {
        this.cityList = cityList;
        if (null == countEntity) {
            initCount = new InitCountEntity();
        } else {
            initCount = countEntity;
        }
        notifyItemChanged(0);
    }

    /**
     * Same null substitution as updateConfig but with no rebind; the header binding does not read
     * the counts, and gotoSaleHouse reads them at click time.
     */
    public void updateConfigCountEntity(InitCountEntity countEntity) {
        if (null == countEntity) {
            initCount = new InitCountEntity();
        } else {
            initCount = countEntity;
        }
    }

    /**
     * configEntity has to be non-null. Replaces the loading head row with the option row (type 3)
     * and the tab row (type 4), each carrying its TypeName list, then refreshes everything because
     * the head rows changed.
     */
    public void updateOptional(City city, HomeConfigEntity configEntity) {
        this.city = city;
        itemTypes = configEntity.getItem();
        listTypes = configEntity.getList();
        adList = configEntity.getAd();
        formatManager.removeHeadLoading(8);//remove loading
        formatManager.addHeadItem(new MainUIEntity<ArrayList<TypeName>>(3, itemTypes));
        formatManager.addHeadItem(new MainUIEntity<ArrayList<TypeName>>(4, listTypes));
        notifyDataSetChanged();
    }

    @Override
    public void updateViewPager(TypeName typeName) {
        //有数据不刷新 没数据要刷新 分三种类型刷新哟
        if (null != typeName) {
            // Writes the pager view's current entities back into head item 4, so the next bind of
            // that row hands the same state to updateEntity.
            formatManager.updateHead(4, viewPagerView.getViewEntities());
            // Asks the listener to load a tab only when that tab's local list is null or empty;
            // any other type string skips the request.
            switch (typeName.getType()) {
                case "new_house":
                    if (null == erpHouseList || erpHouseList.size() == 0) {
                        dataListChangeListener.changeTo(typeName);
                    }
                    break;
                case "sale_house":
                    if (null == saleHouseList || saleHouseList.size() == 0) {
                        dataListChangeListener.changeTo(typeName);
                    }
                    break;
                case "agent":
                    if (null == agentList || agentList.size() == 0) {
                        dataListChangeListener.changeTo(typeName);
                    }
                    break;
            }
            // Content rows are rebound in every non-null case, so they follow the newly selected
            // tab.
            notifyItemRangeChanged(contentStartPosition, getItemCount() - contentStartPosition);
        }
    }

    /**
     * ===============================================================================================================
     * =======================================================   ViewHolder
     * ===============================================================================================================
     */

    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bare holder for the type 8 loading row and for unknown types; it has no fields to look
         * up.
         */
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife.inject fills these fields through
     * MainRecyclerAdapter$SecondHouseViewHolder$$ViewInjector, which requires every id to exist in
     * house_item_layout.
     */
    static class SecondHouseViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCoverPhoto;
        TextView tvTitle;
        TextView tvHouseCommunity;
        TextView tvHouseSalePrice;
        TextView tagValueNew;
        TextView tagValueUrgent;
        TextView tagValueFive;
        TextView tvDistrict;
        TextView tvFlagSale;
        TextView tvFlagValid;
        RelativeLayout container;


        SecondHouseViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Filled through MainRecyclerAdapter$NewHouseViewHolder$$ViewInjector, which requires every id
     * to exist in recommended_new_item.
     */
    static class NewHouseViewHolder extends RecyclerView.ViewHolder {
        SquareImageView ivCoverPhoto;
        TextView tvTitle;
        TextView tvHouseCommunity;
        TextView tvHouseSalePrice;
        TextView tagService;
        TextView tagBuilding;
        TextView tagProperty;
        TextView tagDecoration;
        LinearLayout wrapLayout;//wrap_layout

        LinearLayout salePriceLayout;

        NewHouseViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Bound from a HouseBuyAgentEntity; the two IM text views act as buttons that depend on a
     * login token.
     */
    static class AgentViewHolder extends RecyclerView.ViewHolder {
        FlagCircleImageView headImage;
        TextView nameText;
        TextView companyText;
        TextView imPhoneView;
        TextView imPrivateView;
        LinearLayout container;

        AgentViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }

    static class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Empty container that receives the shared MainViewPagerView on each bind.
         */
        LinearLayout pagerContainer;

        public ViewPagerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class OptionalViewHolder extends RecyclerView.ViewHolder {
        /**
         * Empty container that receives the shared MainOptionalView on each bind.
         */
        LinearLayout optionalContainer;

        public OptionalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class AlwaysViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only holds the two cards; their listeners are set in onBindViewHolder.
         */
        RelativeLayout buyHouseCard;
        RelativeLayout saleHouseCard;

        public AlwaysViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class AdsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Always driven by the shared adsPagerAdapter once the row is bound.
         */
        AutoScrollViewPager adsViewPager;

        public AdsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Header with the city selector and the calculator grid; a pick in either grid hides that
         * grid again.
         */
        LinearLayout titleBar;
        LinearLayout cityView;
        TextView cityNameText;
        GridView cityGrid;
        GridView calculatorGrid;
        ImageView searchImage;
        LinearLayout calculatorLayout;
        HorizontalScrollView titleScrollView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class FootLoadingViewHolder extends RecyclerView.ViewHolder {
        /**
         * No views to look up, since the loading footer is never bound.
         */
        public FootLoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FootNoMoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * The status footers share main_load_status and its statusText; only the message set in
         * onBindViewHolder differs.
         */
        TextView statusText;

        public FootNoMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class FootFailedViewHolder extends RecyclerView.ViewHolder {
        TextView statusText;

        public FootFailedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class FootNoDataViewHolder extends RecyclerView.ViewHolder {
        TextView statusText;

        public FootNoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * ===============================================================================================================
     * =======================================================   Interface
     * ===============================================================================================================
     */
    public interface OnDataListChangeListener {
        /**
         * Implemented by the screen that loads a tab's data; updateViewPager calls it with the
         * selected tab when that tab's local list is empty.
         */
        void changeTo(TypeName typeName);
    }
}
