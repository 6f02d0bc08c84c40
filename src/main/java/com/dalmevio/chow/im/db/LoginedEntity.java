package com.dalmevio.chow.im.db;

import com.dalmevio.chow.orm.SugarRecord;

import java.io.Serializable;

/** An IM account that has logged in on this device (table LOGINED_ENTITY). */
public class LoginedEntity extends SugarRecord<LoginedEntity> implements Serializable {

    private String uid;

    public LoginedEntity() {
    }

    public LoginedEntity(String uid) {
        this.uid = uid;
    }
}
