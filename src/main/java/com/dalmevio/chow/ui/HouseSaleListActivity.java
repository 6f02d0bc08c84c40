/*
 * Lists the account's sale houses in the shared pull list. The control fetches the first page on
 * open and on each pull, and the next page when the end is reached. Taps on rows do nothing.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.ui.adapter.NewHouseSaleGridAdapter;
import com.dalmevio.chow.ui.control.PageControl;

/** The account's sale houses, a row layout per status (NewHouseSaleGridAdapter). */
public class HouseSaleListActivity
        extends BasePullToRefreshListActivity<PageControl, SaleHouseEntityV27, NewHouseSaleGridAdapter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The adapter has to exist before super.onCreate, which binds it to the list.
        adapter = new NewHouseSaleGridAdapter(this);
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.title_house_sale_list);
        control.getSaleHouseList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefreshStarted(View view) {
        control.getSaleHouseList();
    }

    @Override
    public void onScrollLast() {
        control.getSaleHouseListMore();
    }

    @Override
    public int getTitleNoData() {
        // Shown as the list's text when it has no rows.
        return R.string.house_sale_list_empty;
    }
}
