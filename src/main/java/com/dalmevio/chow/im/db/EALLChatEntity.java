/*
 * Stores one chat message as a SugarRecord row. update copies all eight stored fields from another
 * message onto this record and returns it, so the record's id stays while its content is replaced.
 */
package com.dalmevio.chow.im.db;

import com.dalmevio.chow.orm.SugarRecord;

import java.io.Serializable;

/** One chat message (table EALL_CHAT_ENTITY); date is epoch milliseconds as text. */
public class EALLChatEntity extends SugarRecord<EALLChatEntity> implements Serializable {

    private String target;
    private String me;
    /**
     * Millisecond text sorts as strings, which matches numeric order only while every value has
     * the same number of digits.
     */
    private String date;
    private String msg;
    // 1 read/played, 0 not yet (incoming audio)
    private int status;
    // -1 incoming, 1 outgoing
    private int direction;
    /**
     * Neither type nor length has a setter, and length has no getter, so both change only through
     * the constructor or update.
     */
    private int type;
    private int length;

    public EALLChatEntity() {
    }

    public EALLChatEntity(String target, String me, String date, String msg, int status, int direction,
                          int type, int length) {
        this.target = target;
        this.me = me;
        this.date = date;
        this.msg = msg;
        this.status = status;
        this.direction = direction;
        this.type = type;
        this.length = length;
    }

    public String getTarget() {
        return target;
    }

    public String getMe() {
        return me;
    }

    public String getMsg() {
        return msg;
    }

    public int getDirection() {
        return direction;
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    /** Copies the other message's fields onto this row (the id stays). */
    public EALLChatEntity update(EALLChatEntity other) {
        // Status is copied too, so an other holding 0 marks an already played message as unplayed
        // again.
        target = other.target;
        me = other.me;
        date = other.date;
        msg = other.msg;
        status = other.status;
        direction = other.direction;
        type = other.type;
        length = other.length;
        return this;
    }
}
