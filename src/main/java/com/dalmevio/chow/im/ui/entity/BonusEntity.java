package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/** Payload of a bonus (discuss) message (type 10). */
public class BonusEntity implements Serializable {

    private String text;

    public BonusEntity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
