package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A visit of a sale house detail (HouseBuyDetailEntity.visit_list).
 * The first commit reads no member of it.
 */
public class SecondBuyHouseAgentVisistEntity implements ParserEntity, Serializable {
    public SecondBuyHouseAgentVisistEntity() {
    }
}
