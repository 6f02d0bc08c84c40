/*
 * Makes a ViewPager that loops and turns pages by itself. setAdapter wraps the given adapter in
 * AutoScrollPagerAdapter and starts on page 1. When scrolling settles on an end page, it jumps
 * without animation to the matching inner page. The turn Runnable moves one page forward and posts
 * itself again every interval ms, from startAutoScroll until the view is detached. A
 * GestureDetector watches every touch and maps the current page back to an index in the caller's
 * adapter for OnPageClickListener.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * ViewPager that wraps its adapter in AutoScrollPagerAdapter (an extra page at each end, so it
 * loops), slows page turns with AutoScrollFactorScroller and turns pages by itself.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Kept so setScrollFactgor can change the speed later, even if the reflective swap fails.
     */
    private final AutoScrollFactorScroller scroller;
    private final GestureDetector tapDetector;
    private OnPageClickListener pageClickListener;
    private int interval;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The runnable re-posts itself even when it does not turn a page, so the loop keeps
            // running until removeCallbacks.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new AutoScrollFactorScroller(context);
        try {
            // Replaces ViewPager's private mScroller field so animated page changes use this
            // scroller; if the field is missing or cannot be set, the default scroller is kept.
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(this, scroller);
        } catch (ReflectiveOperationException ignored) {
            // default scroller then
        }
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // from an end copy jump to the real page it shows
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                // E.g. count 5 holds inner pages 1 to 3: settling on 0 jumps to 3 and settling on
                // 4 jumps to 1, so the user never stops on an end page.
                if (state == SCROLL_STATE_IDLE && count > 1) {
                    if (getCurrentItem() == 0) {
                        setCurrentItem(count - 2, false);
                    } else if (getCurrentItem() == count - 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (pageClickListener != null && getAdapter() != null) {
                    int count = getAdapter().getCount();
                    int p = getCurrentItem();
                    // With count 5 (three inner pages), page 1 gives 0, page 3 gives 2, page 0
                    // gives 2 and page 4 gives 0.
                    pageClickListener.onPageClick(AutoScrollViewPager.this, count > 1 ? (p - 1 + count - 2) % (count - 2) : p);
                }
                // Returns false so the tap is not used up here and the pager still handles the
                // touch normally.
                return false;
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter == null ? null : new AutoScrollPagerAdapter(adapter));
        if (adapter != null && adapter.getCount() > 1) {
            // Page 0 holds an end page, so a multi-page adapter starts on page 1.
            setCurrentItem(1, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sees every event before normal dispatch, so taps are found even when a child view
        // consumes the touch.
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Page turns take factor times their normal duration. */
    public void setScrollFactgor(double factor) {
        scroller.setFactor(factor);
    }

    /**
     * Calling it again restarts the timer with the new delay instead of adding a second loop.
     */
    public void startAutoScroll(int delayMs) {
        interval = delayMs;
        removeCallbacks(turn);
        postDelayed(turn, delayMs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no callbacks run for a detached view; after reattaching,
        // startAutoScroll must be called again.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    public interface OnPageClickListener {
        /** position: index in the wrapped adapter. */
        void onPageClick(AutoScrollViewPager pager, int position);
    }
}
