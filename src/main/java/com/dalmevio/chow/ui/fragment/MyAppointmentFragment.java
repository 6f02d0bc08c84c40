/*
 * Shows a pull-to-refresh house list through FilterControl's reservation list calls. The first
 * page is requested in onCreate, and a pull reloads it. Reaching the end requests more rows, and
 * tapping a row opens the house detail screen using the item's uid.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;

public class MyAppointmentFragment extends BaseAsynListPullFragment<FilterControl,SaleHouseListEntity,HouseListAdapter> {

    @Override
    protected int getEmptyTipId() {
        return R.string.empty_data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before the first request is sent.
        adapter = new HouseListAdapter(getActivity());
        control.getReservationSeeHouseList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转
        NavigateManager.gotoHouseBuyDetailActivity(this, adapter.getItem(position).getUid());
    }

    @Override
    public void onRefreshStarted(View view) {
        control.getReservationSeeHouseList();
    }

    @Override
    protected void onScrollLast() {
        control.getReservationSeeHouseListMore();
    }
}
