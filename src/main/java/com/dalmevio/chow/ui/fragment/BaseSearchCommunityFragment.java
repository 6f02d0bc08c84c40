package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.module.RadioButtonManager;
import com.dalmevio.chow.ui.FilterContainerActivity;
import com.dalmevio.chow.ui.PullListHelper;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.views.filter.TabFilterView;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

/**
 * A house list with filter tabs (module.RadioButtonManager) above it: pull to refresh, load more
 * at the end, and the list messages FilterControl sends (getData* with model key 1,
 * getMoreData* with model key 2), all through ui.PullListHelper. The tabs come from the
 * EFilterList passed as argument; their choices narrow {@link #searchCondition}. Used for a
 * community's search results (community_id argument) and, through BaseFilterFragment, for the
 * city-wide filter lists.
 */
public abstract class BaseSearchCommunityFragment<T extends BaseControl, E, A extends BaseListAdapter>
        extends BaseAsynFragment<T> implements AdapterView.OnItemClickListener, OnFilterViewClickCallBack {

    /** EFilterList: which tabs to show (default TYPE_HOUSE_SEARCH_ERP). */
    public static final String ARG_FILTER_LIST = "filterListType";
    /** EFilterList: the base type of a search/community type (e.g. TYPE_HOUSE_ERP). */
    public static final String ARG_PREVIOUS_FILTER_LIST = "previousFilterListType";
    /** String: the community whose houses are listed. */
    public static final String ARG_COMMUNITY_ID = "community_id";
    /** City: the city to list (default: the selected city). */
    public static final String ARG_CITY = "city";

    protected A adapter;
    /** The control, under the name the search and rent lists use. */
    protected T filterControl;
    protected FilterConditionEntity searchCondition;

    protected RadioButtonManager radioButtonManager;
    protected Map<TabFilterView, AbsDropFilter> filterViews;
    protected EFilterList filterListType;
    protected EFilterList previousFilterListType;
    protected City city;

    protected ListView listView;
    private PullListHelper pullList;

    /** Loads the first page for the condition. */
    protected abstract void searchResultLoad(FilterConditionEntity filterCondition);

    /** String resource shown when the list is empty (0: a generic text). */
    protected int getEmptyTipId() {
        return 0;
    }

    protected abstract void onScrollLast();

    /** The empty-state text used by the list. */
    protected int emptyTextRes() {
        return getEmptyTipId();
    }

    public abstract void onRefreshStarted(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterControl = control;
        pullList = new PullListHelper(new PullListHelper.Host() {
            @Override
            public void onRefreshStarted(View view) {
                BaseSearchCommunityFragment.this.onRefreshStarted(view);
            }

            @Override
            public void onScrollLast() {
                BaseSearchCommunityFragment.this.onScrollLast();
            }

            @Override
            public int emptyTextId() {
                return emptyTextRes();
            }
        }, model);
        searchCondition = new FilterConditionEntity();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        filterListType = (EFilterList) args.getSerializable(ARG_FILTER_LIST);
        if (filterListType == null) {
            filterListType = defaultFilterList();
        }
        previousFilterListType = (EFilterList) args.getSerializable(ARG_PREVIOUS_FILTER_LIST);
        if (previousFilterListType == null) {
            previousFilterListType = baseTypeOf(filterListType);
        }
        city = (City) args.getSerializable(ARG_CITY);
        if (city == null) {
            city = SpUtil.getSelectedCity(getActivity());
        }
        searchCondition.addFilterCondition(new SelectionEntity("", "city_id", city.getId()));
        String communityId = args.getString(ARG_COMMUNITY_ID);
        if (communityId != null) {
            searchCondition.addFilterCondition(new SelectionEntity("", "community_id", communityId));
        }
    }

    protected EFilterList defaultFilterList() {
        return EFilterList.TYPE_HOUSE_SEARCH_ERP;
    }

    /** The type whose config a search/community type borrows; null for the base types. */
    private static EFilterList baseTypeOf(EFilterList type) {
        switch (type) {
            case TYPE_HOUSE_SEARCH_ERP:
            case TYPE_HOUSE_COMMUNITY_ERP:
                return EFilterList.TYPE_HOUSE_ERP;
            case TYPE_HOUSE_SEARCH_RENT:
            case TYPE_HOUSE_COMMUNITY_RENT:
                return EFilterList.TYPE_HOUSE_RENT;
            case TYPE_HOUSE_SEARCH_NEW:
                return EFilterList.TYPE_HOUSE_NEW;
            default:
                return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_house_filter_list, container, false);
        LinearLayout tabBar = (LinearLayout) root.findViewById(R.id.filter_tab_bar);
        FrameLayout dropLayout = (FrameLayout) root.findViewById(R.id.filter_drop_layout);
        FrameLayout filterHolder = (FrameLayout) root.findViewById(R.id.filter_holder);
        View list = pullList.inflate(inflater, dropLayout);
        dropLayout.addView(list);
        listView = (ListView) list.findViewById(R.id.pull_list);
        pullList.bind(adapter, this);

        ActionBar actionBar = getActivity() instanceof AppCompatActivity
                ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
        radioButtonManager = new RadioButtonManager(tabBar, filterHolder, dropLayout, actionBar, getActivity());
        filterViews = filterListType.getTabWithListMap(getActivity());
        radioButtonManager.fillFilterViewV3(filterViews, this);
        radioButtonManager.setFilterExecuteListener(this);
        radioButtonManager.initFilterListViewStatus();
        onFilterViewsReady();
        return root;
    }

    /** Called once the filter tabs and panels are in place. */
    protected void onFilterViewsReady() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (filterControl instanceof FilterControl) {
            ((FilterControl) filterControl).getFilterConfig(city);
        }
        startFirstLoad();
    }

    /** Shows the refresh indicator and asks for the first page. */
    protected void startFirstLoad() {
        if (pullList.getRefreshLayout() != null) {
            pullList.getRefreshLayout().setRefreshing(true);
        }
        loadFirstPage();
    }

    protected void loadFirstPage() {
        searchResultLoad(searchCondition);
    }

    // ---- filters

    public void hideFilter() {
        if (radioButtonManager != null) {
            radioButtonManager.hideFilter();
        }
    }

    /** Clears the "more" choices (the host's reset item). */
    public void resetMoreCondition() {
        if (radioButtonManager != null) {
            radioButtonManager.resetMoreCondition();
        }
    }

    /** Runs the query again after the condition changed. */
    protected void onConditionChanged() {
        startFirstLoad();
        if (getActivity() instanceof FilterContainerActivity) {
            ((FilterContainerActivity) getActivity()).initActionBar();
        }
        hideFilter();
    }

    @Override
    public void onDistrictBizItemClicked(District district, BizArea bizArea) {
        if (bizArea.isNear()) {
            searchCondition.addFilterCondition(bizArea.warpEntity()[0]);
            searchCondition.addFilterCondition(new SelectionEntity("", EFilterType.BIZ_AREA.getQuery(), ""));
            searchCondition.addFilterCondition(new SelectionEntity("", EFilterType.DISTRICT.getQuery(), ""));
        } else {
            for (SelectionEntity s : district.warpEntity()) {
                searchCondition.addFilterCondition(s);
            }
            for (SelectionEntity s : bizArea.warpEntity()) {
                searchCondition.addFilterCondition(s);
            }
        }
        onConditionChanged();
    }

    @Override
    public void onSelectionsClicked(EFilterType type, List<SelectionEntity> selections) {
        for (SelectionEntity s : selections) {
            searchCondition.addFilterCondition(s);
        }
        onConditionChanged();
    }

    /** The filter config (FilterControl "filterConfigEntity") fills the tab panels. */
    private void fillFilterConfig() {
        Object config = model.get("filterConfigEntity");
        if (!(config instanceof FilterConfigEntity) || radioButtonManager == null) {
            return;
        }
        try {
            List<List> lists = filterListType.getListFilterList((FilterConfigEntity) config, filterListType,
                    filterListType == previousFilterListType ? null : previousFilterListType);
            radioButtonManager.fillFilterData(lists);
        } catch (RuntimeException e) {
            // An incomplete config leaves the panels empty; the list itself still works.
            Logger.e(e, "filter config");
        }
    }

    public void getFilterConfigLocalCallBack() {
        fillFilterConfig();
        onFilterConfigLoaded(false);
    }

    public void getFilterConfigNetCallBack() {
        fillFilterConfig();
        onFilterConfigLoaded(true);
    }

    /** The districts arrived with the config from the network (model key "districts"). */
    protected void onFilterConfigLoaded(boolean withDistricts) {
    }

    // ---- list messages (FilterControl: key 1 = first page, key 2 = next page), see PullListHelper

    public void getDataAdequate() {
        pullList.firstPage(true);
    }

    public void getDataInadequate() {
        pullList.firstPage(false);
    }

    public void getDataEmpty() {
        pullList.empty();
    }

    public void getDataFail() {
        pullList.fail();
    }

    public void getMoreDataAdequate() {
        pullList.nextPage(true);
    }

    public void getMoreDataInadequate() {
        pullList.nextPage(false);
    }

    public void getMoreDataEmpty() {
        pullList.noMore();
    }

    public void getMoreDataFail() {
        pullList.moreFail();
    }

    public void getDataComplete() {
        pullList.complete();
    }

    /** A new first page arrived: show it from the top. */
    public void getDataCompleteAndScrollTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }
}
