package com.dalmevio.chow.entity;

/**
 * Purchase demand form config of a city (api.getPurchaseDemandConfig).
 * city_id and city are read by ui.PurchaseRemandActivity.
 */
public class PurchaseDemandConfigEntity implements ParserEntity {
    public PurchaseDemandConfigEntity() {
    }

    private String city_id;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
