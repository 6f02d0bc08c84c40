package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Report trend of a sale house detail (HouseBuyDetailEntity.rpt_trend).
 * The app reads none of its fields.
 */
public class RepTrend implements ParserEntity, Serializable {
    public RepTrend() {
    }
}
