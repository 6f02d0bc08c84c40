package com.dalmevio.chow.ui.callback;

import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.util.List;

/**
 * Choices made in the drop-down filter panels (views.filter.list).
 */
public interface OnFilterViewClickCallBack {
    /** An area was picked; for "near" the district is null and bizArea.isNear() is true. */
    void onDistrictBizItemClicked(District district, BizArea bizArea);

    /** Price or "more" choices; each replaces the condition of its key (an empty value clears it). */
    void onSelectionsClicked(EFilterType type, List<SelectionEntity> selections);
}
