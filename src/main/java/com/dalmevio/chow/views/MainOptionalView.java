/*
 * Builds a horizontal row of equal-width cells, each showing a TypeName's icon above its name,
 * inside a LinearLayout held by this object. updateEntity rebuilds the row from the given list, a
 * tap passes the cell's type string to the registered OnTableCellClickListener, and getView hands
 * out the row for placing in a container.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.entity.TypeName;

import java.util.ArrayList;

/** The home tab's entry cells (icon over name), one per TypeName; a tap reports the cell's type. */
public class MainOptionalView {

    private final LinearLayout root;
    private OnTableCellClickListener listener;

    public MainOptionalView(Context context) {
        root = new LinearLayout(context);
    }

    public void setOnTableCellClickListener(OnTableCellClickListener listener) {
        this.listener = listener;
    }

    public void updateEntity(ArrayList<TypeName> types) {
        // Every call starts from an empty row, so cells from an earlier list never stay; a null
        // list leaves the row empty.
        root.removeAllViews();
        if (types == null) {
            return;
        }
        for (final TypeName type : types) {
            TextView cell = new TextView(root.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 16, 0, 16);
            cell.setText(type.getName());
            // The icon goes in the top slot; a resource id of 0 means that cell has no icon.
            cell.setCompoundDrawablesWithIntrinsicBounds(0, type.getResId(), 0, 0);
            cell.setTag(type.getType());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so it may be set or replaced after
                    // the cells are built.
                    if (listener != null) {
                        listener.performClickCell(type.getType());
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. four types each get a quarter of
            // the width.
            root.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** The cells' view, taken out of any earlier parent. */
    public View getView() {
        // A view can have only one parent, so the row is removed from its old container before it
        // is returned for adding to a new one.
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }

    public interface OnTableCellClickListener {
        void performClickCell(String type);
    }
}
