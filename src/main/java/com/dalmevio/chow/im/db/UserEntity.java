package com.dalmevio.chow.im.db;

import com.dalmevio.chow.orm.SugarRecord;

import java.io.Serializable;

/** A chat peer (table USER_ENTITY); target is the bare JID localpart. */
public class UserEntity extends SugarRecord<UserEntity> implements Serializable {

    private String target;
    private String nickname;
    private String company;
    private String avatar;
    private String host;
    // passed as 0,0 by every caller; meaning unknown
    private int flag1;
    private int flag2;

    public UserEntity() {
    }

    public UserEntity(String target, String nickname, String company, String avatar, int flag1, int flag2) {
        this.target = target;
        this.nickname = nickname;
        this.company = company;
        this.avatar = avatar;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** Copies the other user's fields onto this row (the id stays). */
    public UserEntity update(UserEntity other) {
        target = other.target;
        nickname = other.nickname;
        company = other.company;
        avatar = other.avatar;
        host = other.host;
        flag1 = other.flag1;
        flag2 = other.flag2;
        return this;
    }
}
