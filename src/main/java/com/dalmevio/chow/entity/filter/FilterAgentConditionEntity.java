/*
 * Holds the two query values of an agent list request as unchecked strings.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;

/**
 * Query of the agent list (customer/getAgentList): city and the recommend flag ("1").
 */
public class FilterAgentConditionEntity implements ParserEntity, Serializable {
    private String city_id;
    /**
     * Text, not a boolean: only the string "1" is the recommend flag, so any other value, null
     * included, is not.
     */
    private String is_recommend;

    public FilterAgentConditionEntity() {
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }
}
