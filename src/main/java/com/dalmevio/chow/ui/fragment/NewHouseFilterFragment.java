/*
 * Shows a list of new houses with the area tab loading districts. It sends the shared search
 * condition to FilterControl for the first page, for a refresh and for each next page.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.adapter.NewHouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;

/**
 * New-house list with area / average price / more tabs (FilterControl.getNewHouseList). The
 * adapter's rows open the detail themselves.
 */
public class NewHouseFilterFragment extends BaseFilterFragment<FilterControl, NewHouseEntity, NewHouseListAdapter> {

    @Override
    protected EFilterList defaultFilterList() {
        // Used only when no "filterListType" argument was given.
        return EFilterList.TYPE_HOUSE_NEW;
    }

    @Override
    protected int getEmptyTipId() {
        return R.string.loading_nodate_new_house;
    }

    @Override
    protected void searchResultLoad(FilterConditionEntity filterCondition) {
        // Sends the field, which is the same object loadFirstPage passes in.
        control.getNewHouseList(searchCondition);
    }

    @Override
    protected void districtLoad() {
        // Runs in onCreate, before onCreateView and the config callbacks read the flag.
        setLoadDistrict(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super, because super binds this adapter to the pull list.
        adapter = new NewHouseListAdapter(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefreshStarted(View view) {
        control.getNewHouseList(searchCondition);
    }

    @Override
    public void onScrollLast() {
        // Uses the condition as it stands, so a page loaded after a panel change follows the new
        // filters.
        control.getNewHouseListMore(searchCondition);
    }
}
