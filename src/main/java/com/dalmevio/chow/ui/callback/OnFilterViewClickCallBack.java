package com.dalmevio.chow.ui.callback;

import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.util.List;

/**
 * Choices made in the drop-down filter views (views.filter.list).
 */
public interface OnFilterViewClickCallBack {
    /**
     * An area was picked. For a "near" entry the district is null and bizArea.isNear() is true.
     */
    void onDistrictBizItemClicked(District district, BizArea bizArea);

    /**
     * A price (or other single-list) choice, or the confirmed "more" choices. Each selection
     * replaces the condition with its key; an empty value clears that condition.
     */
    void onSelectionsClicked(EFilterType type, List<SelectionEntity> selections);
}
