package com.dalmevio.chow.entity;

/**
 * A buyer demand detail (api.getDemandHouseDetail, DemandHouseDetailListEntity.data).
 * The first commit reads no member of it.
 */
public class DemandHouseDetailEntity implements ParserEntity {
    public DemandHouseDetailEntity() {
    }
}
