/*
 * Describes one sort option, with a display title, a sorter value, an order value and an icon, so
 * it can appear as an entry in a filter list. Selecting it expands into two query selections.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.List;

public class SortEntity implements ParserEntity, IFilterEntitySelections, Serializable {

    private String title;
    private String sorter;
    private String order;
    @Ignore
    private int icon;

    @Override
    public List<IFilterEntitySelections> getChildList() {
        // Returns null rather than an empty list, so callers walking children must check for null.
        return null;
    }

    @Override
    public String getFilterTitle() {
        return title;
    }

    @Override
    public EFilterType getFilterType() {
        // Always reports SORT, though warpEntity emits its values under the ORDER and SORTER query
        // keys.
        return EFilterType.SORT;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    public String getOrder() {
        return order;
    }

    public String getSorter() {
        return sorter;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isCustomEntity() {
        return false;
    }

    @Override
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSorter(String sorter) {
        this.sorter = sorter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }

    /**
     * Produces exactly two selections, order first and sorter second, both labelled with the
     * title. Applying one sort option therefore sets both query parameters together.
     */
    @Override
    public SelectionEntity[] warpEntity() {
        return new SelectionEntity[]{new SelectionEntity(title, EFilterType.ORDER.getQuery(), order),
                new SelectionEntity(title, EFilterType.SORTER.getQuery(), sorter)};
    }

}
