package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A notification row; id is the paging cursor of the next page.
 */
public class NotificationEntity implements ParserEntity, Serializable {
    private String id;

    public NotificationEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
