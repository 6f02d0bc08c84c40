/*
 * Adds district data for the area tab to the filtered pull list of its parent. A subclass's
 * districtLoad runs from onCreate, so it sets loadDistrict and showNear before onCreateView reads
 * showNear and before the config callbacks read loadDistrict. When the filter config comes from
 * the network, the districts are read from the model's "districts" list. When it comes locally,
 * FilterControl.loadDistrict is asked for them, but only if loadDistrict is set.
 * getDistrictsFromNetCallBack takes the same path as the local callback.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;
import com.dalmevio.chow.views.filter.list.AreaDropFilterView;
import com.dalmevio.chow.widget.TwoLevelLinear;

import java.util.List;

/**
 * A city's house list with area / price / more tabs (default TYPE_HOUSE_ERP). onCreate calls
 * districtLoad, where a subclass sets what the area tab offers.
 */
public abstract class BaseFilterFragment<T extends BaseControl, E, A extends BaseListAdapter>
        extends BaseSearchCommunityFragment<T, E, A> {

    /** The area panel's lists and location status. */
    protected TwoLevelLinear statusView;
    private boolean loadDistrict;
    private boolean showNear;

    /**
     * Hook run once from onCreate. It is empty here, so by default the area tab gets no districts
     * and no "near" item.
     */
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
        districtLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // A standalone TwoLevelLinear is the fallback, so statusView is never null even when the
        // tab map has no AreaDropFilterView. If several panels match, the last one iterated wins.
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
    protected void onFilterConfigLoaded(boolean withDistricts) {
        // With a network config (true), the districts came with it into the model, so they are
        // read now. With a local config (false), the control is asked for districts, and only when
        // the area tab wants them.
        if (withDistricts) {
            getDistrictsFromLocalCallBack();
        } else if (loadDistrict) {
            ((FilterControl) control).loadDistrict(city);
        }
    }

    public void getDistrictsFromLocalCallBack() {
        List list = model.getList("districts");
        // Nothing is filled when the subclass did not ask for districts or the list is null or
        // empty; the area panel is then left untouched.
        if (loadDistrict && list != null && !list.isEmpty()) {
            radioButtonManager.fillDistrictData(list, showNear);
        }
    }

    public void getDistrictsFromNetCallBack() {
        getDistrictsFromLocalCallBack();
    }
}
