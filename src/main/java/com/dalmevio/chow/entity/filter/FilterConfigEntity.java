package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Search config of a city (customer/getSearchConfig): the filter conditions, the sorters per
 * listing kind (JSON key sorters_all) and the districts. Cached in FilterConfigSharePreference.
 */
public class FilterConfigEntity implements ParserEntity, Serializable {
    private ConditionsEntity conditions;
    private SortersEntity sorters_all;
    private ArrayList<District> districts;

    public FilterConfigEntity() {
    }

    public ConditionsEntity getConditions() {
        return conditions;
    }

    public void setConditions(ConditionsEntity conditions) {
        this.conditions = conditions;
    }

    public SortersEntity getSorters_all() {
        return sorters_all;
    }

    public void setSorters_all(SortersEntity sorters_all) {
        this.sorters_all = sorters_all;
    }

    public ArrayList<District> getDistricts() {
        return districts;
    }

    public void setDistricts(ArrayList<District> districts) {
        this.districts = districts;
    }
}
