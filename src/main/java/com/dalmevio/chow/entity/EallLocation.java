/*
 * Carries the customer's position as text fields, so it can be sent to the server as JSON and
 * passed whole through Serializable. Every field, latitude and longitude included, is a String, so
 * callers format coordinates before setting them and parse them after reading them.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * The customer's located position, sent by api.setCustomerLocation. Fields mirror the
 * LocationSharedPreference keys.
 */
public class EallLocation implements ParserEntity, Serializable {
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;
    /**
     * The full address text is set on its own, and nothing keeps it in step with the province,
     * city, street or number fields.
     */
    private String addrStr;
    /**
     * Kept as a String like every other field, so it holds exactly the text the caller set;
     * nothing here checks it as a number or for its range.
     */
    private String latitude;
    private String longitude;

    public EallLocation() {
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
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
}
