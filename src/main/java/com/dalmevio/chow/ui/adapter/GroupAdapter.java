package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.GroupItemEntity;

import java.util.ArrayList;

/**
 * Rows of the search-type popup (second-hand / new / rent); the current type is highlighted.
 */
public class GroupAdapter extends BaseAdapter {
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_CURRENT = Color.parseColor("#ff6600");

    private final LayoutInflater inflater;
    private final ArrayList<GroupItemEntity> items;
    private String typeString;

    public GroupAdapter(Context context, ArrayList<GroupItemEntity> items, String currentTypeTitle) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.typeString = currentTypeTitle;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public GroupItemEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_group, parent, false);
        ImageView icon = (ImageView) view.findViewById(R.id.group_item_icon);
        TextView name = (TextView) view.findViewById(R.id.group_item_name);
        GroupItemEntity item = items.get(position);
        boolean current = item.getName() != null && item.getName().equals(typeString);
        icon.setImageResource(item.getIconRes());
        icon.setSelected(current);
        name.setText(item.getName());
        name.setTextColor(current ? COLOR_CURRENT : COLOR_NORMAL);
        return view;
    }
}
