/*
 * Holds the parsed list of buyer demand details for one visit; the parser fills it through
 * setData, and getData hands back that same list.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The buyer demands of a visit (api.getHouseDemand): JSON {data:[...]}.
 */
public class DemandHouseDetailListEntity implements ParserEntity, Serializable {
    /**
     * Null until setData is called, so a response without a data array leaves it null.
     */
    private ArrayList<DemandHouseDetailEntity> data;

    public DemandHouseDetailListEntity() {
    }

    public ArrayList<DemandHouseDetailEntity> getData() {
        return data;
    }

    public void setData(ArrayList<DemandHouseDetailEntity> data) {
        this.data = data;
    }
}
