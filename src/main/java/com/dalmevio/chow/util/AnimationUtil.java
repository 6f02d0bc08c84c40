package com.dalmevio.chow.util;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * View animations on nineoldandroids.
 */
public class AnimationUtil {

    /** Scales the view (both axes) and fades it between the given values together. */
    public static void animateScaleAlpha(View view, long duration, float scaleFrom, float scaleTo,
                                         float alphaFrom, float alphaTo) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, scaleTo),
                ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, scaleTo),
                ObjectAnimator.ofFloat(view, "alpha", alphaFrom, alphaTo));
        set.setDuration(duration);
        set.start();
    }
}
