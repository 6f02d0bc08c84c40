/*
 * Builds the home page: a RecyclerView of recommendation items for one city, plus a title area
 * that can host the adapter's pager view. After the view exists, it requests the home config.
 * getHomeConfigCallBack then passes counts, cities and config to the adapter and switches to the
 * config's first type, and changeTo hands the adapter a callback that fetches recommendations for
 * that type. Control reports back through the getData and getMoreData callbacks, which wrap model
 * lists as MainUIEntity items and add footer items. Scrolling down to the last item asks for the
 * next page of the current type.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.HomeConfigEntity;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.TypeName;
import com.dalmevio.chow.ui.adapter.MainRecyclerAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.main.entity.MainUIEntity;
import com.dalmevio.chow.ui.main.manager.FormatMainManager;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.views.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MainHomeFragment extends BaseAsynFragment<FilterControl>
        implements MainRecyclerAdapter.OnDataListChangeListener {

    /**
     * Comes from the "inputCity" argument when present, else from the saved selected city. Config,
     * recommendation and paging requests all use it.
     */
    City city;

    private MainRecyclerAdapter adapter;
    private HomeConfigEntity homeConfig;

    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    private LinearLayout titleContainer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable("inputCity") != null) {
            city = (City) getArguments().getSerializable("inputCity");
        } else {
            city = SpUtil.getSelectedCity(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.main_home_fragment, null);
        recyclerView = (RecyclerView) layout.findViewById(R.id.main_layout);
        titleContainer = (LinearLayout) layout.findViewById(R.id.title_container);
        initRecyclerView();
        return layout;
    }
/**
 * Maps a type string to the adapter type id: "sale_house" gives 7, "new_house" 5, "agent" 6, and
 * any other string falls back to 7.
 */
private int getTypeId(String type) {
    switch (type) {
        case "sale_house": {
            return 7;
        }
        case "new_house": {
            return 5;
        }
        case "agent": {
            return 6;
        }
        default:
            return 7;
    }
}
    /**
     * Wraps each input item with the same type id, keeping its order; an empty list gives an empty
     * result.
     */
    private <T> ArrayList<MainUIEntity> toUiEntities(int type, List<T> input) {
        ArrayList<MainUIEntity> result = new ArrayList<>();
        int size = input.size();
        for (int i = 0; i < size; i++) {
            result.add(new MainUIEntity(type, input.get(i)));
        }
        return result;
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), layoutManager.getOrientation()));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads more only at the bottom while scrolling down. With 20 items, the last
                // visible position must be 19 and dy must be positive, and the adapter must also
                // report loading-more mode.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                if (lastVisibleItem + 1 == totalItemCount) {
                    if (dy > 0) {
                        // The RecyclerView tag holds the type id set by changeTo, so the next page
                        // is requested for the type currently shown.
                        if (adapter.isLoadingMore()) {
                            //load more
                            control.getRecommedDataMore(recyclerView.getTag(), city.getId());
                        }
                    }
                }
            }
        });
        adapter = new MainRecyclerAdapter(getActivity());
        adapter.setOnDataListChangeListener(this);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
            }
        });
        recyclerView.setAdapter(adapter);
       recyclerView.setMinimumHeight(2000);
    }

    /**
     * Calling removeAllViews first keeps a single pager view in the container. It also detaches
     * that view if it is already there, since a View that has a parent cannot be added again.
     */
    public void addViewPagerView() {
        titleContainer.removeAllViews();
        titleContainer.addView(adapter.getViewPagerView());
    }

    public void removeViewPagerView() {
        titleContainer.removeAllViews();
    }

    /**
     * A null name is ignored. The type id is stored as the RecyclerView tag for paging, and the
     * adapter gets a callback that requests the first page of that type for the current city.
     */
    @Override
    public void changeTo(TypeName name) {
        if (name != null) {
            final int typeId = getTypeId(name.getType());
            recyclerView.setTag(typeId);
            adapter.change(typeId, new FormatMainManager.OnCallNetworkDataListener() {
                @Override
                public void callNetworkData() {
                    control.getRecommedData(typeId, city.getId());
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field, as recommendations use it: the "inputCity" argument, else the saved selection.
        control.getHomeConfig(city);
    }

    /**
     * Handles first-page results: model "type" gives the type id and list slot 1 gives the items.
     * This case appends footer item 203, while getDataInadequate below does the same load without
     * a footer.
     */
    public void getDataAdequate() {
        int typeId = (int) model.get("type");
        ArrayList<MainUIEntity> items = toUiEntities(typeId, model.getList(1));
        adapter.initContentData(typeId, items);
        adapter.addFootItem(new MainUIEntity(203));
    }

    public void getDataInadequate() {
        int typeId = (int) model.get("type");
        ArrayList<MainUIEntity> items = toUiEntities(typeId, model.getList(1));
        adapter.initContentData(typeId, items);
    }

    /**
     * Failure and empty outcomes for the first page only append a footer item, 202 and 204
     * respectively, without touching content.
     */
    public void getDataFail() {
        adapter.addFootItem(new MainUIEntity(202));
    }

    public void getDataComplete() {

    }

    public void getDataEmpty() {
        adapter.addFootItem(new MainUIEntity(204));
    }

    /**
     * Next-page results come from list slot 2 and are appended. The inadequate variant and
     * getMoreDataEmpty add footer item 201, and failures add 202 as they do for the first page.
     */
    public void getMoreDataAdequate() {
        int typeId = (int) model.get("type");
        ArrayList<MainUIEntity> items = toUiEntities(typeId, model.getList(2));
        adapter.addContentData(typeId, items);
    }

    public void getMoreDataInadequate() {
        int typeId = (int) model.get("type");
        ArrayList<MainUIEntity> items = toUiEntities(typeId, model.getList(2));
        adapter.addContentData(typeId, items);
        adapter.addFootItem(new MainUIEntity(201));
    }

    public void getMoreDataFail() {
        adapter.addFootItem(new MainUIEntity(202));
    }

    public void getMoreDataEmpty() {
        adapter.addFootItem(new MainUIEntity(201));
    }


    public void updateInitCountEntityData(InitCountEntity entity) {
        adapter.updateConfigCountEntity(entity);
    }
    /**
     * Model slot 1 holds the home config, slot 3 the count entity, and "list" the cities, which
     * are copied into a new ArrayList for the adapter. A non-null config list then selects its
     * first entry through changeTo, which starts the first recommendation load.
     */
    public void getHomeConfigCallBack() {
        homeConfig = (HomeConfigEntity) model.get(1);
        InitCountEntity entity = (InitCountEntity) model.get(3);
        List<City> list = (List<City>) model.getList("list");
        adapter.updateConfig(entity, new ArrayList<City>(list));
        adapter.updateOptional(city, homeConfig);
        if (homeConfig.getList() != null) changeTo(homeConfig.getList().get(0));
    }
}
