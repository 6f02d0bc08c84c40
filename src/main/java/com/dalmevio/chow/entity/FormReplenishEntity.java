package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The form that turns a valuation house into a sale house (addSaleHouseFromValuationHouse /
 * checkSaleHouseFromValuationHouse): the valuation house uid and the uploaded photo urls.
 */
public class FormReplenishEntity implements ParserEntity, Serializable {
    private String uid;
    private ArrayList<String> photos;

    public FormReplenishEntity() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }
}
