/*
 * Holds one row of the customer's sale grid: its identifiers, a status code that picks the row
 * kind, title and price text, the assigned agent, a viewing time and the two survey lists. The
 * agent and each survey entry use SaleHouseAgentInfo, so the same agent fields apply in all three
 * places.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A house the customer sells, as listed in the sale grid. status is the row kind
 * (0,1,2,-2,4,5,6,7); see_time is epoch time; the survey lists are the agents still to survey and
 * those done.
 */
public class SaleHouseEntityV27 implements ParserEntity, Serializable {
    /**
     * id and house_id are separate values; this class does not derive one from the other.
     */
    private String id;
    private String house_id;
    /**
     * A primitive int, so a row without a status reads as 0, which is one of the listed kinds; a
     * missing key cannot be told apart from kind 0.
     */
    private int status;
    private String title;
    private String expect_price;
    private SaleHouseAgentInfo agent_info;
    /**
     * A long, so a missing value reads as 0, the start of the epoch; check for 0 before formatting
     * it as a date.
     */
    private long see_time;
    private String remaining_days;
    /**
     * Either survey list is null when its key is absent, so check it before iterating.
     */
    private ArrayList<SaleHouseAgentInfo> todo_survey_list;
    private ArrayList<SaleHouseAgentInfo> done_survey_list;

    public SaleHouseEntityV27() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public SaleHouseAgentInfo getAgent_info() {
        return agent_info;
    }

    public void setAgent_info(SaleHouseAgentInfo agent_info) {
        this.agent_info = agent_info;
    }

    public long getSee_time() {
        return see_time;
    }

    public void setSee_time(long see_time) {
        this.see_time = see_time;
    }

    public String getRemaining_days() {
        return remaining_days;
    }

    public void setRemaining_days(String remaining_days) {
        this.remaining_days = remaining_days;
    }

    public ArrayList<SaleHouseAgentInfo> getTodo_survey_list() {
        return todo_survey_list;
    }

    public void setTodo_survey_list(ArrayList<SaleHouseAgentInfo> todo_survey_list) {
        this.todo_survey_list = todo_survey_list;
    }

    public ArrayList<SaleHouseAgentInfo> getDone_survey_list() {
        return done_survey_list;
    }

    public void setDone_survey_list(ArrayList<SaleHouseAgentInfo> done_survey_list) {
        this.done_survey_list = done_survey_list;
    }
}
