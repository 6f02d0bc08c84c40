package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;
import com.dalmevio.chow.views.filter.list.AreaDropFilterView;
import com.dalmevio.chow.widget.TwoLevelLinear;

import java.util.List;

/**
 * A city's house list with area / price / more tabs (default TYPE_HOUSE_ERP). Subclasses use one
 * of two vocabularies for the same members: control / filterCondition / getEmptyHintResId /
 * requestHouseList / initFilterOptions, or filterControl / searchCondition / getEmptyTipId /
 * searchResultLoad / districtLoad.
 */
public abstract class BaseFilterFragment<T extends BaseControl, E, A extends BaseListAdapter>
        extends BaseSearchCommunityFragment<T, E, A> {

    /** Same object as searchCondition. */
    protected FilterConditionEntity filterCondition;
    /** The area panel's lists and location status. */
    protected TwoLevelLinear statusView;
    private boolean loadDistrict;
    private boolean showNear;

    protected void requestHouseList(FilterConditionEntity filterCondition) {
        searchResultLoad(filterCondition);
    }

    @Override
    protected void searchResultLoad(FilterConditionEntity filterCondition) {
    }

    protected void initFilterOptions() {
        districtLoad();
    }

    protected void districtLoad() {
    }

    /** The area tab gets the city's districts. */
    public void setLoadDistrict(boolean loadDistrict) {
        this.loadDistrict = loadDistrict;
    }

    /** The area tab offers "near". */
    public void setIsShowNear(boolean showNear) {
        this.showNear = showNear;
    }

    public void setDropAreaListNearEnable(boolean enable) {
        radioButtonManager.setAreaListNearEnable(enable);
    }

    @Override
    protected EFilterList defaultFilterList() {
        return EFilterList.TYPE_HOUSE_ERP;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterCondition = searchCondition;
        initFilterOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        statusView = new TwoLevelLinear(getActivity());
        for (AbsDropFilter filter : filterViews.values()) {
            if (filter instanceof AreaDropFilterView) {
                statusView = ((AreaDropFilterView) filter).getTwoLevelLinear();
            }
        }
        statusView.setIsShowNear(showNear);
        return root;
    }

    @Override
    protected void loadFirstPage() {
        requestHouseList(filterCondition);
    }

    @Override
    protected void onFilterConfigLoaded(boolean withDistricts) {
        if (withDistricts) {
            getDistrictsFromLocalCallBack();
        } else if (loadDistrict) {
            ((FilterControl) filterControl).loadDistrict(city);
        }
    }

    public void getDistrictsFromLocalCallBack() {
        List list = model.getList("districts");
        if (loadDistrict && list != null && !list.isEmpty()) {
            radioButtonManager.fillDistrictData(list, showNear);
        }
    }

    public void getDistrictsFromNetCallBack() {
        getDistrictsFromLocalCallBack();
    }
}
