/*
 * Wraps the caller's adapter so each row becomes a Row: a FrameLayout holding the adapter's view
 * and, just past its right edge, a menu built by the creator. A swipe scrolls the whole Row left
 * to bring the menu into view. onTouchEvent tracks one touched row per gesture and at most one
 * open row, and closes the open row when another row is touched. Vertical drags and taps go to
 * ListView. A menu click closes its row and reports the row's current adapter position.
 */
package com.dalmevio.chow.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows, swiped left, reveal the menu that the creator builds; a tap on a menu item
 * calls onMenuItemClick(position, menu, index) and closes the row.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Must be set before rows are made: each Row calls the creator once when it is constructed, so
     * rows already built keep their old menu.
     */
    private SwipeMenuCreator creator;
    private OnMenuItemClickListener listener;
    /**
     * The row under the last ACTION_DOWN, or null when the touch hit no Row.
     */
    private Row touched;
    /**
     * The row left snapped open; at most one row is open at a time.
     */
    private Row open;
    private float downX;
    private float downY;
    /**
     * The row's scroll at ACTION_DOWN, so a drag on an open row continues from its open offset.
     */
    private int startScroll;
    private boolean swiping;
    /**
     * The platform touch slop in pixels; horizontal movement must exceed it to start a swipe.
     */
    private final int slop;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // The wrapper passes count, items, ids and observer registration on to the caller's
        // adapter, so its data-change notices refresh this list. It reports a single view type, so
        // any recycled Row can take any position's content.
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled Row keeps its menu, and the adapter gets back its previous content
                // view as convertView.
                Row row = convertView instanceof Row ? (Row) convertView : new Row();
                View content = adapter.getView(position, row.content, row);
                // Content is swapped only when the adapter returns a different view; index 0 puts
                // it before the menu in drawing order.
                if (content != row.content) {
                    if (row.content != null) row.removeView(row.content);
                    row.content = content;
                    row.addView(content, 0, new FrameLayout.LayoutParams(-1, -2));
                }
                row.position = position;
                // A rebound row starts closed, so a recycled open row does not show its menu at
                // another position.
                row.scrollTo(0, 0);
                return row;
            }

            @Override
            public void registerDataSetObserver(android.database.DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // Off any row, pointToPosition returns INVALID_POSITION, the child index falls out
                // of range and getChildAt gives null. Headers and other non-Row children also
                // leave touched null.
                View v = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touched = v instanceof Row ? (Row) v : null;
                // Touching the open row keeps it open so it can be dragged shut; a touch anywhere
                // else closes it.
                if (open != null && open != touched) {
                    open.scrollTo(0, 0);
                    open = null;
                }
                startScroll = touched == null ? 0 : touched.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dx means a drag to the left. From startScroll 0, a finger moved 40 px
                // left gives dx 40 and a scroll of 40.
                float dx = downX - ev.getX();
                // a mostly horizontal drag swipes the row; a vertical one scrolls the list
                if (touched != null && (swiping || Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY))) {
                    if (!swiping) {
                        // the list's own press, click and long press end here
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        swiping = true;
                    }
                    // With a 200 px menu, an open row (start 200) dragged 30 px further left
                    // clamps to 200. Dragged 250 px right, it clamps to 0.
                    touched.scrollTo((int) Math.max(0, Math.min(touched.menu.getWidth(), startScroll + dx)), 0);
                    // Consuming the move keeps ListView from also scrolling vertically.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    // snap open past half the menu width, else closed
                    boolean opened = touched.getScrollX() * 2 > touched.menu.getWidth();
                    touched.scrollTo(opened ? touched.menu.getWidth() : 0, 0);
                    open = opened ? touched : null;
                    swiping = false;
                    // Consumed, so the release is not taken as a click on the row.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view, and the menu laid out just right of it. */
    private class Row extends FrameLayout {
        /**
         * The adapter's view; null until the first getView.
         */
        View content;
        final LinearLayout menu;
        /**
         * Set on each bind, and read by the menu click when it happens, so the click reports the
         * row's current position.
         */
        int position;

        Row() {
            super(SwipeMenuListView.this.getContext());
            menu = new LinearLayout(getContext());
            final SwipeMenu swipeMenu = new SwipeMenu();
            // Without a creator the menu has no items and no width, so every swipe clamps to 0.
            if (creator != null) creator.create(swipeMenu);
            for (int i = 0; i < swipeMenu.items.size(); i++) {
                SwipeMenuItem item = swipeMenu.items.get(i);
                TextView view = new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                if (item.background != 0) view.setBackgroundResource(item.background);
                if (item.icon != 0) view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
                if (item.title != 0) view.setText(item.title);
                view.setTextColor(item.titleColor);
                view.setTextSize(item.titleSize);
                final int index = i;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollTo(0, 0);
                        open = null;
                        // The listener's boolean result is ignored; the row has already closed
                        // either way.
                        if (listener != null) listener.onMenuItemClick(position, swipeMenu, index);
                    }
                });
                menu.addView(view, new LinearLayout.LayoutParams(item.width, -1));
            }
            // Wrap width makes the menu as wide as the sum of its items' widths.
            addView(menu, new FrameLayout.LayoutParams(-2, -1));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // The menu sits just off the row's right edge. A 480 px row with a 200 px menu puts it
            // at 480 to 680, fully shown at scrollX 200.
            menu.layout(r - l, 0, r - l + menu.getMeasuredWidth(), b - t);
        }
    }
}
