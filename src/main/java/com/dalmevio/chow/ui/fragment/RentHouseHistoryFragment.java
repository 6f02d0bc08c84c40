/*
 * Shows either the rental favourites or the rental viewing history, depending on the
 * RecentlyTypeContentEntity passed to getInstance. The type of that entity picks the server call
 * for the first page and for paging, and picks how a row changes when a detail screen returns.
 * Favourites page by the uid of the last row, while history pages by count only, always 30 rows. A
 * result from a detail screen moves or removes the matching row, then refreshes the list and shows
 * the empty tip if no rows remain.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;

import java.io.Serializable;
import java.util.ArrayList;

public class RentHouseHistoryFragment extends
		BaseAsynListPullFragment<PageControl, RentHouseListEntity, HouseListAdapter> {
	/**
	 * Read from the arguments in onCreate, so the fragment must be built through getInstance
	 * before any method that switches on its type runs.
	 */
	private RecentlyTypeContentEntity historyEntity;

	/**
	 * Finds the returned entity with indexOf, so it depends on RentHouseListEntity equality. For
	 * history, a match at position 3 is moved to position 0 and rows 0 to 2 shift down one place.
	 * For favourites, the row is dropped when getIf_deleted() returns 0. No match leaves the list
	 * as it is.
	 */
	private void updateHistoryEntry(RentHouseListEntity houseEntity) {
		ArrayList<RentHouseListEntity> data = adapter.getData();
		if (data != null) {
			int position = data.indexOf(houseEntity);
			if (position != -1) {
				switch (historyEntity.getType()) {
				case RecentlyTypeContentEntity.RENT_HOUSE_HISTORY_FLAG: {
					data.remove(position);
					data.add(0, houseEntity);
				}
					break;
				case RecentlyTypeContentEntity.RENT_HOUSE_FAVOURITE_FLAG:
					if (houseEntity.getIf_deleted() == 0) {
						data.remove(position);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Redraws first, then shows the empty tip when the last row is gone, for example after
	 * removing the only favourite.
	 */
	private void refreshListState() {
		adapter.notifyDataSetChanged();
		if (adapter.getData().size() == 0) {
			getDataEmpty();
		}
	}

	public static RentHouseHistoryFragment getInstance(RecentlyTypeContentEntity entity) {
		RentHouseHistoryFragment fragment = new RentHouseHistoryFragment();
		Bundle bundle = new Bundle();
		// onCreate reads this back under the same "entity" key.
		bundle.putSerializable("entity", entity);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getEmptyTipId() {
		return historyEntity.getTitleNoDataId();
	}

	public void getData() {
		switch (historyEntity.getType()) {
		case RecentlyTypeContentEntity.RENT_HOUSE_FAVOURITE_FLAG:
			// Favourites start from id "0" with pages of 30.
			control.getRentHouseFavouriteList("0", 30);
			break;
		case RecentlyTypeContentEntity.RENT_HOUSE_HISTORY_FLAG: {
			control.getRentHouseHistoryList(30);
			break;
		}
		default:
			break;
		}

	}

	public String getLastId(int type) {
		// Any type other than favourites returns "0".
		String lastId = "0";
		switch (type) {
		case RecentlyTypeContentEntity.RENT_HOUSE_FAVOURITE_FLAG:
			ArrayList<RentHouseListEntity> data = adapter.getData();
			// Reads index size - 1, so at least one row must already be loaded.
			lastId = data.get(data.size() - 1).getUid();
			break;
		default:
			break;
		}
		return lastId;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Only data is checked for null; its extras are assumed to be present.
			Serializable entity = data.getExtras().getSerializable("entity");
			// Only RESULT_OK changes the list; any other result code is ignored.
			switch (resultCode) {
			case Activity.RESULT_OK:
				switch (historyEntity.getType()) {
				case RecentlyTypeContentEntity.RENT_HOUSE_HISTORY_FLAG:
					if (entity instanceof RentHouseListEntity) {
						RentHouseListEntity houseEntity = (RentHouseListEntity) entity;
						if (houseEntity != null) {
							/**
							 * 判断listitem删除
							 * */
							updateHistoryEntry(houseEntity);
							refreshListState();
						}
					}
					break;
				case RecentlyTypeContentEntity.RENT_HOUSE_FAVOURITE_FLAG:
					if (entity instanceof RentHouseListEntity) {
						RentHouseListEntity favouriteEntity = (RentHouseListEntity) entity;
						if (favouriteEntity != null) {
							/**
							 * 判断listitem删除
							 * */
							updateHistoryEntry(favouriteEntity);
							refreshListState();
						}
					}

					break;
				}

				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		historyEntity = (RecentlyTypeContentEntity) getArguments()
				.getSerializable("entity");
		adapter = new HouseListAdapter(getActivity());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (historyEntity.getType()) {
		case RecentlyTypeContentEntity.RENT_HOUSE_FAVOURITE_FLAG:
			NavigateManager.gotoHouseRentDetailActivityFromFragment(this,
					adapter.getItem(position).getUid());
			break;
		case RecentlyTypeContentEntity.RENT_HOUSE_HISTORY_FLAG:
			NavigateManager.gotoHouseRentDetailActivityFromFragment(this,
					adapter.getItem(position).getUid());
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh(int refreshType, Bundle actionArgs) {
		super.onRefresh(refreshType, actionArgs);
	}

	@Override
	public void onRefreshStarted(View view) {
		getData();
	}

	@Override
	protected void onScrollLast() {
		switch (historyEntity.getType()) {
		case RecentlyTypeContentEntity.RENT_HOUSE_FAVOURITE_FLAG:
			// Favourites continue from the uid of the last row, while history asks for the next 30
			// with no cursor.
			control.getRentHouseFavouriteListMore(getLastId(RecentlyTypeContentEntity.RENT_HOUSE_FAVOURITE_FLAG),
					30);
			break;
		case RecentlyTypeContentEntity.RENT_HOUSE_HISTORY_FLAG:
			control.getRentHouseHistoryListMore(30);
			break;
		default:
			break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loads the first page once the view exists; a pull calls the same getData.
		getData();
	}

}
