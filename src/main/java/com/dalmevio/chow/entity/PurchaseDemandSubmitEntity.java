package com.dalmevio.chow.entity;

/**
 * A purchase demand sent by api.purchaseDemandSubmitInfo / purchaseUpdateDemandSubmitInfo.
 * The first commit reads no member of it.
 */
public class PurchaseDemandSubmitEntity implements ParserEntity {
    public PurchaseDemandSubmitEntity() {
    }
}
