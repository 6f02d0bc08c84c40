/*
 * Holds one menu item's settings. SwipeMenuListView reads these package fields directly when it
 * builds each row's menu. Resource fields left at 0 are skipped there, and the title colour and
 * size have defaults.
 */
package com.dalmevio.chow.widget.swipemenulistview;

import android.content.Context;

/** One menu item: background and icon resources, width in pixels, optional title. */
public class SwipeMenuItem {

    int background;
    int icon;
    int width;
    int title;
    /**
     * Opaque white by default; the size below is passed to setTextSize as sp.
     */
    int titleColor = 0xFFFFFFFF;
    int titleSize = 16;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(int resId) {
        background = resId;
    }

    public void setIcon(int resId) {
        icon = resId;
    }

    /**
     * In pixels, used as the item's layout width; an item left at 0 gets no width.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(int resId) {
        title = resId;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    /** In sp. */
    public void setTitleSize(int size) {
        titleSize = size;
    }
}
