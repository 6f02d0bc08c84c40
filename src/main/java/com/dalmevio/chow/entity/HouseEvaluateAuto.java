package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * An automatic valuation price. ValuationHouseShareImpl only tests instanceof on it; the
 * price interface views.IDetailValuatePriceAutoEntity (a UI type) is not implemented here.
 * The first commit reads no member of it.
 */
public class HouseEvaluateAuto implements ParserEntity, Serializable {
    public HouseEvaluateAuto() {
    }
}
