/*
 * Groups the filter conditions parsed from the filter configuration, one Condition per filterable
 * attribute, along with a city list. EFilterList reaches these through
 * FilterConfigEntity.getConditions() and reads each Condition's getSelections() to fill the filter
 * tabs.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ConditionsEntity implements ParserEntity, Serializable {
    /**
     * EFilterList reads the following conditions, and these must be non-null when that listing
     * type is built. New homes use average_price, property_type, property_limit and decoration.
     * Resale uses sale_price, room_count, building_area and towards. Rentals use rental_price and
     * room_count.
     */
    private Condition average_price;
    private Condition property_type;
    private Condition property_limit;
    private Condition decoration;
    private Condition rental_price;
    private Condition room_count;
    private Condition hall_count;
    private Condition washroom_count;
    private Condition sale_price;
    private Condition building_area;
    private Condition towards;

    /**
     * Kept as a concrete ArrayList so it can be serialized along with the entity; it is returned
     * as the same list, not a copy.
     */
    private ArrayList<City> cities;

    public Condition getAverage_price() {
        return average_price;
    }

    public Condition getBuilding_area() {
        return building_area;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public Condition getDecoration() {
        return decoration;
    }

    public Condition getHall_count() {
        return hall_count;
    }

    public Condition getProperty_limit() {
        return property_limit;
    }

    public Condition getProperty_type() {
        return property_type;
    }

    public Condition getRental_price() {
        return rental_price;
    }

    public Condition getRoom_count() {
        return room_count;
    }

    public Condition getSale_price() {
        return sale_price;
    }

    public Condition getTowards() {
        return towards;
    }

    public Condition getWashroom_count() {
        return washroom_count;
    }

    public void setAverage_price(Condition average_price) {
        this.average_price = average_price;
    }

    public void setBuilding_area(Condition building_area) {
        this.building_area = building_area;
    }

    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }

    public void setDecoration(Condition decoration) {
        this.decoration = decoration;
    }

    public void setHall_count(Condition hall_count) {
        this.hall_count = hall_count;
    }

    public void setProperty_limit(Condition property_limit) {
        this.property_limit = property_limit;
    }

    public void setProperty_type(Condition property_type) {
        this.property_type = property_type;
    }

    public void setRental_price(Condition rental_price) {
        this.rental_price = rental_price;
    }

    public void setRoom_count(Condition room_count) {
        this.room_count = room_count;
    }

    public void setSale_price(Condition sale_price) {
        this.sale_price = sale_price;
    }

    public void setTowards(Condition towards) {
        this.towards = towards;
    }

    public void setWashroom_count(Condition washroom_count) {
        this.washroom_count = washroom_count;
    }

    @Override
    public String toString() {
        // Requires property_type and its selection list to be non-null, or a NullPointerException
        // is thrown.
        return property_type.getSelections().toString() + "  -- " + property_type.getSelections().toString();
    }
}
