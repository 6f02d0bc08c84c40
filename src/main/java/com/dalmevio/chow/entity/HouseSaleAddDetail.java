/*
 * Holds the fields of a sale house being created or updated: uid, community, area, expected price
 * and photo urls. The area and price are Strings and nothing here checks them, so validation must
 * happen before sending.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sale house sent by api.addSaleHouse / api.updateSaleHouse.
 */
public class HouseSaleAddDetail implements ParserEntity, Serializable {
    private String uid;

    public HouseSaleAddDetail() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String community;

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    private String building_area;

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
    }

    private String expect_price;

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    /**
     * Photo urls in the order given; the field stays null until setPhotos runs, and the list
     * passed in is the one stored.
     */
    private ArrayList<String> photos;

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }
}
