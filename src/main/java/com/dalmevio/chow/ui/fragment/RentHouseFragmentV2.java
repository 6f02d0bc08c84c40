/*
 * Shows rental listings under BaseFilterFragment's filters. A search result or a pull loads the
 * first page and scrolling to the end loads the next, both using the inherited searchCondition.
 * Tapping a row opens that rental's detail screen.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;

public class RentHouseFragmentV2 extends
		BaseFilterFragment<FilterControl, RentHouseListEntity, HouseListAdapter> {

	@Override
	protected int getEmptyTipId() {
		return R.string.loading_nodate_rent_house;
	}

	@Override
	protected void searchResultLoad(FilterConditionEntity filterCondition) {
		// The search runs with the inherited searchCondition field.
		control.searchHouseRentList(searchCondition);
	}

	@Override
	protected void districtLoad() {
		// Loading districts here only sets the base class flag that asks for district data.
		setLoadDistrict(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The adapter is created before super.onCreateView so that the base view setup already
		// finds one.
		adapter = new HouseListAdapter(getActivity());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		NavigateManager.gotoHouseRentDetailActivityFromFragment(this,
				adapter.getItem(position).getUid());
	}

	@Override
	public void onRefreshStarted(View view) {
		control.searchHouseRentList(searchCondition);
	}

	@Override
	public void onScrollLast() {
		control.searchHouseRentListMore(searchCondition);
	}

}
