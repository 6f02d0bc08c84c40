package com.dalmevio.chow.entity.map;

import com.dalmevio.chow.entity.ParserEntity;

/**
 * A map overlay (community marker) of api.getCommunityMap.
 * The first commit reads no member of it.
 */
public class MapOverlayEntity implements ParserEntity {
    public MapOverlayEntity() {
    }
}
