package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A visit of a sale house detail (HouseBuyDetailEntity.visit_list).
 * The app reads none of its fields.
 */
public class SecondBuyHouseAgentVisistEntity implements ParserEntity, Serializable {
    public SecondBuyHouseAgentVisistEntity() {
    }
}
