package com.dalmevio.chow.views.filter.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevio.chow.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text rows of the drop-down lists; one row can be marked selected, rows can be disabled.
 */
public class FilterTextAdapter extends BaseAdapter {
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#ff6600");
    private static final int COLOR_DISABLED = Color.parseColor("#bbbbbb");

    private final LayoutInflater inflater;
    private final List<String> titles = new ArrayList<String>();
    private final List<Boolean> enabled = new ArrayList<Boolean>();
    private int selected = -1;

    public FilterTextAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void clear() {
        titles.clear();
        enabled.clear();
        selected = -1;
    }

    public void add(String title, boolean isEnabled) {
        titles.add(title);
        enabled.add(isEnabled);
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public String getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return !enabled.contains(Boolean.FALSE);
    }

    @Override
    public boolean isEnabled(int position) {
        return enabled.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_filter_text, parent, false));
        text.setText(titles.get(position));
        if (!enabled.get(position)) {
            text.setTextColor(COLOR_DISABLED);
        } else {
            text.setTextColor(position == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        return text;
    }
}
