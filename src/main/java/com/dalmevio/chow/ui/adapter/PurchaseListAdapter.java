/*
 * Shows each NewDemandHouseDetailEntity as one line of text built from the purchase_row string.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;

/** The account's buy demands, one line each. */
public class PurchaseListAdapter extends BaseListAdapter<NewDemandHouseDetailEntity> {

    public PurchaseListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        NewDemandHouseDetailEntity item = getItem(position);
        // The region, room and price are passed in that order, so the placeholders in purchase_row
        // must expect three arguments in that order.
        view.setText(context.getString(R.string.purchase_row, item.getRegion(), item.getRoom(), item.getPrice())); // as the form fills it
        return view;
    }
}
