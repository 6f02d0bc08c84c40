package com.dalmevio.chow.entity;

/**
 * A house row of a visit demand list (api.getVisitDemandHouseList).
 * The app reads none of its fields.
 */
public class VisitDemandHouseEntity implements ParserEntity {
    public VisitDemandHouseEntity() {
    }
}
