/*
 * A ListView adapter over two parallel lists, titles and enabled flags, plus one selected
 * position. Rows are inflated from item_filter_text; the text colour shows the row's state: grey
 * when disabled, orange when selected, dark grey otherwise.
 */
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
 * Text rows of the drop-down lists: one row may be marked selected, rows may be disabled.
 */
public class FilterTextAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * titles and enabled stay the same length because add and clear are the only ways to change
     * either.
     */
    private final List<String> titles = new ArrayList<String>();
    private final List<Boolean> enabled = new ArrayList<Boolean>();
    /**
     * -1 means no row is marked; no range check is done, so a position past the end simply marks
     * nothing.
     */
    private int selected = -1;

    public FilterTextAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void clear() {
        titles.clear();
        enabled.clear();
        // Goes through setSelected so the list is redrawn empty.
        setSelected(-1);
    }

    /**
     * Does not redraw by itself; callers add all rows and then call setSelected or clear to
     * trigger notifyDataSetChanged.
     */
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
    public boolean isEnabled(int position) {
        // A disabled row cannot be clicked in a ListView, and getView draws it light grey.
        return enabled.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view; the layout's root must be a TextView or the cast fails.
        TextView text = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_filter_text, parent, false));
        text.setText(titles.get(position));
        // Disabled wins over selected: a disabled row marked as selected is still drawn light
        // grey.
        text.setTextColor(!enabled.get(position) ? Color.LTGRAY : position == selected ? 0xffff6600 : Color.DKGRAY);
        return text;
    }
}
