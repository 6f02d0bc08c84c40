/*
 * Mutable, serializable bean built empty and filled through its setters, so each field stays null
 * until set. The field names text, desc, img, id and alter_info match keys of the card bodies that
 * EALLMessageMaker writes. Each getter returns its field as stored, with no default applied and no
 * check made.
 */
package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/** A house card handed to the chat screen. */
public class HouseDetailEntity implements Serializable {

    private String text;
    private String desc;
    private String img;
    private String type;
    private String alter_info;
    private String id;

    public HouseDetailEntity() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAlter_info(String alter_info) {
        this.alter_info = alter_info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getAlter_info() {
        return alter_info;
    }

    public String getId() {
        return id;
    }
}
