/*
 * Keeps two boolean flags per house, keyed by a uid that only the constructor sets.
 */
package com.dalmevio.chow.im.db;

import com.dalmevio.chow.orm.SugarRecord;

import java.io.Serializable;

/** Per-house flags (table HOUSE_STATUS_ENTITY). */
public class HouseStatusEntity extends SugarRecord<HouseStatusEntity> implements Serializable {

    /**
     * No uniqueness is enforced here, so one row per house holds only if callers check before
     * inserting.
     */
    private String uid;
    private boolean show_bonus;
    private boolean jump_number;

    /**
     * The flags stay false and the uid null when this constructor is used.
     */
    public HouseStatusEntity() {
    }

    public HouseStatusEntity(String uid, boolean show_bonus, boolean jump_number) {
        this.uid = uid;
        this.show_bonus = show_bonus;
        this.jump_number = jump_number;
    }

    public String getUid() {
        return uid;
    }

    public boolean isShow_bonus() {
        return show_bonus;
    }

    public void setShow_bonus(boolean show_bonus) {
        this.show_bonus = show_bonus;
    }

    public boolean isJump_number() {
        return jump_number;
    }

    public void setJump_number(boolean jump_number) {
        this.jump_number = jump_number;
    }
}
