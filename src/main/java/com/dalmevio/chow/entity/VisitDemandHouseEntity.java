package com.dalmevio.chow.entity;

/**
 * A house row of a visit demand list (api.getVisitDemandHouseList).
 * The first commit reads no member of it.
 */
public class VisitDemandHouseEntity implements ParserEntity {
    public VisitDemandHouseEntity() {
    }
}
