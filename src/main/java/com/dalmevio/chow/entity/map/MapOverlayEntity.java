package com.dalmevio.chow.entity.map;

import com.dalmevio.chow.entity.ParserEntity;

/**
 * A map overlay (community marker) of api.getCommunityMap.
 * The app reads none of its fields.
 */
public class MapOverlayEntity implements ParserEntity {
    public MapOverlayEntity() {
    }
}
