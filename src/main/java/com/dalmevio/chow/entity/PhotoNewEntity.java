package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A photo of a new house detail (HouseNewDetailEntity.photos).
 * The first commit reads no member of it.
 */
public class PhotoNewEntity implements ParserEntity, Serializable {
    public PhotoNewEntity() {
    }
}
