/*
 * Represents a business area as a filter choice. Its filter methods give the area name as title,
 * DISTRICT as type, no children and no icon, and warpEntity turns the area into selection
 * entities. When a query key is set, the area counts as near and yields one selection under that
 * key. Otherwise it yields a biz-area selection plus a position selection.
 */
package com.dalmevio.chow.entity;

import android.text.TextUtils;

import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.List;

public class BizArea implements IParserEntity, IFilterEntitySelections, Serializable {
    private String bizArea;
    private String district;
    private String districtId;
    private String bizAreaId;
    private String latitude;
    private String longitude;

    /**
     * Set only by the three-argument constructor; whether it is empty decides both isNear and the
     * shape of warpEntity's result.
     */
    @Ignore
    private String query;


    public BizArea() {
    }

    public BizArea(String bizArea, String bizAreaId) {
        this.bizArea = bizArea;
        this.bizAreaId = bizAreaId;
    }

    public BizArea(String bizArea, String query, String bizAreaId) {
        this(bizArea, bizAreaId);
        this.query = query;
    }

    /**
     * Leaves query unset, so warpEntity returns the two-selection form with these coordinates.
     */
    public BizArea(String bizArea, String bizAreaId, String latitude, String longitude) {
        this.bizArea = bizArea;
        this.bizAreaId = bizAreaId;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getBiz_area() {
        return bizArea;
    }

    public String getBiz_area_id() {
        return bizAreaId;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_id() {
        return districtId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean isNear() {
        return !TextUtils.isEmpty(query);
    }

    public void setBiz_area(String bizArea) {
        this.bizArea = bizArea;
    }

    public void setBiz_area_id(String bizAreaId) {
        this.bizAreaId = bizAreaId;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrict_id(String districtId) {
        this.districtId = districtId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public List<IFilterEntitySelections> getChildList() {
        // Callers must handle null, as a biz area has no child selections.
        return null;
    }

    @Override
    public String getFilterTitle() {
        return bizArea;
    }

    @Override
    public EFilterType getFilterType() {
        return EFilterType.DISTRICT;
    }

    @Override
    public boolean isCustomEntity() {
        return false;
    }

    @Override
    public void setIcon(int icon) {
    }

    @Override
    public int getIcon() {
        return -1;
    }

    @Override
    public SelectionEntity[] warpEntity() {
        if (TextUtils.isEmpty(query)) {
            // Without a query, the id goes under EFilterType.BIZ_AREA's query key. A second
            // selection with an empty title carries the coordinates as "latitude,longitude", so
            // 31.2 and 121.5 give "31.2,121.5".
            return new SelectionEntity[]{new SelectionEntity(bizArea, EFilterType.BIZ_AREA.getQuery(), bizAreaId),
                    new SelectionEntity("", "position", latitude + "," + longitude)};
        }
        return new SelectionEntity[]{new SelectionEntity(bizArea, query,  bizAreaId)};

    }

    @Override
    public String toString() {
        return bizArea;
    }
}
