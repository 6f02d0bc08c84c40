/*
 * Holds one city's name, id, image and a flag for the city of the located position, with bean
 * accessors. toString returns the name, so anything that shows the object through toString shows
 * the city name.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A city the service runs in (data/cityAvailable). currentCity marks the city of the located
 * position.
 */
public class City implements ParserEntity, Serializable {
    private String name;
    private String id;
    private String image;
    /**
     * False unless set.
     */
    private boolean currentCity;

    public City() {
    }

    /**
     * image stays null and currentCity false.
     */
    public City(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        this.currentCity = currentCity;
    }

    @Override
    public String toString() {
        // Returns null when no name was set.
        return name;
    }
}
