/*
 * Holds one visit as plain fields, each with a getter and a setter that store values unchecked, so
 * nulls and any server text pass through unchanged. Bonus and time stay strings, so the caller
 * converts them before comparing or formatting.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A visit (customer/getVisit). bonus_id "0" means no bonus; visit_time is epoch digits.
 */
public class VistInfoEntity implements ParserEntity, Serializable {
    private String id;
    /**
     * Kept as text, so a no-bonus check compares with the string "0"; a null here is not the same
     * as "0".
     */
    private String bonus_id;
    private String bonus;
    private String client_name;
    private String client_gender;
    /**
     * Long.parseLong throws on null or empty text, so a missing time fails any parse.
     */
    private String visit_time;
    private String note;
    /**
     * Java serialization of a visit also serializes these nested objects, and fails if a set one's
     * class is not Serializable.
     */
    private AgentBase agent;
    private HouseSaleEntity sale_house;

    public VistInfoEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getClient_gender() {
        return client_gender;
    }

    public void setClient_gender(String client_gender) {
        this.client_gender = client_gender;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public AgentBase getAgent() {
        return agent;
    }

    public void setAgent(AgentBase agent) {
        this.agent = agent;
    }

    public HouseSaleEntity getSale_house() {
        return sale_house;
    }

    public void setSale_house(HouseSaleEntity sale_house) {
        this.sale_house = sale_house;
    }
}
