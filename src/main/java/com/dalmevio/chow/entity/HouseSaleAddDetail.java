package com.dalmevio.chow.entity;

import java.io.Serializable;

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
}
