/*
 * Shows each Community's name as one row of an item_filter_text layout, reusing recycled rows.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.Community;

/**
 * Community rows of the search tab's autocomplete.
 */
public class SearchHotAdapter extends BaseListAdapter<Community> {

    public SearchHotAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the root of item_filter_text to be a TextView, because the whole row
        // is used as the name view.
        TextView name = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_filter_text, parent, false));
        name.setText(getItem(position).getCommunity());
        return name;
    }
}
