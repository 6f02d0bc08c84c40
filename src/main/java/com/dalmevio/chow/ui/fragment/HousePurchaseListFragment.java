/*
 * Lists the user's purchase demands for the city selected when the fragment was created. It
 * reloads on every resume and pull-to-refresh, and pages when scrolled to the end. A swipe reveals
 * one delete button; a tap asks for confirmation, control deletes the demand, and
 * deleteHouseDemandCallBack shows a toast and reloads the list.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.ui.adapter.PurchaseListAdapter;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenu;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuCreator;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuItem;
import com.orhanobut.logger.Logger;

public class HousePurchaseListFragment
        extends BaseSwipeListFragment<PageControl, NewDemandHouseDetailEntity, PurchaseListAdapter> {

	/**
	 * Read once in onCreate from the saved selected city. Every list and delete request uses it,
	 * so a later city change is not seen until the fragment is recreated.
	 */
	private String cityId;
	@Override
	protected int getEmptyTipId() {
		return R.string.loading_no_purchase_house;
	}

	/**
	 * The delete request is sent only from the dialog's confirm listener, with the id captured
	 * when the row was swiped.
	 */
	public void delPurchaseHouse(final String id) {
		TipDialog.onWarningDialog(getActivity(), "确定删除该购房需求吗？", "提示", "删除",
				new TipDialog.SureListener() {
			@Override
			public void onClick(View view) {
				control.deleteBuyHouseDemand(cityId,id);
			}
		});
	}

	public void deleteHouseDemandCallBack() {
		TipTool.onCreateToastDialog(getActivity(), "删除成功");
		control.getPurchaseHouseList(cityId);
	}

	/**
	 * Builds a single delete item 90dp wide, converted to pixels for the screen density, with a
	 * red background and a white title at size 18.
	 */
	@Override
	public SwipeMenuCreator makeSwipeMenuCreator() {
		return new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
				deleteItem.setBackground(com.dalmevio.chow.fml.R.color.font_red);
				deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 90.0F));
				deleteItem.setTitle(R.string.delete);
				deleteItem.setTitleColor(getResources().getColor(com.chow.baseui.R.color.white));
				deleteItem.setTitleSize(18);
				menu.addMenuItem(deleteItem);
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new PurchaseListAdapter(getActivity());
		cityId = SpUtil.getSelectedCity(getActivity()).getId();
		Logger.i("city id " + cityId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Any index deletes the row at position, since the menu holds only the delete item; the
	 * deletion still waits for the dialog.
	 */
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		delPurchaseHouse(adapter.getItem(position).getId());
		return false;
	}

	@Override
	public void onRefreshStarted(View view) {
		control.getPurchaseHouseList(cityId);
	}

	@Override
	public void onResume() {
		super.onResume();
		control.getPurchaseHouseList(cityId);
	}

	@Override
	protected void onScrollLast() {
		control.getPurchaseHouseListMore(cityId);
	}

}
