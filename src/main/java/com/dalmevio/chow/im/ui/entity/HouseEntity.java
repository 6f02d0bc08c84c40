package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/** Payload of a house invitation message (type 11). */
public class HouseEntity implements Serializable {

    private String text;

    public HouseEntity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
