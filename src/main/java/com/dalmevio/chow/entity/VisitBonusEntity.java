package com.dalmevio.chow.entity;

/**
 * A visit bonus history row (api.visitBonusHistory).
 * The app reads none of its fields.
 */
public class VisitBonusEntity implements ParserEntity {
    public VisitBonusEntity() {
    }
}
