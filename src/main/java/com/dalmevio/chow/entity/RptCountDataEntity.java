package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Report counts of a sale house detail (HouseBuyDetailEntity.rpt_count).
 * The first commit reads no member of it.
 */
public class RptCountDataEntity implements ParserEntity, Serializable {
    public RptCountDataEntity() {
    }
}
