package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A notification row; id is the paging cursor of the next page.
 */
public class NotificationEntity implements ParserEntity, Serializable {
    private String id;
    private String content;
    /** e.g. "visit" (target_id = the visit id), "demand", "sale_house". */
    private String type;
    private String target_id;

    public NotificationEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
}
