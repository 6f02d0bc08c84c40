package com.dalmevio.chow.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * An agent row of the agent lists and of a rent detail (HouseRentDetailEntity.agent).
 * im is the agent's jid (it may carry the host).
 */
public class HouseBuyAgentEntity implements ParserEntity, Serializable {
    private String uid;
    private String im;
    private String user_name;
    private String company_name;
    private String avatar;

    public HouseBuyAgentEntity() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The same agent as an AgentBase (for the head image). */
    @JSONField(serialize = false)
    public AgentBase getAgentBase() {
        AgentBase base = new AgentBase();
        base.setUid(uid);
        base.setUser_name(user_name);
        base.setCompany(company_name);
        base.setUser_avatar(avatar);
        base.setIm(im);
        return base;
    }
}
