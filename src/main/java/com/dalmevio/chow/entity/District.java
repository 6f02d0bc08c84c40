/*
 * Models a district from the search config and lets it act as a node in the filter tree.
 * getChildList exposes its biz areas as child entries, getFilterTitle and toString show the
 * district name, and warpEntity turns a choice of this district into one request selection. The
 * filter-only getters are kept out of JSON output, so serializing a district adds no extra keys
 * for them.
 */
package com.dalmevio.chow.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A district of the search config with its biz areas. As a filter entry it selects the district
 * id under EFilterType.DISTRICT's request key; its children are the biz areas.
 */
public class District implements ParserEntity, IFilterEntitySelections, Serializable {
    private String district;
    private String district_id;
    /**
     * The children of this district in the filter tree; it may be null when the config lists none.
     */
    private ArrayList<BizArea> biz_area;
    /** Icon a filter list may set; not part of the JSON. */
    @Ignore
    private int icon;

    public District() {
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public ArrayList<BizArea> getBiz_area() {
        return biz_area;
    }

    public void setBiz_area(ArrayList<BizArea> biz_area) {
        this.biz_area = biz_area;
    }

    @Override
    @JSONField(serialize = false)
    public List<IFilterEntitySelections> getChildList() {
        // Copies biz_area into a new list typed as the interface, because an ArrayList<BizArea>
        // cannot be returned as a List<IFilterEntitySelections>. A null biz_area gives null rather
        // than an empty list, so callers must check.
        return biz_area == null ? null : new ArrayList<IFilterEntitySelections>(biz_area);
    }

    @Override
    @JSONField(serialize = false)
    public String getFilterTitle() {
        return district;
    }

    @Override
    @JSONField(serialize = false)
    public EFilterType getFilterType() {
        return EFilterType.DISTRICT;
    }

    @Override
    public boolean isCustomEntity() {
        return false;
    }

    @Override
    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public SelectionEntity[] warpEntity() {
        // Builds exactly one selection from the name, the DISTRICT request key and district_id, in
        // that order; a null id is passed through unchanged.
        return new SelectionEntity[]{new SelectionEntity(district, EFilterType.DISTRICT.getQuery(), district_id)};
    }

    @Override
    public String toString() {
        return district;
    }
}
