package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Report counts of a sale house detail (HouseBuyDetailEntity.rpt_count).
 * The app reads none of its fields.
 */
public class RptCountDataEntity implements ParserEntity, Serializable {
    public RptCountDataEntity() {
    }
}
