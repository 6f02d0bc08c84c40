/*
 * Holds the detail record of one house listing and turns it into display text and into other list
 * entities. Plain fields with getters and setters store the data. The DetailTitleView.ITitleEntity
 * overrides and helpers such as getHouseType and getBuildingArea build strings from those fields
 * through FormatUtil and Android string resources taken from a Context. Two factory methods copy a
 * subset of the fields into a new SaleHouseListEntity or ErpHouseListEntity. sale_price,
 * gross_area, unit_price and avg_price_diff are kept as text but are compared or parsed as numbers
 * in those methods, so they must hold numeric text before those methods are called.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.DetailTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Several ITitleEntity overrides return fixed values (0, "0", null, false, true) rather than data
 * from the fields.
 */
public class HouseBuyDetailEntity implements ParserEntity, DetailTitleView.ITitleEntity,Serializable {
    private AppointmentInfoEntity appointment_info;
    /**
     * Kept as text and compared literally in getTitlePrice, which treats "0" and "-1" as special
     * values, so "0.0" does not match the first case.
     */
    private String sale_price;
    private String biz_area_name;
    private String community_name;
    private int is_new;
    private String total_floor_num;
    private int is_reservation;
    private int is_favorite;
    private int bedrooms;
    private int city_id;
    private String decoration;
    /**
     * Numeric text: createErpHouseListEntity parses it with Double.parseDouble, where a
     * non-numeric value throws, and getBuildingArea formats it.
     */
    private String gross_area;
    private int balconies;
    private ArrayList<SecondBuyHouseAgentVisistEntity> visit_list;
    private String city_name;
    private ArrayList<PhotoEntity> photos;
    private int floor_code;
    private RepTrend rpt_trend;
    private String Lifts;
    private int sittingrooms;
    private String district_name;
    private String orientation;
    private String Rooms;
    private String uid;
    private int bathrooms;
    private String building_id;
    private int if_deleted;
    private String built_year;
    private int kitchens;
    private String floor_level;
    private RptCountDataEntity rpt_count;
    private String room_id;
    private int community_house_count;        //小区内房源套数
    protected List<HouseBuyDetailCommunityHouseEntity> community_house_list;  //小区内房源列表
    private String community_id;
    private String building_type;
    private String purpose;
    private List<SaleHouseListEntity> recommend_house;
    private String unit_price;
    /**
     * Signed numeric text. Its sign chooses the wording in getTitleAverageState and
     * getTitleAverageExplain, and createErpHouseListEntity parses it as a float.
     */
    private String avg_price_diff;

    @Override
    public String getType() { 
        // Fixed tag naming this class; it does not vary with the field values.
        return "HouseBuyDetailEntity";
    }
    
    public AppointmentInfoEntity getAppointment_info() {
        return appointment_info;
    }

