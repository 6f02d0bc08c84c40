package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;

import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;
import com.dalmevio.chow.views.filter.list.AreaDropFilterView;
import com.dalmevio.chow.widget.TwoLevelLinear;

import java.util.List;

/**
 * A city-wide house list with area / price / more tabs (TYPE_HOUSE_ERP by default, or the
 * "filterListType" argument). Subclasses speak one of two vocabularies, both backed by the same
 * members: control / filterCondition / getEmptyHintResId / requestHouseList / initFilterOptions,
 * or filterControl / searchCondition / getEmptyTipId / searchResultLoad / districtLoad.
 */
public abstract class BaseFilterFragment<T extends BaseControl, E, A extends BaseListAdapter>
        extends BaseSearchCommunityFragment<T, E, A> {

    /** The same condition as searchCondition. */
    protected FilterConditionEntity filterCondition;
    /** The area panel's list and location status (a detached one when the tabs have no area). */
    protected TwoLevelLinear statusView;

    private boolean loadDistrict;
    private boolean showNear;

    /** String resource shown when the list is empty (0: getEmptyTipId()). */
    protected int getEmptyHintResId() {
        return 0;
    }

    /** Loads the first page; by default through searchResultLoad. */
    protected void requestHouseList(FilterConditionEntity filterCondition) {
        searchResultLoad(filterCondition);
    }

    @Override
    protected void searchResultLoad(FilterConditionEntity filterCondition) {
    }

    /** Sets the filter options (setLoadDistrict, setIsShowNear); by default districtLoad(). */
    protected void initFilterOptions() {
        districtLoad();
    }

    protected void districtLoad() {
    }

    /** Whether the area tab gets the city's districts. */
    public void setLoadDistrict(boolean loadDistrict) {
        this.loadDistrict = loadDistrict;
    }

    /** Whether the area tab offers "near". */
    public void setIsShowNear(boolean showNear) {
        this.showNear = showNear;
        if (statusView != null) {
            statusView.setIsShowNear(showNear);
        }
    }

    public void setDropAreaListNearEnable(boolean enable) {
        if (radioButtonManager != null) {
            radioButtonManager.setAreaListNearEnable(enable);
        }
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
    protected int emptyTextRes() {
        int res = getEmptyHintResId();
        return res != 0 ? res : getEmptyTipId();
    }

    @Override
    protected void loadFirstPage() {
        requestHouseList(filterCondition);
    }

    @Override
    protected void onFilterViewsReady() {
        statusView = null;
        for (AbsDropFilter filter : filterViews.values()) {
            if (filter instanceof AreaDropFilterView) {
                statusView = ((AreaDropFilterView) filter).getTwoLevelLinear();
            }
        }
        if (statusView == null) {
            statusView = new TwoLevelLinear(getActivity());
        }
        statusView.setIsShowNear(showNear);
    }

    @Override
    protected void onFilterConfigLoaded(boolean withDistricts) {
        if (!loadDistrict) {
            return;
        }
        if (withDistricts) {
            fillDistricts();
        } else if (filterControl instanceof FilterControl) {
            ((FilterControl) filterControl).loadDistrict(city);
        }
    }

    private void fillDistricts() {
        List list = model.getList("districts");
        if (list != null && !list.isEmpty() && radioButtonManager != null) {
            radioButtonManager.fillDistrictData(list, showNear);
        }
    }

    public void getDistrictsFromLocalCallBack() {
        fillDistricts();
    }

    public void getDistrictsFromNetCallBack() {
        fillDistricts();
    }

    @Override
    public void onDistrictBizItemClicked(District district, BizArea bizArea) {
        if (bizArea.isNear()) {
            // Near: around the stored location, whatever the district.
            LocationSharedPreference sp = getSharePreference(LocationSharedPreference.class);
            filterCondition.addFilterCondition(bizArea.warpEntity()[0]);
            filterCondition.addFilterCondition(new SelectionEntity("", "position", sp.latitude() + "," + sp.longitude()));
            filterCondition.addFilterCondition(new SelectionEntity("", EFilterType.BIZ_AREA.getQuery(), ""));
            filterCondition.addFilterCondition(new SelectionEntity("", EFilterType.DISTRICT.getQuery(), ""));
            onConditionChanged();
        } else {
            super.onDistrictBizItemClicked(district, bizArea);
        }
    }
}
