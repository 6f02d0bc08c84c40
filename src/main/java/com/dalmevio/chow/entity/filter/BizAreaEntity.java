/*
 * Holds a business area's name and id as two strings, accessed through underscore-named getters
 * and setters that differ from the field names.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;

public class BizAreaEntity implements ParserEntity, Serializable {

    private String bizArea;

    private String bizAreaId;

    public String getBiz_area() {

        return bizArea;
    }

    public String getBiz_area_id() {

        return bizAreaId;
    }

    public void setBiz_area(String bizArea) {

        this.bizArea = bizArea;
    }

    public void setBiz_area_id(String bizAreaId) {

        this.bizAreaId = bizAreaId;
    }
}
