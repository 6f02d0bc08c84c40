package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Marker for entities that the API parsers build from JSON (fastjson binds them through their
 * setters). It adds no method; it extends Serializable so entities can travel in Intents and
 * Bundles.
 */
public interface ParserEntity extends Serializable {
}
