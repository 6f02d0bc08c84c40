/*
 * Lists the search types from item_group rows. The row whose name equals typeString gets a
 * selected icon and highlighted text. setTypeString moves the highlight by changing that string
 * and redrawing all rows.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.GroupItemEntity;

import java.util.ArrayList;

/**
 * Rows of the search-type popup; the current type is highlighted.
 */
public class GroupAdapter extends BaseListAdapter<GroupItemEntity> {
    /**
     * Title of the current type, compared with each item's name by equals.
     */
    private String typeString;

    public GroupAdapter(Context context, ArrayList<GroupItemEntity> items, String currentTypeTitle) {
        super(context);
        // Fills the backing list directly; no refresh is needed before the adapter is attached.
        getData().addAll(items);
        typeString = currentTypeTitle;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
        // Redrawing reapplies the highlight test to every visible row.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_group, parent, false);
        ImageView icon = (ImageView) view.findViewById(R.id.group_item_icon);
        TextView name = (TextView) view.findViewById(R.id.group_item_name);
        GroupItemEntity item = getItem(position);
        boolean current = item.getName().equals(typeString);
        icon.setImageResource(item.getIconRes());
        // Selected state lets the icon's drawable show its current-type look.
        icon.setSelected(current);
        name.setText(item.getName());
        // Both branches set a colour, so a recycled row never keeps the fixed highlight colour
        // 0xffff6600 when it is not current.
        name.setTextColor(current ? 0xffff6600 : Color.DKGRAY);
        return view;
    }
}
