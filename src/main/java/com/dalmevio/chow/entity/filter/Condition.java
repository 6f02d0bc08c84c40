package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One filter condition of the search config (price, room count, ...): the selections it offers.
 */
public class Condition implements ParserEntity, Serializable {
    private ArrayList<SelectionEntity> selections;

    public Condition() {
    }

    public ArrayList<SelectionEntity> getSelections() {
        return selections;
    }

    public void setSelections(ArrayList<SelectionEntity> selections) {
        this.selections = selections;
    }
}
