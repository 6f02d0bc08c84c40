/*
 * Builds the search condition from the arguments in onCreate, then the tab bar, drop panels and
 * pull list in onCreateView. In onViewCreated it asks FilterControl for the filter config and
 * starts the first load. A tap in a panel adds its selections to the shared searchCondition;
 * onConditionChanged then reloads from the first page, resets the host's action bar and closes the
 * panel. Both config callbacks fill the panels and then call onFilterConfigLoaded, telling
 * subclasses whether the config came locally or from the network. searchResultLoad is where a
 * subclass sends the condition to its control.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A pull list (BaseAsynListPullFragment's, fed by FilterControl's getData* / getMoreData* messages) under
 * filter tabs (RadioButtonManager) whose choices narrow {@link #searchCondition}. Arguments:
 * "filterListType" (the tabs), "previousFilterListType" (the base type of a search type),
 * "community_id", "city" (default: the selected city). BaseFilterFragment builds on it.
 */
public abstract class BaseSearchCommunityFragment<T extends BaseControl, E, A extends BaseListAdapter>
        extends BaseAsynListPullFragment<T, E, A> implements OnFilterViewClickCallBack {

    /**
     * Built once in onCreate with city_id, plus community_id when that argument is given. Panel
     * taps only add to it, and loadFirstPage sends this same object.
     */
    protected FilterConditionEntity searchCondition;
    /**
     * Null until onCreateView builds it, so hideFilter and resetMoreCondition need the view to
     * exist.
     */
    protected RadioButtonManager radioButtonManager;
    /**
     * Maps each tab to its drop panel, taken from filterListType. BaseFilterFragment scans the
     * values for the area panel.
     */
    protected Map<TabFilterView, AbsDropFilter> filterViews;
    protected EFilterList filterListType;
    protected City city;
    /**
     * Null unless given. It is passed along with filterListType when the config is turned into
     * panel lists.
     */
    private EFilterList previousFilterListType;
    private ListView listView;

    protected abstract void searchResultLoad(FilterConditionEntity filterCondition);

    protected EFilterList defaultFilterList() {
        return EFilterList.TYPE_HOUSE_SEARCH_ERP;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments are read as an empty bundle, so each key below falls back to its
        // default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        filterListType = (EFilterList) args.getSerializable("filterListType");
        // With no "filterListType" argument, the subclass's defaultFilterList decides:
        // TYPE_HOUSE_SEARCH_ERP here, TYPE_HOUSE_ERP in BaseFilterFragment.
        if (filterListType == null) {
            filterListType = defaultFilterList();
        }
        previousFilterListType = (EFilterList) args.getSerializable("previousFilterListType");
        city = (City) args.getSerializable("city");
        if (city == null) {
            city = SpUtil.getSelectedCity(getActivity());
        }
        searchCondition = new FilterConditionEntity();
        searchCondition.addFilterCondition(new SelectionEntity("", "city_id", city.getId()));
        if (args.getString("community_id") != null) {
            searchCondition.addFilterCondition(new SelectionEntity("", "community_id", args.getString("community_id")));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_house_filter_list, container, false);
        FrameLayout dropLayout = (FrameLayout) root.findViewById(R.id.filter_drop_layout);
        // The pull list is placed in the same FrameLayout that the manager later gets as its drop
        // layout.
        View list = pullList.inflate(inflater, dropLayout);
        dropLayout.addView(list);
        // Kept only for getDataCompleteAndScrollTop.
        listView = (ListView) list.findViewById(R.id.pull_list);
        pullList.bind(adapter, this);
        // The host must be an AppCompatActivity, because its support action bar is handed to the
        // manager.
        radioButtonManager = new RadioButtonManager((LinearLayout) root.findViewById(R.id.filter_tab_bar),
                (FrameLayout) root.findViewById(R.id.filter_holder), dropLayout,
                ((AppCompatActivity) getActivity()).getSupportActionBar(), getActivity());
        filterViews = filterListType.getTabWithListMap(getActivity());
        // This fragment is both the panels' click callback (onDistrictBizItemClicked,
        // onSelectionsClicked) and their execute listener.
        radioButtonManager.fillFilterViewV3(filterViews, this);
        radioButtonManager.setFilterExecuteListener(this);
        radioButtonManager.initFilterListViewStatus();
        return root;
    }

    @Override
    public void onDestroy() {
        // The filter views were built on the activity: the filter types drop them with it.
        EFilterType.releaseViews(getActivity());
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FilterControl) control).getFilterConfig(city);
        startFirstLoad();
    }

    private void startFirstLoad() {
        // The refresh spinner is shown before the load, so the first page and each condition
        // change look like a pull-to-refresh.
        pullList.getRefreshLayout().setRefreshing(true);
        loadFirstPage();
    }

    /**
     * Subclasses may override this to load differently. By default it hands the shared condition
     * to searchResultLoad.
     */
    protected void loadFirstPage() {
        searchResultLoad(searchCondition);
    }

    public void hideFilter() {
        radioButtonManager.hideFilter();
    }

    /** The host's reset item: clears the "more" choices. */
    public void resetMoreCondition() {
        radioButtonManager.resetMoreCondition();
    }

    /** The condition changed: reload, restore the title, close the panel. */
    protected void onConditionChanged() {
        startFirstLoad();
        if (getActivity() instanceof FilterContainerActivity) {
            ((FilterContainerActivity) getActivity()).initActionBar();
        }
        hideFilter();
    }

    @Override
    public void onDistrictBizItemClicked(District district, BizArea bizArea) {
        if (district != null) {
            // Only the first entity of the district's warpEntity is used. A null district adds
            // nothing, and then only the business area's entities go in.
            searchCondition.addFilterCondition(district.warpEntity()[0]);
        }
        for (SelectionEntity s : bizArea.warpEntity()) {
            searchCondition.addFilterCondition(s);
        }
        onConditionChanged();
    }

    @Override
    public void onSelectionsClicked(EFilterType type, List<SelectionEntity> selections) {
        // Every selection of the tapped type is added, then one reload follows rather than one per
        // selection.
        for (SelectionEntity s : selections) {
            searchCondition.addFilterCondition(s);
        }
        onConditionChanged();
    }

    /** FilterControl's config ("filterConfigEntity") fills the panels. */
    private void fillFilterConfig() {
        try {
            radioButtonManager.fillFilterData(filterListType.getListFilterList(
                    (FilterConfigEntity) model.get("filterConfigEntity"), filterListType, previousFilterListType));
        } catch (RuntimeException e) {
            // An incomplete config leaves the panels empty; the list still works.
            Logger.e(e, "filter config");
        }
    }

    /**
     * The local and network callbacks fill the panels the same way and differ only in the flag
     * onFilterConfigLoaded gets. A failed fill is logged, and the flag is still passed on.
     */
    public void getFilterConfigLocalCallBack() {
        fillFilterConfig();
        onFilterConfigLoaded(false);
    }

    public void getFilterConfigNetCallBack() {
        fillFilterConfig();
        onFilterConfigLoaded(true);
    }

    /** withDistricts: the config came from the network with model key "districts". */
    protected void onFilterConfigLoaded(boolean withDistricts) {
    }

    public void getDataCompleteAndScrollTop() {
        // listView is set in onCreateView, so this only works once the view exists.
        listView.setSelection(0);
    }
}
