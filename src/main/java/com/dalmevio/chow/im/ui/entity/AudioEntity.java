package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/** Payload of an audio message (type 4); length in seconds. */
public class AudioEntity implements Serializable {

    private int length;

    public AudioEntity(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
