package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A photo of a new house detail (HouseNewDetailEntity.photos).
 * The app reads none of its fields.
 */
public class PhotoNewEntity implements ParserEntity, Serializable {
    public PhotoNewEntity() {
    }
}
