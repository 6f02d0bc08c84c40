package com.dalmevio.chow.views.filter.list;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;

import java.util.List;

/**
 * A drop-down filter panel shown under the filter bar (module.RadioButtonManager).
 */
public abstract class AbsDropFilter extends FrameLayout {
    protected final EFilterType type;
    protected OnFilterViewClickCallBack listener;

    public AbsDropFilter(Context context, EFilterType type) {
        super(context);
        this.type = type;
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnFilterViewClickCallBack listener) {
        this.listener = listener;
    }

    /** Shows the choices (the element type depends on the panel). */
    public abstract void fillData(List list);

    /** Clears the choice shown as selected. */
    public abstract void reset();
}
