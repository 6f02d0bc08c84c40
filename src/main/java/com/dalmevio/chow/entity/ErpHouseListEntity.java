/*
 * Holds one second-hand house row of a community listing as bound from JSON, mixing text fields
 * with numeric ones. sale_price and the room and hall counts are Strings shown as sent.
 * building_area, sale_price_unit, sale_price_diff and favorites are primitives that read as zero
 * when their key is absent.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A second-hand house row of a community house list (customer/searchSaleHouseList); also built
 * from a HouseBuyDetailEntity.
 */
public class ErpHouseListEntity implements ParserEntity, Serializable {
    /**
     * id and uid are both kept as sent; this class does not link one to the other.
     */
    private String id;
    private String uid;
    private String sale_price;
    /**
     * A primitive double, so a missing area reads as 0.0 rather than null, and a caller cannot
     * tell an absent value from a real zero.
     */
    private double building_area;
    private String biz_area;
    private String room_count;
    private String hall_count;
    private String community;
    private String district;
    private String towards;
    /**
     * Defaults to 0 when the key is missing, like every primitive field here.
     */
    private int favorites;
    private double sale_price_unit;
    /**
     * A float while the other numbers are doubles, so it carries less precision; a missing value
     * reads as 0.0f.
     */
    private float sale_price_diff;

    public ErpHouseListEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public double getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(double building_area) {
        this.building_area = building_area;
    }

    public String getBiz_area() {
        return biz_area;
    }

    public void setBiz_area(String biz_area) {
        this.biz_area = biz_area;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }

    public String getHall_count() {
        return hall_count;
    }

    public void setHall_count(String hall_count) {
        this.hall_count = hall_count;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public double getSale_price_unit() {
        return sale_price_unit;
    }

    public void setSale_price_unit(double sale_price_unit) {
        this.sale_price_unit = sale_price_unit;
    }

    public float getSale_price_diff() {
        return sale_price_diff;
    }

    public void setSale_price_diff(float sale_price_diff) {
        this.sale_price_diff = sale_price_diff;
    }
}
