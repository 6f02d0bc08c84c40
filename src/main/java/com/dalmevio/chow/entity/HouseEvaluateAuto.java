package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * An automatic valuation price. ValuationHouseShareImpl only tests instanceof on it; the
 * price interface views.IDetailValuatePriceAutoEntity (a UI type) is not implemented here.
 * The app reads none of its fields.
 */
public class HouseEvaluateAuto implements ParserEntity, Serializable {
    public HouseEvaluateAuto() {
    }
}
