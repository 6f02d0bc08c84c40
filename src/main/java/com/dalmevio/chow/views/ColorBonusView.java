/*
 * A TextView banner that becomes visible with a half-second fade from fully transparent to opaque
 * when showWithAnim is called.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/** The chat tab's bonus banner. */
public class ColorBonusView extends TextView {

    public ColorBonusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the banner, fading in. */
    public void showWithAnim() {
        // Visibility is set before the animation starts, so the fade plays on a view that is
        // already laid out and drawn.
        setVisibility(VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(500);
        startAnimation(fade);
    }
}
