package com.dalmevio.chow.entity;

/**
 * A sale house detail (api.getSaleDetail).
 * The first commit reads no member of it.
 */
public class HouseSaleDetailEntity implements ParserEntity {
    public HouseSaleDetailEntity() {
    }
}
