package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A home-page ad: image url and the page opened on a tap (empty = no click).
 * Only an image starting with "http" is loaded.
 */
public class ADEntity implements ParserEntity, Serializable {
    private String image;
    private String url;

    public ADEntity() {
    }

    public ADEntity(String image, String url) {
        this.image = image;
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
