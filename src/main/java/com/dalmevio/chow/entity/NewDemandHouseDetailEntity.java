package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A purchase demand row (api.getNewBuyHouseDemand).
 */
public class NewDemandHouseDetailEntity implements ParserEntity, Serializable {
    private String id;

    public NewDemandHouseDetailEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
