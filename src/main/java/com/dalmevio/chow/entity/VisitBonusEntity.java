package com.dalmevio.chow.entity;

/**
 * A visit bonus history row (api.visitBonusHistory).
 * The first commit reads no member of it.
 */
public class VisitBonusEntity implements ParserEntity {
    public VisitBonusEntity() {
    }
}
