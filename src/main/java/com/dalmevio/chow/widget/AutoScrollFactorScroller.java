/*
 * Stretches every startScroll duration by a multiplier, so a ViewPager or other scroller user can
 * slow its page animations without touching its own timing code.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class AutoScrollFactorScroller extends Scroller {

    private double factor = 1.0;     //值越大，速度越慢

    public AutoScrollFactorScroller(Context context) {
        super(context);
    }

    public AutoScrollFactorScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public double getFactor() {
        return factor;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The result is truncated to int, so 250 ms with factor 1.5 gives 375 ms, and a factor
        // below 1 speeds the scroll up.
        super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
    }
}
