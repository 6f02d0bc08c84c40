/*
 * Runs a house search screen whose mode (second-hand, new, rent or map) comes either from the
 * "filterListType" argument or from the title popup. The mode is kept only as the text of
 * typeTitleView, and the text watcher, editor action, result click and empty-message code all
 * compare that text against string resources. Typing a keyword fades in the dim panel and, outside
 * new-house mode, asks FilterControl for community autocompletion. The public get...Empty and
 * get...Finish methods read a list from the model and either swap in a fresh result adapter or
 * show an empty message. onCreateView must inject the views before setupSearchMode, resetOverlay
 * and bindListeners touch them.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.GroupItemEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.adapter.GroupAdapter;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.adapter.NewHouseListAdapter;
import com.dalmevio.chow.ui.adapter.SearchHotAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.SpUtil;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索导航主页
 */
public class MainSearchFragment extends BaseAsynFragment<FilterControl> {

    /**
     * bindListeners gives this layout a touch listener that consumes every event.
     */
    @InjectView(R.id.fragment_main_search_overlay)
    LinearLayout overlayLayout;

    /**
     * The alpha of this layer records whether the panel is expanded: above 0.5 counts as open in
     * expandSearchPanel and collapseSearchPanel.
     */
    @InjectView(R.id.fragment_main_search_overlay_dim)
    LinearLayout dimLayout;

    @InjectView(R.id.fragment_main_search_empty)
    TextView emptyText;

    @InjectView(R.id.fragment_main_search_result)
    ListView resultList;

    /**
     * Its text is the current search mode, whether or not the view is visible.
     */
    @InjectView(R.id.view_search_bar_search_type_title)
    TextView typeTitleView;

    @InjectView(R.id.activity_double_title_layout)
    LinearLayout titleContainer;

    @InjectView(R.id.view_search_bar_back)
    ImageView backButton;

    @InjectView(R.id.activity_double_title_arrow)
    ImageView arrowImage;

    @InjectView(R.id.view_search_bar_city)
    TextView cityText;

    @InjectView(R.id.view_search_bar_search_input)
    EditText searchInput;

    private View groupView;
    private ArrayList<GroupItemEntity> groupItems;
    private ListView groupListView;

    private PopupWindow groupPopup;

    private GroupAdapter groupAdapter;
    private City selectedCity;

    /**
     * These are the two ends of every dim-layer fade, and the 0.5 threshold lies halfway between
     * them.
     */
    private float opaqueAlpha = 1f;
    private float transparentAlpha = 0f;

    /**
     * 设置搜索类型头部
     */
    private void setupSearchMode() {
        // Without the argument the screen shows no back button and no arrow, and the title is
        // visible so it can be tapped to open the mode popup.
        if (null == getArguments() || !getArguments().containsKey("filterListType")) {
            backButton.setVisibility(View.GONE);
            typeTitleView.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.GONE);
            return;
        }
        arrowImage.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        // With the argument the title is hidden, but setTitleAndHint still writes the mode into it
        // because the listeners read the mode from its text.
        typeTitleView.setVisibility(View.GONE);
        EFilterList filterList = (EFilterList) getArguments().getSerializable("filterListType");

