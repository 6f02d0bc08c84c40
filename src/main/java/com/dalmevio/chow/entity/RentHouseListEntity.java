/*
 * Extends the base house-list entry with rent-specific fields, a rent-price display string and a
 * conversion into a FamilyEntity. Equality is decided by uid through equals.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;

public class RentHouseListEntity extends BaseHouseListEntity {

    private int community_id;
    private int unit_id;
    private String floor_alias;
    private String floor_code;
    private String rent_price;

    private int if_deleted;
    private int is_new;


    /**
     * Copies uid, community name, orientation, cover photo and rent price across, and parses the
     * room, hall, washroom and balcony counts and the gross area from text. A null value becomes
     * 0, "3" bedrooms gives a room count of 3, and an area of "89.5" gives 89.5. An empty or
     * non-numeric string throws NumberFormatException from parseInt or parseDouble.
     */
    public FamilyEntity createFamilyEntity() {
        FamilyEntity entity = new FamilyEntity();
        entity.setUid(getUid());
        entity.setName(getCommunityName());
        entity.setRoom_count(getBedrooms() ==null ? 0 :Integer.parseInt(getBedrooms()));
        entity.setHall_count(getSittingrooms() ==null ? 0 :Integer.parseInt(getSittingrooms()));
        entity.setWashroom_count(getBathrooms() ==null ? 0 :Integer.parseInt(getBathrooms()));
        entity.setBalcony_count(getBalconies() ==null ? 0 :Integer.parseInt(getBalconies()));
        entity.setTowards(getOrientation());
        entity.setArea(getGross_area() ==null ? 0 :Double.parseDouble(getGross_area()));
        entity.setPhoto_url(getCoverPhoto());
        entity.setPrice(getRent_price());
        return entity;
    }
    /**
     * Formats rent_price with getNoDecimalString and appends the monthly price unit resource;
     * context must be non-null.
     */
    @Override
    public String getPrice(Context context) {
        return FormatUtil.getNoDecimalString(getRent_price()).concat(context.getString(R.string.price_yuan_every_month_unit));
    }

    public String getRent_price() {
        return rent_price;
    }
    public int getCommunity_id() {
        return community_id;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public String getFloor_alias() {
        return floor_alias;
    }

    public String getFloor_code() {
        return floor_code;
    }


    public int getIs_new() {
        return is_new;
    }



    public int getIf_deleted() {
        return if_deleted;
    }


    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public void setFloor_alias(String floor_alias) {
        this.floor_alias = floor_alias;
    }

    public void setFloor_code(String floor_code) {
        this.floor_code = floor_code;
    }

    public void setRent_price(String rent_price) {
        this.rent_price = rent_price;
    }



    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }



    public void setIf_deleted(int if_deleted) {
        this.if_deleted = if_deleted;
    }

    /**
     * True only for exactly the same class with both uids non-null and equal; a null uid on either
     * side gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass())
            return false;

        RentHouseListEntity tmp = (RentHouseListEntity) obj;
        return !(this.getUid() == null || tmp.getUid() == null) && this.getUid().equals(tmp.getUid());
    }
}
