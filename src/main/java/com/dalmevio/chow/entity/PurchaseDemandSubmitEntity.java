/*
 * Carries the four fields of a purchase demand to be submitted: city id, region, room and price,
 * all Strings with no check here.
 */
package com.dalmevio.chow.entity;

/**
 * A purchase demand sent by api.purchaseDemandSubmitInfo / purchaseUpdateDemandSubmitInfo.
 * Fields set by ui.PurchaseRemandActivity.
 */
public class PurchaseDemandSubmitEntity implements ParserEntity {
    public PurchaseDemandSubmitEntity() {
    }

    /**
     * Shares its name with PurchaseDemandConfigEntity.city_id, but nothing here copies one into
     * the other.
     */
    private String city_id;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    private String room;

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
