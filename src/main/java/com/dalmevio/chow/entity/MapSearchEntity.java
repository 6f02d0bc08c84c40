/*
 * Holds one map-search listing with its location, price, layout and counters, each stored exactly
 * as set, with no validation or conversion in any accessor. Every field has a plain getter and
 * setter, so the object is filled field by field and read back the same way, and no method reads
 * one field to compute another. It is Serializable with no declared serialVersionUID, so the JVM
 * derives one from the class shape, and adding, removing or retyping a field changes it.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 地图找房列表的entity
 */
public class MapSearchEntity implements ParserEntity, Serializable {

	/**
	 * Fields left unset keep Java defaults: null for each String, 0 for each int and 0.0 for each
	 * double, so a reader cannot tell an unset count from a real zero.
	 */
	private String community;
	private String floor_level;
	private int sale;
	private int is_new;
	/**
	 * This is a double, while sale_price and unit_price are kept as text; changing any of these
	 * types changes the matching getter and setter signatures too.
	 */
	private double sale_price_unit;
	private double building_area;
	private String towards;
	/**
	 * Latitude and longitude are text here, so any caller that needs a number must parse them and
	 * handle null or non-numeric values itself.
	 */
	private String latitude;
	private int floor_total;
	private int room_count;
	/**
	 * Kept as a String, so its format is whatever the setter received; this class applies no
	 * rounding or unit.
	 */
	private String sale_price;
	private String purpose;
	private String biz_area;
	private String sale_price_diff;
	private int hall_count;
	private String uid;
	private String longitude;
	private int favorites;
	private String unit_price;
	private String cover_photo;
	private int valid;
	private String built_year;
	private String hid;
	private String district;
	private String cover_photo_web;
	private int floor;
	private String decoration;
	private int visit_count;
	private String entry_time;
	private String company_code;
	private int id;

	/**
	 * Accessor names mirror the underscore field names exactly, so renaming a field means renaming
	 * its getter and setter as well.
	 */
	public String getBiz_area() {
		return biz_area;
	}

	public double getBuilding_area() {
		return building_area;
	}

	public String getBuilt_year() {
		return built_year;
	}

	public String getCommunity() {
		return community;
	}

	public String getCompany_code() {
		return company_code;
	}

	public String getCover_photo() {
		return cover_photo;
	}

	public String getCover_photo_web() {
		return cover_photo_web;
	}

	public String getDecoration() {
		return decoration;
	}

	public String getDistrict() {
		return district;
	}

	public String getEntry_time() {
		return entry_time;
	}

	public int getFavorites() {
		return favorites;
	}

	public int getFloor() {
		return floor;
	}

	public String getFloor_level() {
		return floor_level;
	}

	public int getFloor_total() {
		return floor_total;
	}

	public int getHall_count() {
		return hall_count;
	}

	public String getHid() {
		return hid;
	}

	public int getId() {
		return id;
	}

	public int getIs_new() {
		return is_new;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getPurpose() {
		return purpose;
	}

	public int getRoom_count() {
		return room_count;
	}

	public int getSale() {
		return sale;
	}

	public String getSale_price() {
		return sale_price;
	}

	public String getSale_price_diff() {
		return sale_price_diff;
	}

	public double getSale_price_unit() {
		return sale_price_unit;
	}

	public String getTowards() {
		return towards;
	}

	public String getUid() {
		return uid;
	}

	public String getUnit_price() {
		return unit_price;
	}

	public int getValid() {
		return valid;
	}

	public int getVisit_count() {
		return visit_count;
	}

	public void setBiz_area(String biz_area) {
		this.biz_area = biz_area;
	}

	public void setBuilding_area(double building_area) {
		this.building_area = building_area;
	}

	public void setBuilt_year(String built_year) {
		this.built_year = built_year;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public void setCompany_code(String company_code) {
		this.company_code = company_code;
	}

	public void setCover_photo(String cover_photo) {
		this.cover_photo = cover_photo;
	}

	public void setCover_photo_web(String cover_photo_web) {
		this.cover_photo_web = cover_photo_web;
	}

	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setEntry_time(String entry_time) {
		this.entry_time = entry_time;
	}

	public void setFavorites(int favorites) {
		this.favorites = favorites;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setFloor_level(String floor_level) {
		this.floor_level = floor_level;
	}

	public void setFloor_total(int floor_total) {
		this.floor_total = floor_total;
	}

	public void setHall_count(int hall_count) {
		this.hall_count = hall_count;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}

	/**
	 * Stores the value as given, with no range or format check; the same holds for every setter in
	 * this class.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setRoom_count(int room_count) {
		this.room_count = room_count;
	}

	public void setSale(int sale) {
		this.sale = sale;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public void setSale_price_diff(String sale_price_diff) {
		this.sale_price_diff = sale_price_diff;
	}

	public void setSale_price_unit(double sale_price_unit) {
		this.sale_price_unit = sale_price_unit;
	}

	public void setTowards(String towards) {
		this.towards = towards;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public void setValid(int valid) {
		this.valid = valid;
	}

	public void setVisit_count(int visit_count) {
		this.visit_count = visit_count;
	}

}
