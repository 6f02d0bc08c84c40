package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Whether the customer has a purchase demand (api.getHaveBuyHouse).
 */
public class HaveBuyHouse implements ParserEntity, Serializable {
    private boolean buy_house;

    public HaveBuyHouse() {
    }

    public boolean isBuy_house() {
        return buy_house;
    }

    public void setBuy_house(boolean buy_house) {
        this.buy_house = buy_house;
    }
}
