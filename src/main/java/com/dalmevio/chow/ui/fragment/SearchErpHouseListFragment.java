/*
 * Shows search results for ERP house listings inside BaseSearchCommunityFragment. A search result
 * or a pull loads the first page and scrolling to the end loads more, both using the inherited
 * searchCondition. Tapping a row opens the purchase detail screen.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;

public class SearchErpHouseListFragment extends
		BaseSearchCommunityFragment<FilterControl, ErpHouseListEntity, HouseListAdapter> {

	@Override
	protected int getEmptyTipId() {
		return R.string.no_erp_house;
	}

	@Override
	protected void searchResultLoad(FilterConditionEntity filterCondition) {
		// The search runs with the inherited searchCondition field.
		control.searchErpHouseList(searchCondition);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The adapter is set up before super.onCreateView so that the base view setup can attach
		// it.
		adapter = new HouseListAdapter(getActivity());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ERP rows open the purchase detail screen, keyed by the uid of the tapped row.
		NavigateManager.gotoHouseBuyDetailActivity(this,
				adapter.getItem(position).getUid());
	}

	@Override
	public void onRefreshStarted(View view) {
		control.searchErpHouseList(searchCondition);
	}

	@Override
	public void onScrollLast() {

		// The next page is requested with the same searchCondition as the first page.
		control.searchErpHouseListMore(searchCondition);

	}
}
