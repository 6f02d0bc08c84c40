package com.dalmevio.chow.entity;

/**
 * Visit time data (api.getVisitTime).
 * The first commit reads no member of it.
 */
public class WarpVisitTime implements ParserEntity {
    public WarpVisitTime() {
    }
}
