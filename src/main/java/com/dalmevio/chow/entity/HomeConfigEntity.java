/*
 * Carries configuration lists of ADEntity and TypeName entries: ad and list are stored and
 * returned as set, while getItem ignores the stored item list.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeConfigEntity implements ParserEntity, Serializable{
    private ArrayList<ADEntity> ad;
    private ArrayList<TypeName> item;
    private ArrayList<TypeName> list;

    public ArrayList<ADEntity> getAd() {
        return ad;
    }
    public ArrayList<TypeName> getItem() {
        // Each call replaces the field with a new list of the same four fixed TypeName entries, so
        // anything passed to setItem is discarded on the next read.
        item=new ArrayList<TypeName>();
        item.add(new TypeName("second_house","二手房"));
        item.add(new TypeName("map_house","地图看房"));
        item.add(new TypeName("new_house","新房"));
        item.add(new TypeName("rent_house","租房"));
        return item;
    }

    public ArrayList<TypeName> getList() {
        return list;
    }

    public void setAd(ArrayList<ADEntity> ad) {
        this.ad = ad;
    }
    public void setItem(ArrayList<TypeName> item) {
        this.item = item;
    }
    public void setList(ArrayList<TypeName> list) {
        this.list = list;
    }
}
