package com.dalmevio.chow.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.util.StringUtils;

import java.io.Serializable;

/**
 * An agent (blacklist entry, visit or valuation agent, data/userInfo). letter is the sort key
 * of the blacklist and must not be empty there.
 */
public class AgentBase implements ParserEntity, Serializable {
    private String uid;
    private String user_name;
    private String company;
    private String user_avatar;
    private String im;
    private String letter;

    public AgentBase() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /** True when the key is empty or found in the name, company or letter (ignoring case). */
    public boolean containQueryKeyText(String key) {
        if (key == null || key.length() == 0) {
            return true;
        }
        String k = key.toLowerCase();
        return contains(user_name, k) || contains(company, k) || contains(letter, k);
    }

    private static boolean contains(String text, String lowerKey) {
        return text != null && text.toLowerCase().contains(lowerKey);
    }

    /**
     * The chat user for this agent: target is the jid without host (the uid when there is no
     * im), host "@203.0.113.10".
     */
    @JSONField(serialize = false)
    public UserEntity getUserEntity() {
        String target = (im == null || im.length() == 0) ? uid : StringUtils.getJIDWithoutHost(im);
        UserEntity user = new UserEntity(target, user_name, company, user_avatar, 0, 0);
        user.setHost("@203.0.113.10");
        return user;
    }
}
