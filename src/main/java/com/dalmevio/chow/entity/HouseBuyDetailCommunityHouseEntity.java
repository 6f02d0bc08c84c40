/*
 * Holds one house row from a community listing and exposes it to photo gallery lists through
 * CommonPhotoGalleryListItemEntity. Most fields are private with plain getters and setters.
 * bedrooms, sittingrooms and bathrooms are public fields with no accessors, and getHouseType reads
 * them directly. The interface methods derive display values from the stored fields: the house
 * type as a room, hall and bath string, the price as text, and the photo URL from cover_photo.
 */
package com.dalmevio.chow.entity;

import com.dalmevio.chow.entity.view.CommonPhotoGalleryListItemEntity;

import java.io.Serializable;

public class HouseBuyDetailCommunityHouseEntity implements ParserEntity, CommonPhotoGalleryListItemEntity,Serializable{


    /**
     * These three counts have no setters, so code filling the object must assign them directly;
     * left unset they stay 0, and getHouseType then prints 0 for them.
     */
    public int bathrooms;
    public int bedrooms;
    public int sittingrooms;

    private int gross_area;

    private int total_floor_num;

    private String floor_level;

    private int sale_price;

    private int unit_price;

    private String cover_photo;

    private int community_id;

    private String community_name;

    private int is_new;

    private int building_id;

    private String building_type;

    private String biz_area_name;

    private int unit_id;

    private String orientation;

    private int is_favorite;

    private int update_time;

    private String city_name;

    private String purpose;

    private String district_name;

    public String getBiz_area_name() {
        return biz_area_name;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getFloor_level() {
        return floor_level;
    }

    public int getGross_area() {
        return gross_area;
    }

    @Override
    public String getHouseType() {
        // Plain concatenation: bedrooms 3, sittingrooms 2, bathrooms 1 gives "3室2厅1卫". Zero counts
        // are kept, so unset fields give "0室0厅0卫".
        return bedrooms + "室" + sittingrooms + "厅" + bathrooms + "卫";
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public int getIs_new() {
        return is_new;
    }

    public String getOrientation() {
        return orientation;
    }

    @Override
    public String getPhotoUrl() {
        // Returns the same cover_photo value as getCover_photo, so both getters change together
        // when setCover_photo is called.
        return cover_photo;
    }

    @Override
    public String getPrice() {
        // Converts the int by string concatenation, so 350 becomes "350". No unit or formatting is
        // added, and an unset price yields "0".
        return sale_price + "";
    }

    public String getPurpose() {
        return purpose;
    }

    public int getSale_price() {
        return sale_price;
    }

    public int getTotal_floor_num() {
        return total_floor_num;
    }

    @Override
    public String getUid() {
        // Reads the uid field declared at the end of the class; in Java, field order does not
        // affect access.
        return uid;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public int getUnit_price() {
        return unit_price;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setBiz_area_name(String biz_area_name) {
        this.biz_area_name = biz_area_name;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setFloor_level(String floor_level) {
        this.floor_level = floor_level;
    }

    public void setGross_area(int gross_area) {

        this.gross_area = gross_area;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSale_price(int sale_price) {
        this.sale_price = sale_price;
    }

    public void setTotal_floor_num(int total_floor_num) {
        this.total_floor_num = total_floor_num;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_price(int unit_price) {
        this.unit_price = unit_price;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    /**
     * Backing field for getUid and setUid; it stays null until setUid is called, and getUid then
     * returns null.
     */
    private String uid;
}
