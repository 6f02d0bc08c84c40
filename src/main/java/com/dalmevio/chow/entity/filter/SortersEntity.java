/*
 * Holds the sort options for three listing kinds: new homes, resale and rentals. EFilterList reads
 * each list by kind, stamps icons on its entries and places it last in the more tab. The accessor
 * names use underscores, unlike the fields.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.IParserEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SortersEntity implements IParserEntity, Serializable {

    private ArrayList<SortEntity> newHouse;
    private ArrayList<SortEntity> houseErp;
    private ArrayList<SortEntity> rent;

    public ArrayList<SortEntity> getHouse_erp() {
        return houseErp;
    }

    public ArrayList<SortEntity> getNew_house() {
        return newHouse;
    }

    public ArrayList<SortEntity> getRent() {
        return rent;
    }

    public void setHouse_erp(ArrayList<SortEntity> houseErp) {
        this.houseErp = houseErp;
    }

    public void setNew_house(ArrayList<SortEntity> newHouse) {
        this.newHouse = newHouse;
    }

    public void setRent(ArrayList<SortEntity> rent) {
        this.rent = rent;
    }
}
