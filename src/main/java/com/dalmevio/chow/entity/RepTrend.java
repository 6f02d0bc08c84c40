package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Report trend of a sale house detail (HouseBuyDetailEntity.rpt_trend).
 * The first commit reads no member of it.
 */
public class RepTrend implements ParserEntity, Serializable {
    public RepTrend() {
    }
}
