package com.dalmevio.chow.im.db;

import com.dalmevio.chow.orm.SugarRecord;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;

/** One conversation per (target, me) (table EALL_CONVERSATION_ENTITY); count = unread messages. */
public class EALLConversationEntity extends SugarRecord<EALLConversationEntity> implements Serializable {

    private String target;
    private String me;
    private String date;
    private String msg;
    // -1 welcome, 0 incoming, 1 outgoing
    private int state;
    private int count;
    // not stored: getUser() looks the user up by target when unset
    @Ignore
    private UserEntity user;

    public EALLConversationEntity() {
    }

    public EALLConversationEntity(String target, String me, String date, String msg, int state, int count) {
        this.target = target;
        this.me = me;
        this.date = date;
        this.msg = msg;
        this.state = state;
        this.count = count;
    }

    public String getTarget() {
        return target;
    }

    public String getMe() {
        return me;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public UserEntity getUser() {
        if (user == null && target != null) {
            user = ChowDBManager.getUser(target);
        }
        return user;
    }

    /** Takes the other conversation's summary, date and state; withCount also takes its count. */
    public EALLConversationEntity update(EALLConversationEntity other, boolean withCount) {
        date = other.date;
        msg = other.msg;
        state = other.state;
        if (withCount) count = other.count;
        if (other.user != null) user = other.user;
        return this;
    }
}