    public void setAppointment_info(AppointmentInfoEntity appointment_info) {
        this.appointment_info = appointment_info;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getBiz_area_name() {
        return biz_area_name;
    }

    public void setBiz_area_name(String biz_area_name) {
        this.biz_area_name = biz_area_name;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getTotal_floor_num() {
        return total_floor_num;
    }

    public void setTotal_floor_num(String total_floor_num) {
        this.total_floor_num = total_floor_num;
    }

    public int getIs_reservation() {
        return is_reservation;
    }

    public void setIs_reservation(int is_reservation) {
        this.is_reservation = is_reservation;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getBedrooms() {
        return bedrooms;
    }

    public void setBedrooms(int bedrooms) {
        this.bedrooms = bedrooms;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getGross_area() {
        return gross_area;
    }

    public void setGross_area(String gross_area) {
        this.gross_area = gross_area;
    }

    public int getBalconies() {
        return balconies;
    }

    public void setBalconies(int balconies) {
        this.balconies = balconies;
    }

    public ArrayList<SecondBuyHouseAgentVisistEntity> getVisit_list() {
        return visit_list;
    }

    public void setVisit_list(ArrayList<SecondBuyHouseAgentVisistEntity> visit_list) {
        this.visit_list = visit_list;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public ArrayList<PhotoEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotoEntity> photos) {
        this.photos = photos;
    }

    public int getFloor_code() {
        return floor_code;
    }

    public void setFloor_code(int floor_code) {
        this.floor_code = floor_code;
    }

    public RepTrend getRpt_trend() {
        return rpt_trend;
    }

    public void setRpt_trend(RepTrend rpt_trend) {
        this.rpt_trend = rpt_trend;
    }

    public String getLifts() {
        return Lifts;
    }

    public void setLifts(String Lifts) {
        this.Lifts = Lifts;
    }

    public int getSittingrooms() {
        return sittingrooms;
    }

    public void setSittingrooms(int sittingrooms) {
        this.sittingrooms = sittingrooms;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRooms() {
        return Rooms;
    }

    public void setRooms(String Rooms) {
        this.Rooms = Rooms;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(int bathrooms) {
        this.bathrooms = bathrooms;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public int getIf_deleted() {
        return if_deleted;
    }

    public void setIf_deleted(int if_deleted) {
        this.if_deleted = if_deleted;
    }

    public String getBuilt_year() {
        return built_year;
    }

    public void setBuilt_year(String built_year) {
        this.built_year = built_year;
    }

    public int getKitchens() {
        return kitchens;
    }

    public void setKitchens(int kitchens) {
        this.kitchens = kitchens;
    }

    public void setFloor_level(String floor_level) {
        this.floor_level = floor_level;
    }

    public RptCountDataEntity getRpt_count() {
        return rpt_count;
    }

    public void setRpt_count(RptCountDataEntity rpt_count) {
        this.rpt_count = rpt_count;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getCommunity_house_count() {
        return community_house_count;
    }

    public void setCommunity_house_count(int community_house_count) {
        this.community_house_count = community_house_count;
    }

    public List<HouseBuyDetailCommunityHouseEntity> getCommunity_house_list() {
        return community_house_list;
    }

    public void setCommunity_house_list(List<HouseBuyDetailCommunityHouseEntity> community_house_list) {
        this.community_house_list = community_house_list;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public List<SaleHouseListEntity> getRecommend_house() {
        return recommend_house;
    }

    public void setRecommend_house(List<SaleHouseListEntity> recommend_house) {
        this.recommend_house = recommend_house;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getAvg_price_diff() {
        return avg_price_diff;
    }

    public void setAvg_price_diff(String avg_price_diff) {
        this.avg_price_diff = avg_price_diff;
    }
    
    public <T extends IHouseList> List<T> getRecommendIHouse() {
        // The unchecked cast returns the recommend_house list object itself under the caller's
        // chosen element type. Nothing is copied or converted, so the result is null when
        // recommend_house is null, and edits through it change this entity's list.
        return (List<T>) recommend_house;
    }
    
    
    public SaleHouseListEntity createSaleHouseListEntity(){
        // Builds a new list entity on each call from a subset of the fields. Int counts become
        // decimal text, so bedrooms 3 becomes "3". photos, floors, the nested lists and the ids
        // other than uid and city_id are not copied.
        SaleHouseListEntity house=new SaleHouseListEntity();
        house.setOrientation(getOrientation());
        house.setKitchens(String.valueOf(getKitchens()));
        house.setCity_name(getCity_name());
        house.setSale_price(getSale_price());
        house.setCommunity_name(getCommunity_name());
        house.setSittingrooms(String.valueOf(getSittingrooms()));
        house.setDecoration(getDecoration());
        house.setBalconies(String.valueOf(getBalconies()));
        house.setBathrooms(String.valueOf(getBathrooms()));
        house.setGross_area(getGross_area());
        house.setUid(getUid());
        house.setBedrooms(String.valueOf(getBedrooms()));
        house.setCity_id(String.valueOf(getCity_id()));
        house.setBiz_area_name(getBiz_area_name());
        house.setDistrict_name(getDistrict_name());
        house.setIf_deleted(getIf_deleted());
        house.setUid(getUid());
        house.setIs_favorite(getIs_favorite());
        house.setUnit_price(getUnit_price());
        house.setIs_new(getIs_new());
        return house;
    }

    public int getHouseCount() {
        // Returns the stored count, not the size of community_house_list, so the two can differ if
        // they are set separately.
        return getCommunity_house_count();
    }

    @Override
    public double getAreaFamilies() {
        // Fixed at 0 for this entity; no field feeds it.
        return 0;
    }

    @Override
    public int getFamiliesSize() {
        // Fixed at 0, like getAreaFamilies.
        return 0;
    }

    public String getCommunityId() {
        return getCommunity_id();
    }

    public String getCommunityName() {
        return getCommunity_name();
    }

    /**
     * getTitleName, getCommunityName and getTitleCommunity all return community_name, so the title
     * and community labels always match.
     */
    public String getTitleName() {
        return getCommunity_name();
    }

    @Override
    public String getTitleCalculateNum() {
        return "0";
    }

    @Override
    public String getTitleCommunity() {
        return getCommunity_name();
    }

    @Override
    public String getTitleDiscount() {
        return null;
    }

    public String getHouseType() {
        // Delegates to FormatUtil.getRoomHallString with bedrooms, sittingrooms and bathrooms;
        // kitchens and balconies are not passed.
        return FormatUtil.getRoomHallString(getBedrooms(), getSittingrooms(), getBathrooms());
    }

    @Override
    public String getTitlePrice(Context context) {
        // Requires a non-null sale_price, since equals is called on it. "0" gives null and "-1"
        // gives the price_discuss resource. Any other value, such as "350.00", goes through
        // FormatUtil.getNoDecimalString into the price_wanyuan resource.
        return getSale_price().equals("0") ? null : getSale_price().equals("-1") ? context.getString(R.string.price_discuss) : context.getString(R.string.price_wanyuan, FormatUtil.getNoDecimalString(getSale_price()));
    }

    @Override
    public String getTitleAverage(Context context) {
        // Inserts unit_price as stored into the house_unit_price resource; no number formatting is
        // applied.
        return context.getString(R.string.house_unit_price, getUnit_price());
    }

    @Override
    public String getTitleAverageState() {
        // Parses avg_price_diff for each comparison: "12.5" gives "高", "-3" gives "低" and "0"
        // gives "持平". A null value throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        return Double.parseDouble(getAvg_price_diff()) > 0 ? "高" : Double.parseDouble(getAvg_price_diff()) < 0 ? "低" :"持平";
    }

    @Override
    public String getTitleAverageExplain(Context context) {
        // Positive and negative differences use the same resource with the absolute value, so
        // "-3.5" and "3.5" both pass 3.5. Only a value that parses to exactly 0 selects
        // house_average_equal_unit.
        return Double.parseDouble(getAvg_price_diff()) > 0 ? context.getString(R.string.house_average_high_or_low_unit, Math.abs(Double.parseDouble(getAvg_price_diff()))) : Double.parseDouble(getAvg_price_diff()) < 0 ? context.getString(R.string.house_average_high_or_low_unit, Math.abs(Double.parseDouble(getAvg_price_diff()))) : context.getString(R.string.house_average_equal_unit);
    }

    @Override
    public boolean isShowTitleAverage() {
        return false;
    }

    @Override
    public boolean isShowAverageInfo() {
        return true;
    }
    
    public String getBuildYear() {
        // Returns null whenever IsNullOrEmpty.isEmptyZero accepts built_year; otherwise it returns
        // the raw string.
        return IsNullOrEmpty.isEmptyZero(getBuilt_year()) ? null : getBuilt_year();
    }

    public String getLiftRoom() {
        // Only Rooms is checked; with Lifts "2" and Rooms "4" the result is "2梯4户".
        return IsNullOrEmpty.isEmptyZero(getRooms()) ? null : getLifts()+"梯"+getRooms()+"户";
    }

    // Formatted as "floor/total floors" followed by the floor unit
    public String getFloor_level() {
        // Unlike the other getters, this does not return the raw field: floor_level "12" with
        // total_floor_num "18" gives "12/18层". setFloor_level still stores the raw value.
        return floor_level + "/" + total_floor_num + "层";
    }

    public String getBuildingArea(Context context) {
        // Trims gross_area through FormatUtil.getNoDecimalString and fills the square_meters
        // resource with the result.
        return context.getString(R.string.square_meters, FormatUtil.getNoDecimalString(getGross_area()));
    }

    public String getFeature(Context context) {
        StringBuilder builder = new StringBuilder();
        // Only is_new equal to 1 adds text, and that text ends with two spaces; any other value
        // returns an empty string.
        if (getIs_new() == 1) {
            builder.append(context.getString(R.string.house_new_feature) + "  ");
        }
        return builder.toString();
    }

    public ErpHouseListEntity createErpHouseListEntity() {
        // Maps detail fields onto the ERP list names: bedrooms become room_count, sittingrooms
        // become hall_count, orientation becomes towards, and uid fills both uid and id.
        ErpHouseListEntity entity = new ErpHouseListEntity();
        entity.setSale_price(getSale_price()+"");
        // gross_area here, and unit_price and avg_price_diff below, are parsed as numbers. Each
        // must be numeric text, and a null or unparsable value throws before the entity is
        // returned.
        entity.setBuilding_area(Double.parseDouble(getGross_area()));
        entity.setBiz_area(getBiz_area_name());
        entity.setRoom_count(getBedrooms()+"");
        entity.setCommunity(getCommunity_name());
        entity.setDistrict(getDistrict_name());
        entity.setUid(getUid());
        entity.setHall_count(getSittingrooms()+"");
        entity.setTowards(getOrientation());
        entity.setId(getUid()+"");
        entity.setFavorites(getIs_favorite());
        entity.setSale_price_unit(Double.parseDouble(getUnit_price()));
        entity.setSale_price_diff(Float.parseFloat(getAvg_price_diff()));
        return entity;
    }

}