        // For example, TYPE_HOUSE_NEW gets IME_ACTION_SEARCH, so the keyboard key opens the
        // new-house list, while the other modes get IME_ACTION_DONE, which only hides the
        // keyboard.
        switch (filterList) {
            case TYPE_HOUSE_NEW:
                setTitleAndHint(R.string.title_new_house, R.string.search_title_input_building, EditorInfo.IME_ACTION_SEARCH);
                cityText.setVisibility(View.VISIBLE);
                // The city label is read once here and is not updated later.
                cityText.setText("城市： " + SpUtil.getSelectedCity(getActivity()).getName());
                break;
            case TYPE_HOUSE_RENT:
                setTitleAndHint(R.string.title_rent_house, R.string.search_title_input_community, EditorInfo.IME_ACTION_DONE);
                break;
            case TYPE_HOUSE_ERP:
                setTitleAndHint(R.string.title_second_house, R.string.search_title_input_community, EditorInfo.IME_ACTION_DONE);
                break;
            case TYPE_HOUSE_MAP:
                setTitleAndHint(R.string.map_house, R.string.search_title_input_community, EditorInfo.IME_ACTION_DONE);
                break;
            default:
                // Any other EFilterList value behaves like a second-hand search.
                setTitleAndHint(R.string.title_second_house, R.string.search_title_input_community, EditorInfo.IME_ACTION_DONE);
                break;
        }
    }

    /**
     * 设置主标题和输入提示语
     */
    private void setTitleAndHint(int title, int hint, int action) {
        typeTitleView.setText(title);
        searchInput.setHint(hint);
        // The action chosen here decides which branch of the editor-action listener runs.
        searchInput.setImeOptions(action);
    }

    /**
     * 显示分类弹窗
     */
    private void showGroupPopup(View v) {
        // The popup, its three entries and its adapter are built on the first call and reused
        // afterwards, so later calls only show it again at half the window width.
        int width = DisplayUtil.getWindowWidth(getActivity());
        if (groupPopup == null) {
            groupView = LayoutInflater.from(getActivity()).inflate(R.layout.group_list, null);
            groupListView = (ListView) groupView.findViewById(R.id.lv_group);
            groupItems = new ArrayList<GroupItemEntity>();
            groupItems.add(new GroupItemEntity(getString(R.string.title_second_house), R.drawable.selector_second_house));
            groupItems.add(new GroupItemEntity(getString(R.string.title_new_house), R.drawable.selector_new_house));
            groupItems.add(new GroupItemEntity(getString(R.string.title_rent_house), R.drawable.selector_rent_house));
            // The adapter receives the current mode text, and setTypeString updates it when the
            // mode changes.
            groupAdapter = new GroupAdapter(getActivity(), groupItems, typeTitleView.getText().toString());
            groupListView.setAdapter(groupAdapter);
            groupPopup = new PopupWindow(groupView, width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Giving the popup a background and focus lets it close on an outside touch and receive
        // the back key.
        groupPopup.setBackgroundDrawable(new BitmapDrawable());
        groupPopup.setFocusable(true);
        groupPopup.showAsDropDown(v);
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                groupPopup.dismiss();
                String typeName = groupItems.get(position).getName();
                // Choosing the current mode again keeps the typed text. Choosing another mode
                // clears the input, and the text watcher then sees an empty keyword and hides any
                // old results.
                if (!typeName.equals(typeTitleView.getText().toString())) {
                    searchInput.setText("");
                    typeTitleView.setText(typeName);
                    groupAdapter.setTypeString(typeName);
                }

                // The hint and IME action follow the same rule as setupSearchMode: new-house gets
                // SEARCH, and every other mode gets DONE with the community hint.
                if (typeName.equals(getString(R.string.title_new_house))) {
                    searchInput.setHint(getString(R.string.search_title_input_building));
                    searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                } else {
                    searchInput.setHint(getString(R.string.search_title_input_community));
                    searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
            }
        });

    }

    /**
     * 显示空提示信息，并显示列表蒙层
     */
    private void showEmptyMessage(String message) {
        // The dim layer becomes opaque at once, without a fade, so the message appears over an
        // open panel.
        ViewHelper.setAlpha(dimLayout, opaqueAlpha);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(message);
        resultList.setVisibility(View.GONE);
    }

    /**
     * 加载用户选中城市
     */
    private void loadSelectedCity() {
        selectedCity = SpUtil.getSelectedCity(getActivity());
    }

    /**
     * 重置列表蒙层UI
     */
    private void resetOverlay() {
        // Setting alpha to 0 first makes collapseSearchPanel's check fail, so no fade-out runs at
        // startup and only the keyboard is hidden.
        ViewHelper.setAlpha(dimLayout,transparentAlpha);
        collapseSearchPanel();
    }

    /**
     * 绑定事件和触发
     */
    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        //拦截触摸事件
        overlayLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //收起
        dimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseSearchPanel();
            }
        });

        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both focus and click expand the panel, because tapping a field that already has
                // focus fires no focus change.
                if (hasFocus) {
                    expandSearchPanel();
                }
            }
        });

        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandSearchPanel();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so input of only spaces counts as empty and clears the
                // results instead of sending a query.
                String keyword = s.toString().trim();
                if (keyword.length() > 0) {
                    expandSearchPanel();
                    // New-house mode sends no autocomplete request; it searches only through the
                    // SEARCH editor action.
                    if (!typeTitleView.getText().toString().equals(getString(R.string.title_new_house))) {
                        // The city id is read again from SpUtil on every keystroke.
                        control.getAutoCompleteCommunity(SpUtil.getSelectedCity(getActivity()).getId(), keyword);
                    }
                } else {
                    hideEmptyMessage();
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String inputText = searchInput.getText().toString().trim();
                boolean result = false;
                // When the input is empty the listener returns false for any action, so the action
                // is not consumed.
                if (!TextUtils.isEmpty(inputText)) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        KeyBoardUtil.hideKeyboard(getActivity());
                        result = true;
                    } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        NavigateManager.gotoSearchNewHouseListActivity(getActivity(), inputText, "搜索结果", false);
                        result = true;
                    }
                }
                return result;
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyBoardUtil.hideKeyboard(getActivity());
                // The result is routed by the mode text. The second-hand, rent and map branches
                // treat each item as a Community.
                String type = typeTitleView.getText().toString();
                if (type.equals(getString(R.string.title_second_house))) {
                    Community community = (Community) parent.getAdapter().getItem(position);
                    NavigateManager.gotoSearchHouseListActivity(getActivity(), EFilterList.TYPE_HOUSE_SEARCH_ERP, EFilterList.TYPE_HOUSE_ERP, community.getCommunity_id(), "搜索结果", false);
                } else if (type.equals(getString(R.string.title_new_house))) {
                    // 新房不跳转
                } else if (type.equals(getString(R.string.title_rent_house))) {
                    Community community = (Community) parent.getAdapter().getItem(position);
                    NavigateManager.gotoSearchHouseListActivity(getActivity(), EFilterList.TYPE_HOUSE_SEARCH_RENT, EFilterList.TYPE_HOUSE_RENT, community.getCommunity_id(), "搜索结果", false);
                } else if (type.equals(getString(R.string.map_house))) {
                    Community community = (Community) parent.getAdapter().getItem(position);
                    // Map mode does not navigate. It returns the chosen community's name, id and
                    // coordinates, with a count of "0", to the calling activity and then closes.
                    Intent intent = new Intent();
                    intent.putExtra("community_name", community.getCommunity());
                    intent.putExtra("community_id", community.getCommunity_id());
                    intent.putExtra("community_count", "0");
                    intent.putExtra("search_lat", community.getLatitude());
                    intent.putExtra("search_lon", community.getLongitude());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });

        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Every scroll state change, including the start of a drag, hides the keyboard.
                KeyBoardUtil.hideKeyboard(getActivity());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        emptyText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming touches on the message keeps taps from reaching views beneath it.
                return true;
            }
        });
        typeTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the whole title container, not to the tapped text, so
                // it drops below the title bar.
                showGroupPopup(titleContainer);
            }
        });
    }

    /**
     * 隐藏空提示信息，隐藏列表
     */
    private void hideEmptyMessage() {
        // Unlike showEmptyMessage and showResultList, this leaves the dim layer's alpha as it is.
        emptyText.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
    }

    /**
     * 显示结果列表
     */
    private void showResultList() {
        ViewHelper.setAlpha(dimLayout,opaqueAlpha);
        emptyText.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    /**
     * 展开蒙层
     */
    private void expandSearchPanel() {
        // Ends a collapse fade still running, so its end cannot hide the panel this call expands.
        dimLayout.clearAnimation();
        // The fade-in runs only from a collapsed state, so taps or keystrokes while the panel is
        // open just show the keyboard again. Old results are hidden only when the panel newly
        // opens.
        if (ViewHelper.getAlpha(dimLayout) <= 0.5f) {
            AlphaAnimation animation = new AlphaAnimation(transparentAlpha, opaqueAlpha);
            animation.setDuration(1000);
            // The alpha property is set to opaque before the 1000 ms animation starts, so state
            // checks see the panel as open straight away while the fade is still being drawn.
            ViewHelper.setAlpha(dimLayout,opaqueAlpha);
            dimLayout.startAnimation(animation);
            hideEmptyMessage();
        }
        KeyBoardUtil.showKeyboard(searchInput);
    }

    /**
     * 收起蒙层
     */
    private void collapseSearchPanel() {
        // During a collapse the alpha property stays opaque until onAnimationEnd sets it to
        // transparent. A call to expandSearchPanel in the middle of the fade therefore still sees
        // more than 0.5 and skips its fade-in branch.
        if (ViewHelper.getAlpha(dimLayout) > 0.5f) {
            AlphaAnimation animation = new AlphaAnimation(opaqueAlpha, transparentAlpha);
            animation.setDuration(1000);
            dimLayout.startAnimation(animation);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewHelper.setAlpha(dimLayout,transparentAlpha);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // The keyboard is hidden on every call, even when the panel is already collapsed, as
        // happens from resetOverlay.
        KeyBoardUtil.hideKeyboard(getActivity());
    }

    /**
     * 二手房&租房自动完成空提示语
     */
    public void getAutoCompleteCommunityEmpty() {
        //二手房
        if (getString(R.string.title_second_house).equals(typeTitleView.getText().toString())
                || getString(R.string.map_house).equals(typeTitleView.getText().toString())) {
            // Only the second-hand, map and rent titles produce a message. Any other title leaves
            // the view unchanged.
            showEmptyMessage(getString(R.string.search_result_second_house_no_data));
        } else if (getString(R.string.title_rent_house).equals(typeTitleView.getText().toString())) {
            showEmptyMessage(getString(R.string.search_result_rent_house_no_data));
        }
    }

    /**
     * 二手房&租房自动完成结果
     */
    public void getAutoCompleteCommunityFinish() {
        // Each result set gets a new adapter, so the list is replaced rather than appended to. The
        // items come from the model under "listCommunity".
        showResultList();
        List list = model.getList("listCommunity");
        SearchHotAdapter adapter = new SearchHotAdapter(getActivity());
        adapter.addALL(list);
        resultList.setAdapter(adapter);
    }

    /**
     * 新房搜索空提示语
     */
    public void getNewHouseSearchListEmpty() {
        showEmptyMessage(getString(R.string.search_result_new_house_no_data));
    }

    /**
     * 新房搜索结果
     */
    public void getNewHouseSearchListFinish() {
        showResultList();
        // New-house results are read from the model under "newHouseList".
        List list = model.getList("newHouseList");
        NewHouseListAdapter adapter = new NewHouseListAdapter(getActivity());
        adapter.addALL(list);
        resultList.setAdapter(adapter);
    }

    /**
     * 租房搜索空提示语
     */
    public void getRentHouseSearchListEmpty() {
        showEmptyMessage(getString(R.string.search_result_rent_house_no_data));
    }

    /**
     * 租房搜索结果
     */
    public void getRentHouseSearchListFinish() {
        showResultList();
        // Rent results are read from the model under "rentHouseList".
        List list = model.getList("rentHouseList");
        HouseListAdapter adapter = new HouseListAdapter(getActivity());
        adapter.addALL(list);
        resultList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.main_search_fragment, null);
        ButterKnife.inject(this, root);
        // setupSearchMode must run after injection, and resetOverlay must run before the listeners
        // are bound, so the dim layer starts transparent without a fade.
        setupSearchMode();
        loadSelectedCity();
        resetOverlay();
        bindListeners();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the injected view fields are null, so the public result methods above
        // must not run once the view is destroyed.
        ButterKnife.reset(this);
    }


}
