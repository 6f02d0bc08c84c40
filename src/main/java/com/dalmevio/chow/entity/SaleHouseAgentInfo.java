/*
 * Names one agent of a house the customer sells by id, IM handle and display name. The same type
 * serves both the single assigned agent and each entry of the survey lists.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * The agent of a house the customer sells (SaleHouseEntityV27.agent_info, survey lists).
 */
public class SaleHouseAgentInfo implements ParserEntity, Serializable {
    private String id;
    private String im;
    private String user_name;

    public SaleHouseAgentInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
