package com.dalmevio.chow.entity;

/**
 * A report sent by api.reportVisit / api.reportHouse.
 * The first commit reads no member of it.
 */
public class ReportHouseEntity implements ParserEntity {
    public ReportHouseEntity() {
    }
}
