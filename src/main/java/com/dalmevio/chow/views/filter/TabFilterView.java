package com.dalmevio.chow.views.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the filter bar. Its tag holds the EFilterType it opens (set by EFilterType).
 */
public class TabFilterView extends TextView implements Checkable {
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_CHECKED = Color.parseColor("#ff6600");

    private boolean checked;

    public TabFilterView(Context context, String title) {
        super(context);
        setText(title);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // Tabs share the bar's width equally.
        setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        setClickable(true);
        refreshState();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        // A clicked tab shows as selected until RadioButtonManager.hideFilter unchecks it.
        setChecked(true);
        return super.performClick();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refreshState() {
        setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        setSelected(checked);
    }
}
