package com.dalmevio.chow.entity;

/**
 * A new valuation house sent by api.addValuationHouse.
 * The app reads none of its fields.
 */
public class HouseEvaluateAddDetail implements ParserEntity {
    public HouseEvaluateAddDetail() {
    }
}
