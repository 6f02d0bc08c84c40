package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.util.List;

/**
 * An entry a filter drop-down can show and turn into request selections.
 */
public interface IFilterEntitySelections {
    /** Nested entries (a district's biz areas), or null for a leaf. */
    List<IFilterEntitySelections> getChildList();

    String getFilterTitle();

    EFilterType getFilterType();

    /** True for an entry the user typed in (a custom range). */
    boolean isCustomEntity();

    void setIcon(int icon);

    int getIcon();

    /** The request selections this entry stands for (at least one). */
    SelectionEntity[] warpEntity();
}
