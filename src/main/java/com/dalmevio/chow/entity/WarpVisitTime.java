package com.dalmevio.chow.entity;

/**
 * Visit time data (api.getVisitTime).
 * The app reads none of its fields.
 */
public class WarpVisitTime implements ParserEntity {
    public WarpVisitTime() {
    }
}
