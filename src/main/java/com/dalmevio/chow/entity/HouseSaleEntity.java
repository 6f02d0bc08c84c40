/*
 * Identifies a house the customer sells by its uid and its address parts: community, building,
 * unit and room number. Each part is a separate String and no combined address is kept, so a
 * display label must be put together by the caller.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A house the customer sells (the detail returned by addSaleHouse / the valuation routes,
 * VistInfoEntity.sale_house, HouseEvaluateDetailR.sale_house).
 */
public class HouseSaleEntity implements ParserEntity, Serializable {
    private String uid;
    private String community;
    /**
     * The building, unit and room numbers are Strings, so values with letters or leading zeros
     * keep their exact text.
     */
    private String building_no;
    private String unit_no;
    private String room_no;

    public HouseSaleEntity() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }
}
