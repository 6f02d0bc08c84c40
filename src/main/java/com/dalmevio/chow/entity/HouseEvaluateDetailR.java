/*
 * Holds a valuation house as parsed from its detail response, with its linked sale house and the
 * photo urls gathered for it. getFormReplenishEntity bridges to the conversion step: it copies uid
 * and photos into a new form that is sent to turn this valuation into a sale house. The form
 * getter is excluded from JSON output, so serializing this detail adds no formReplenishEntity key.
 */
package com.dalmevio.chow.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A valuation house detail (api.valuationHouseDetail). photos are the uploaded photo urls
 * set before the house is turned into a sale house.
 */
public class HouseEvaluateDetailR implements ParserEntity, Serializable {
    private String uid;
    private String community;
    private String building_no;
    private String unit_no;
    private String room_no;
    /**
     * The area and all the counts are Strings kept as the server sends them; callers parse them
     * when they need numbers.
     */
    private String building_area;
    private String room_count;
    private String hall_count;
    private String washroom_count;
    private String carport_count;
    private String decoration;
    private String towards;
    /**
     * five_years and unique_house are also Strings, not booleans, so compare their text rather
     * than testing them as flags.
     */
    private String five_years;
    private String unique_house;
    /**
     * Null when the response carries no sale_house object.
     */
    private HouseSaleEntity sale_house;
    /**
     * Null until the parser or setPhotos fills it; getFormReplenishEntity passes this same
     * reference on.
     */
    private ArrayList<String> photos;

    public HouseEvaluateDetailR() {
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

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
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

    public String getWashroom_count() {
        return washroom_count;
    }

    public void setWashroom_count(String washroom_count) {
        this.washroom_count = washroom_count;
    }

    public String getCarport_count() {
        return carport_count;
    }

    public void setCarport_count(String carport_count) {
        this.carport_count = carport_count;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public String getFive_years() {
        return five_years;
    }

    public void setFive_years(String five_years) {
        this.five_years = five_years;
    }

    public String getUnique_house() {
        return unique_house;
    }

    public void setUnique_house(String unique_house) {
        this.unique_house = unique_house;
    }

    public HouseSaleEntity getSale_house() {
        return sale_house;
    }

    public void setSale_house(HouseSaleEntity sale_house) {
        this.sale_house = sale_house;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    /** The form for a sale house made from this valuation house: its uid and photos. */
    @JSONField(serialize = false)
    public FormReplenishEntity getFormReplenishEntity() {
        // A fresh form is built on every call, so setting its uid later does not change this
        // detail.
        FormReplenishEntity form = new FormReplenishEntity();
        form.setUid(uid);
        // Hands over the same list, not a copy: a url added to the form's list also appears here,
        // and a null list stays null.
        form.setPhotos(photos);
        return form;
    }
}
