package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Reply of customer/checkUpgrade; a null new_version means no update.
 */
public class UpdateEntity implements ParserEntity, Serializable {
    private String new_version;

    public UpdateEntity() {
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }
}
