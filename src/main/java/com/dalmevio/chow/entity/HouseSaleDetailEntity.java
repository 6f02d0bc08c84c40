package com.dalmevio.chow.entity;

/**
 * A sale house detail (api.getSaleDetail).
 * The app reads none of its fields.
 */
public class HouseSaleDetailEntity implements ParserEntity {
    public HouseSaleDetailEntity() {
    }
}
