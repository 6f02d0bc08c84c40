/*
 * Holds one record of room counts, area, orientation, price, photo and timestamp data as a plain
 * mutable bean. Every private field has a getter that returns it as stored and a setter that
 * overwrites it, with no validation, defaults or derived values. It is typed as ParserEntity and
 * is Serializable, and since every field is a primitive or a String, an instance serializes with
 * no extra work.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

public class FamilyEntity implements ParserEntity, Serializable{

    private String uid;

    private String name;

    /**
     * Room, hall, washroom and balcony counts are plain ints that default to 0 when never set, so
     * a real 0 cannot be told apart from an unset value.
     */
    private int room_count;

    private int hall_count;

    private int washroom_count;

    private int balcony_count;

    private String towards;

    private double area;

    private int new_house_id;

    /**
     * Held as text, not as an int like the other counts, so a caller needing a number must parse
     * it and handle null or non-numeric values itself.
     */
    private String photo_count;

    /**
     * Kept as an int flag; nothing in this class interprets its values.
     */
    private int deleted;

    /**
     * create_time and update_time are longs with no unit conversion applied here; they are
     * returned exactly as set.
     */
    private long create_time;

    private String price;

    private long update_time;

    private String photo_url;

    public double getArea() {
        return area;
    }

    public int getBalcony_count() {
        return balcony_count;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDeleted() {
        return deleted;
    }

    public int getHall_count() {
        return hall_count;
    }

    public String getName() {
        return name;
    }

    public int getNew_house_id() {
        return new_house_id;
    }

    public String getPhoto_count() {
        return photo_count;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPrice() {
        return price;
    }

    public int getRoom_count() {
        return room_count;
    }

    public String getTowards() {
        return towards;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getWashroom_count() {
        return washroom_count;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public void setBalcony_count(int balcony_count) {
        this.balcony_count = balcony_count;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setHall_count(int hall_count) {
        this.hall_count = hall_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_house_id(int new_house_id) {
        this.new_house_id = new_house_id;
    }

    public void setPhoto_count(String photo_count) {
        this.photo_count = photo_count;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setWashroom_count(int washroom_count) {
        this.washroom_count = washroom_count;
    }
}
