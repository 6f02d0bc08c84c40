package com.dalmevio.chow.views.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the filter bar; its tag is the EFilterType it opens (set by EFilterType).
 */
public class TabFilterView extends TextView {

    public TabFilterView(Context context, String title) {
        super(context);
        setText(title);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setTextColor(checked ? 0xffff6600 : Color.DKGRAY);
    }

    @Override
    public boolean performClick() {
        // Shown as chosen until RadioButtonManager.hideFilter unchecks it.
        setChecked(true);
        return super.performClick();
    }
}
