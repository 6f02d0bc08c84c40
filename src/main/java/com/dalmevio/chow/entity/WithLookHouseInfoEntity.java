/*
 * Holds one house from a viewing list, keeping nearly every value as a raw string; only
 * isRecommend is an int. Three Context-taking methods insert these raw values into string
 * resources to build the layout summary, the sale price and the price per square metre. The other
 * members are plain getters and setters with snake_case names.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;

import java.io.Serializable;

/**
 * Setters copy values in without checks, so any of the string fields may be null when the format
 * methods run.
 */
public class WithLookHouseInfoEntity implements ParserEntity, Serializable {

	/**
	 * 卫生间
	 */
	private String bathrooms;

	/**
	 * 卧室
	 */
	private String bedrooms;

	/**
	 * 商圈名称
	 */
	private String bizAreaName;

	/**
	 * Building id, kept as a string like the other ids.
	 */
	private String buildingId;

	private String buildingType;

	private String cityId;

	private String cityName;

	private String communityId;

	/**
	 * Community name; no display method here reads it.
	 */
	private String communityName;

	/**
	 * 图片路径
	 */
	private String coverPhoto;

	/**
	 * 装修
	 */
	private String decoration;

	/**
	 * 区域名称
	 */
	private String districtName;

	/**
	 * 楼层
	 */
	private String floorLevel;

	/**
	 * 面积
	 */
	private String grossArea;

	/**
	 * 是否收藏
	 */
	private String isFavorite;

	/**
	 * 是否新房源
	 */
	private String isNew;

	/**
	 * 是否推荐
	 */
	private int isRecommend;

	/**
	 * 朝向
	 */
	private String orientation;

	/**
	 * 用途
	 */
	private String purpose;

	/**
	 * 售价
	 */
	private String salePrice;

	/**
	 * 客厅
	 */
	private String sittingrooms;

	/**
	 * 总楼层
	 */
	private String totalFloorNum;

	/**
	 * 房源唯一标识
	 */
	private String uid;

	/**
	 * 单元id
	 */
	private String unitId;

	/**
	 * 每平米售价
	 */
	private String unitPrice;

	/**
	 * 更新时间
	 */
	private String updateTime;

	/**
	 * @param cxt
	 * @return 户型介绍
	 */
	public String getIntroduce(Context cxt) {
		// Passes five raw strings to the resource format in this order: bedrooms, sittingrooms,
		// bathrooms, gross area, orientation. The placeholders in
		// my_look_at_house_adapter_introduce must take them in that same order and as strings.
		return cxt.getString(R.string.my_look_at_house_adapter_introduce,
				getBedrooms(), getSittingrooms(), getBathrooms(),
				getGross_area(), getOrientation());
	}

	/**
	 * @param cxt
	 * @return 每平米的售价 ，例如：元／平方米
	 */
	public String getPriceMetersValue(Context cxt) {
		// Inserts the raw unit-price string as the single argument of the resource; no number
		// formatting is applied here.
		return cxt.getString(R.string.my_look_at_house_adapter_unit_price, getUnit_price());
	}

	public String getBathrooms() {
		return bathrooms;
	}

	public String getBedrooms() {
		return bedrooms;
	}

	public String getBiz_area_name() {
		return bizAreaName;
	}

	public String getBuilding_id() {
		return buildingId;
	}

	public String getBuilding_type() {
		return buildingType;
	}

	public String getCity_id() {
		return cityId;
	}

	public String getCity_name() {
		return cityName;
	}

	public String getCommunity_id() {
		return communityId;
	}

	public String getCommunity_name() {
		return communityName;
	}

	public String getCover_photo() {
		return coverPhoto;
	}

	public String getDecoration() {
		return decoration;
	}

	public String getDistrict_name() {
		return districtName;
	}

	public String getFloor_level() {
		return floorLevel;
	}

	public String getGross_area() {
		return grossArea;
	}

	/**
	 * The favourite flag is a string here, unlike the int flags in the other listing entities.
	 */
	public String getIs_favorite() {
		return isFavorite;
	}

	/**
	 * The new-listing flag is also kept as a string and returned unchanged.
	 */
	public String getIs_new() {
		return isNew;
	}

	/**
	 * The only numeric flag in this class.
	 */
	public int getIs_recommend() {
		return isRecommend;
	}

	public String getOrientation() {
		return orientation;
	}

	public String getPurpose() {
		return purpose;
	}

	/**
	 * @param cxt
	 * @return 售价
	 */
	public String getSalePriceValue(Context cxt) {
		// Inserts the raw sale-price string into the sale-price resource, unformatted.
		return cxt.getString(R.string.my_look_at_house_adapter_sale_price, getSale_price());
	}

	public String getSale_price() {
		return salePrice;
	}

	public String getSittingrooms() {
		return sittingrooms;
	}

	public String getTotal_floor_num() {
		return totalFloorNum;
	}

	/**
	 * The uid is returned as stored; this class defines no equality based on it.
	 */
	public String getUid() {
		return uid;
	}

	public String getUnit_id() {
		return unitId;
	}

	public String getUnit_price() {
		return unitPrice;
	}

	/**
	 * Update time is kept as text; nothing here parses it.
	 */
	public String getUpdate_time() {
		return updateTime;
	}

	public void setBathrooms(String bathrooms) {
		this.bathrooms = bathrooms;
	}

	public void setBedrooms(String bedrooms) {
		this.bedrooms = bedrooms;
	}

	public void setBiz_area_name(String bizAreaName) {
		this.bizAreaName = bizAreaName;
	}

	public void setBuilding_id(String buildingId) {
		this.buildingId = buildingId;
	}

	public void setBuilding_type(String buildingType) {
		this.buildingType = buildingType;
	}

	public void setCity_id(String cityId) {
		this.cityId = cityId;
	}

	public void setCity_name(String cityName) {
		this.cityName = cityName;
	}

	public void setCommunity_id(String communityId) {
		this.communityId = communityId;
	}

	public void setCommunity_name(String communityName) {
		this.communityName = communityName;
	}

	public void setCover_photo(String coverPhoto) {
		this.coverPhoto = coverPhoto;
	}

	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}

	public void setDistrict_name(String districtName) {
		this.districtName = districtName;
	}

	public void setFloor_level(String floorLevel) {
		this.floorLevel = floorLevel;
	}

	public void setGross_area(String grossArea) {
		this.grossArea = grossArea;
	}

	/**
	 * Stores the favourite flag as text, with no check on its value.
	 */
	public void setIs_favorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void setIs_new(String isNew) {
		this.isNew = isNew;
	}

	/**
	 * Stores the recommend flag, the only setter that takes an int.
	 */
	public void setIs_recommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setSale_price(String salePrice) {
		this.salePrice = salePrice;
	}

	public void setSittingrooms(String sittingrooms) {
		this.sittingrooms = sittingrooms;
	}

	public void setTotal_floor_num(String totalFloorNum) {
		this.totalFloorNum = totalFloorNum;
	}

	/**
	 * Sets the house uid with no check for null or empty values.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUnit_id(String unitId) {
		this.unitId = unitId;
	}

	public void setUnit_price(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	/**
	 * Stores update time exactly as given.
	 */
	public void setUpdate_time(String updateTime) {
		this.updateTime = updateTime;
	}

}
