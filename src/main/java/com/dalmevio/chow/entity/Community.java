/*
 * Holds a community's id, name, sort letter and coordinates, all as strings, with snake_case bean
 * accessors that match the JSON keys. toString returns the name, so anything that shows the object
 * through toString shows the community name.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A community (housing estate) from the community searches; letter is the sort key.
 */
public class Community implements ParserEntity, Serializable {
    private String community_id;
    private String community;
    private String letter;
    /**
     * Latitude and longitude are kept as text; users must parse them and handle null or
     * non-numeric values.
     */
    private String latitude;
    private String longitude;

    public Community() {
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Returns null when no name was set.
        return community;
    }
}
