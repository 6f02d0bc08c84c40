/*
 * Immutable payload of a push message, set once in the constructor. EALLMessageParser fills both
 * fields with "" when their keys are absent.
 */
package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/** Payload of a push message (type 9). */
public class PushEntity implements Serializable {

    private String text;
    private String subtype;

    public PushEntity(String text, String subtype) {
        this.text = text;
        this.subtype = subtype;
    }

    public String getText() {
        return text;
    }

    public String getSubtype() {
        return subtype;
    }
}
