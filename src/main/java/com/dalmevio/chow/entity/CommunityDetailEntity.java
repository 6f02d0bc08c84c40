package com.dalmevio.chow.entity;

/**
 * Community detail page data (api.getCommunityDetailEntity).
 * The first commit reads no member of it.
 */
public class CommunityDetailEntity implements ParserEntity {
    public CommunityDetailEntity() {
    }
}
