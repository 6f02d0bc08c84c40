package com.dalmevio.chow.entity;

/**
 * A new valuation house sent by api.addValuationHouse.
 * The first commit reads no member of it.
 */
public class HouseEvaluateAddDetail implements ParserEntity {
    public HouseEvaluateAddDetail() {
    }
}
