/*
 * Holds one viewed-house record with every field kept as a String, including counts, prices and
 * flags, so callers must parse values themselves. It has the same fields as
 * AlreadyLookHouseInfoEntity but lacks room_id and the Context-based formatting helpers. Getters
 * and setters only store and return the values unchanged.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

public class AlreadyLookHouseContentEntity implements ParserEntity ,Serializable{
    /**
     * Room counts are strings, so a missing value arrives as null and a non-number only fails
     * where a caller parses it.
     */
    private String balconies;// 阳台数量
    private String bathrooms;// 卫生间数量
    private String bedrooms;// 卧室数量
    private String biz_area_name;// 商圈名字
    private String building_id;// 楼栋ID
    private String building_type;// 楼栋格式
    private String built_year;// 完成年份
    private String city_id;// 城市ID
    private String city_name;// 城市名字
    private String community_id;// 小区、写字楼ID
    private String community_name;// 小区名字
    private String cover_photo;// 图片地址
    private String decoration;// 装饰类型
    private String district_name;// 行政区域名字
    private String floor_level;// 所在楼层
    /**
     * Area is plain text here; nothing in this class strips decimals or adds units, unlike the
     * room summary that BaseHouseListEntity builds from its own area field.
     */
    private String gross_area;// 户型面积
    /**
     * These three flags are strings here, whereas BaseHouseListEntity stores is_favorite as an
     * int, so comparisons must match the textual form the values arrive in.
     */
    private String if_deleted;// 是否删除
    private String is_favorite;// 是否关注
    private String is_new;// 是否新盘
    private String orientation;// 朝向
    private String purpose;// 户型用途
    /**
     * Prices are kept raw; no currency or unit formatting is applied in this class.
     */
    private String sale_price;// 户型总价
    private String sittingrooms;// 厅的数量
    private String total_floor_num;// 楼栋层数
    private String uid;// UID
    private String unit_id;// 户型ID
    private String unit_price;// 单价
    /**
     * The update time stays an unparsed string; any ordering or display format is left to callers.
     */
    private String update_time;// 更新时间
    /**
     * Getters return the stored reference directly, so a null field stays null for callers.
     */
    public String getBalconies() {
        return balconies;
    }

    public String getBathrooms() {
        return bathrooms;
    }

    public String getBedrooms() {
        return bedrooms;
    }

    public String getBiz_area_name() {
        return biz_area_name;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public String getBuilt_year() {
        return built_year;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public String getDecoration() {
        return decoration;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getFloor_level() {
        return floor_level;
    }

    public String getGross_area() {
        return gross_area;
    }

    public String getIf_deleted() {
        return if_deleted;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getSittingrooms() {
        return sittingrooms;
    }

    public String getTotal_floor_num() {
        return total_floor_num;
    }

    public String getUid() {
        return uid;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Setters assign without trimming, validation or null checks, so a parser can fill the record
     * field by field in any order.
     */
    public void setBalconies(String balconies) {
        this.balconies = balconies;
    }

    public void setBathrooms(String bathrooms) {
        this.bathrooms = bathrooms;
    }

    public void setBedrooms(String bedrooms) {
        this.bedrooms = bedrooms;
    }

    public void setBiz_area_name(String biz_area_name) {
        this.biz_area_name = biz_area_name;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public void setBuilt_year(String built_year) {
        this.built_year = built_year;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setFloor_level(String floor_level) {
        this.floor_level = floor_level;
    }

    public void setGross_area(String gross_area) {
        this.gross_area = gross_area;
    }

    public void setIf_deleted(String if_deleted) {
        this.if_deleted = if_deleted;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setSittingrooms(String sittingrooms) {
        this.sittingrooms = sittingrooms;
    }

    public void setTotal_floor_num(String total_floor_num) {
        this.total_floor_num = total_floor_num;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
