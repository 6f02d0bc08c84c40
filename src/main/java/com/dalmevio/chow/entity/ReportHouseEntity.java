package com.dalmevio.chow.entity;

/**
 * A report sent by api.reportVisit / api.reportHouse.
 * The app reads none of its fields.
 */
public class ReportHouseEntity implements ParserEntity {
    public ReportHouseEntity() {
    }
}
