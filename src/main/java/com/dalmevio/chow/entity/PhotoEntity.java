package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A photo of a sale or rent house detail.
 */
public class PhotoEntity implements ParserEntity, Serializable {
    private String thumb;

    public PhotoEntity() {
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
