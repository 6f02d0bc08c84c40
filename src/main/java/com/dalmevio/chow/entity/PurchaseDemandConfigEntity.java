package com.dalmevio.chow.entity;

/**
 * Purchase demand form config of a city (api.getPurchaseDemandConfig).
 * The first commit reads no member of it.
 */
public class PurchaseDemandConfigEntity implements ParserEntity {
    public PurchaseDemandConfigEntity() {
    }
}
