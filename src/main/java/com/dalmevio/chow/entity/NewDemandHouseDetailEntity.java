/*
 * Holds one purchase demand row as text: its id plus the community, region, room and price wishes,
 * each a String shown as sent.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A purchase demand row (api.getNewBuyHouseDemand).
 */
public class NewDemandHouseDetailEntity implements ParserEntity, Serializable {
    /**
     * The only key of the row, and nothing here checks it for null or empty.
     */
    private String id;
    private String community;
    private String region;
    private String room;
    /**
     * The price is text, not a number, so any range or unit stays inside the string.
     */
    private String price;

    public NewDemandHouseDetailEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
