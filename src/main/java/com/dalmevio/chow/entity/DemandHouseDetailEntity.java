package com.dalmevio.chow.entity;

/**
 * A buyer demand detail (api.getDemandHouseDetail, DemandHouseDetailListEntity.data).
 * The app reads none of its fields.
 */
public class DemandHouseDetailEntity implements ParserEntity {
    public DemandHouseDetailEntity() {
    }
}
