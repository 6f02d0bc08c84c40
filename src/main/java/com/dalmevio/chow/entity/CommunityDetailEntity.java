package com.dalmevio.chow.entity;

/**
 * Community detail page data (api.getCommunityDetailEntity).
 * The app reads none of its fields.
 */
public class CommunityDetailEntity implements ParserEntity {
    public CommunityDetailEntity() {
    }
}
