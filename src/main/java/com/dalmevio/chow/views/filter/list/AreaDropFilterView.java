/*
 * A drop-down area panel that holds a single TwoLevelLinear and forwards data, reset, the "near"
 * entry settings, and the click callback to it. The panel itself draws nothing else.
 */
package com.dalmevio.chow.views.filter.list;

import android.content.Context;

import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;
import com.dalmevio.chow.widget.TwoLevelLinear;

import java.util.List;

/**
 * District / business-area panel with an optional "near" entry (a TwoLevelLinear).
 */
public class AreaDropFilterView extends AbsDropFilter {
    /**
     * Created once in the constructor and kept for the panel's lifetime; getTwoLevelLinear exposes
     * the same instance.
     */
    private final TwoLevelLinear twoLevelLinear;

    public AreaDropFilterView(Context context, EFilterType type) {
        super(context, type);
        twoLevelLinear = new TwoLevelLinear(context);
        addView(twoLevelLinear);
    }

    public TwoLevelLinear getTwoLevelLinear() {
        return twoLevelLinear;
    }

    public void setIsShowNear(boolean isShowNear) {
        twoLevelLinear.setIsShowNear(isShowNear);
    }

    public void setAreaListNearEnable(boolean isEnable) {
        twoLevelLinear.setNearEnable(isEnable);
    }

    @Override
    public void setListener(OnFilterViewClickCallBack listener) {
        // The callback is stored in the base class and also handed to the TwoLevelLinear, so
        // clicks inside the list reach the same listener.
        super.setListener(listener);
        twoLevelLinear.setOnFilterViewClickCallBack(listener);
    }

    @Override
    public void fillData(List list) {
        twoLevelLinear.fillData(list);
    }

    @Override
    public void reset() {
        twoLevelLinear.reset();
    }
}
