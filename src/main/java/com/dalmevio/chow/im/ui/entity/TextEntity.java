package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/** Payload of a text message (type 0). */
public class TextEntity implements Serializable {

    private String text;

    public TextEntity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
