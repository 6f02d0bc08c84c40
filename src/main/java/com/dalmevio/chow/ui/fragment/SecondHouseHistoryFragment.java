/*
 * Shows either the second-hand house favourites or the viewing history, depending on the
 * RecentlyTypeContentEntity passed to getInstance. The type of that entity picks the server call
 * for the first page and for paging, and picks how a row changes when the purchase detail screen
 * returns. Favourites page by the uid of the last row. History always sends "1" and a page size of
 * 30 with no cursor. After a result, the matching row is moved or removed, the list is redrawn,
 * and the empty tip appears if no rows remain.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecondHouseHistoryFragment extends
		BaseAsynListPullFragment<PageControl, SaleHouseListEntity, HouseListAdapter> {
	/**
	 * Read from the arguments in onCreate, so the fragment must be built through getInstance
	 * before any method that switches on its type runs.
	 */
	private RecentlyTypeContentEntity historyEntity;

	/**
	 * Finds the returned entity with indexOf, so it depends on SaleHouseListEntity equality. For
	 * favourites, the row is dropped when getIs_favorite() returns 0. For history, a match at
	 * position 4 is moved to position 0 and rows 0 to 3 shift down one place. No match leaves the
	 * list as it is.
	 */
	private void updateHistoryEntry(SaleHouseListEntity houseEntity) {
		ArrayList<SaleHouseListEntity> data = adapter.getData();
		if (data != null) {
			int position = data.indexOf(houseEntity);
			if (position != -1) {
				switch (historyEntity.getType()) {

				case RecentlyTypeContentEntity.SECOND_HOUSE_FAVOURITE_FLAG:
					if (houseEntity.getIs_favorite() == 0) {
						data.remove(position);
					}
					break;
				case RecentlyTypeContentEntity.SECOND_HOUSE_HISTORY_FLAG: {
					data.remove(position);
					data.add(0, houseEntity);
				}
					break;
				default:
					break;
				}

			}
		}
	}

	/**
	 * Redraws first, then shows the empty tip if removing a favourite left 0 rows.
	 */
	private void refreshListState() {
		adapter.notifyDataSetChanged();
		if (adapter.getData().size() == 0) {
			getDataEmpty();
		}
	}

	public static SecondHouseHistoryFragment getInstance(RecentlyTypeContentEntity entity) {
		SecondHouseHistoryFragment fragment = new SecondHouseHistoryFragment();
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
		case RecentlyTypeContentEntity.SECOND_HOUSE_FAVOURITE_FLAG:
			// Favourites start from id "0" with pages of 30.
			control.getSecondHouseFavouriteList("0", 30);
			break;
		case RecentlyTypeContentEntity.SECOND_HOUSE_HISTORY_FLAG: {
			// History always passes "1" and 30, here and when loading more.
			control.getSecondHouseHistoryList("1", 30);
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
		case RecentlyTypeContentEntity.SECOND_HOUSE_FAVOURITE_FLAG:

			List<SaleHouseListEntity> data = adapter.getData();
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

				case RecentlyTypeContentEntity.SECOND_HOUSE_HISTORY_FLAG:
					if (entity instanceof SaleHouseListEntity) {
						SaleHouseListEntity houseEntity = (SaleHouseListEntity) entity;
						if (houseEntity != null) {
							/**
							 * 判断listitem删除
							 * */
							updateHistoryEntry(houseEntity);
							refreshListState();
						}
					}
					break;
				case RecentlyTypeContentEntity.SECOND_HOUSE_FAVOURITE_FLAG:
					if (entity instanceof SaleHouseListEntity) {
						SaleHouseListEntity favouriteEntity = (SaleHouseListEntity) entity;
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

		case RecentlyTypeContentEntity.SECOND_HOUSE_FAVOURITE_FLAG:
			NavigateManager.gotoHouseBuyDetailActivity(this,
					adapter.getItem(position).getUid());
			break;
		case RecentlyTypeContentEntity.SECOND_HOUSE_HISTORY_FLAG:
			NavigateManager.gotoHouseBuyDetailActivity(this,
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
		case RecentlyTypeContentEntity.SECOND_HOUSE_FAVOURITE_FLAG:
			// Favourites continue from the uid of the last row, while history asks again with the
			// fixed "1" and 30.
			control.getSecondHouseFavouriteListMore(getLastId(RecentlyTypeContentEntity.SECOND_HOUSE_FAVOURITE_FLAG),
					30);
			break;
		case RecentlyTypeContentEntity.SECOND_HOUSE_HISTORY_FLAG:
			control.getSecondHouseHistoryListMore("1", 30);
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
