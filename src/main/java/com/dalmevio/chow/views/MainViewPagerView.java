/*
 * Builds a row of equal-width tabs from TypeName entries in a LinearLayout held by this object,
 * with the checked entry drawn red and selected. updateEntity stores the list, makes sure
 * something is checked, and creates the tabs. A tap changes the check flags in that same list,
 * rebuilds the whole row through updateEntity, and then tells the OnChangedViewPagerListener which
 * TypeName was chosen.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.entity.TypeName;

import java.util.ArrayList;

/** The home tab's recommendation tab strip; the checked TypeName is the shown tab. */
public class MainViewPagerView {

    private final LinearLayout root;
    private ArrayList<TypeName> entities;
    private OnChangedViewPagerListener listener;

    public MainViewPagerView(Context context) {
        root = new LinearLayout(context);
    }

    public void setOnChangedViewPagerListener(OnChangedViewPagerListener listener) {
        this.listener = listener;
    }

    /** Shows the tabs; the first is checked when none is. */
    public void updateEntity(ArrayList<TypeName> types) {
        // The list is kept by reference, so the check flags changed by taps are visible to whoever
        // passed it in and through getViewEntities.
        entities = types;
        root.removeAllViews();
        if (types == null || types.isEmpty()) {
            return;
        }
        // If none is checked, the first entry is checked in place; if several are already checked,
        // each of them is drawn as checked.
        boolean anyChecked = false;
        for (TypeName t : types) {
            anyChecked |= t.isChecked();
        }
        if (!anyChecked) {
            types.get(0).setChecked(true);
        }
        for (final TypeName type : types) {
            TextView tab = new TextView(root.getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            tab.setText(type.getName());
            tab.setTag(type.getType());
            tab.setSelected(type.isChecked());
            tab.setTextColor(type.isChecked() ? Color.RED : Color.DKGRAY);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares by identity, so only this exact TypeName object stays checked even
                    // if others have equal values.
                    for (TypeName t : entities) {
                        t.setChecked(t == type);
                    }
                    // Rebuilding replaces every tab view, including the one tapped, so the colours
                    // follow the new flags; the listener runs afterwards, when the row is already
                    // up to date.
                    updateEntity(entities);
                    if (listener != null) {
                        listener.updateViewPager(type);
                    }
                }
            });
            root.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Same list object given to updateEntity, null before the first call, with the current check
     * flags.
     */
    public ArrayList<TypeName> getViewEntities() {
        return entities;
    }

    /** The strip's view, taken out of any earlier parent. */
    public View getView() {
        // Detaches the row from its previous parent so it can be added somewhere else without
        // addView failing.
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }

    public interface OnChangedViewPagerListener {
        void updateViewPager(TypeName typeName);
    }
}
