/*
 * Carries one recommended house record and exposes it through two sets of getters: IHouseList
 * overrides in camelCase, and underscore-named getters, several of which read the same field.
 * Setters exist only under the underscore names. A value set through setDistrict_name is therefore
 * what both getDistrictName and getDistrict_name return, and the same holds for setCommunity_name
 * with getCommunityName and getCommunity_name. getHouseInfo and getPlaceInfo combine several
 * stored fields into display text, and getPrice appends a string resource, so it needs a Context.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.Serializable;

/**
 * 文件的描述 新需求详情的测评表格bean
 */
public class NewDemandHouseDetailRecommendEntity implements IHouseList, ParserEntity,
		Serializable {

	/**
	 * Area, prices, built year and update time are ints, so they hold no fraction and read as 0
	 * when unset, while String fields read as null.
	 */
	private String purpose;
	private int building_id;
	private int unit_id;
	private int ifDeleted;
	private int cityId;
	private String uid;
	/**
	 * Read through both getIs_favorite and the isFavorite override, and both return this raw int
	 * rather than a boolean.
	 */
	private int isFavorite;
	private String cityName;
	private int community_id;
	private int update_time;
	private String districtName;
	private int isNew;
	private String bizAreaName;
	private int total_floor_num;
	private int gross_area;
	private int builtYear;
	private String decoration;
	private int sittingrooms;
	private int bedrooms;
	private String buildingType;
	private int sale_price;
	private String orientation;
	private int bathrooms;
	private String coverPhoto;
	private String communityName;
	private int balconies;
	private int unit_price;
	private String floorLevel;

	public int getBalconies() {
		return balconies;
	}

	public int getBathrooms() {
		return bathrooms;
	}

	public int getBedrooms() {
		return bedrooms;
	}

	/**
	 * Returns the same field as getBiz_area_name, which is the getter getPlaceInfo reads, so the
	 * two must keep returning the same value.
	 */
	@Override
	public String getBizAreaName() {
		return bizAreaName;
	}

	public String getBiz_area_name() {
		return bizAreaName;
	}

	public int getBuilding_id() {
		return building_id;
	}

	/**
	 * The getter and setter use the underscore name while the field is camelCase; getBuilt_year,
	 * getCity_id, getIf_deleted and getIs_new follow the same pattern.
	 */
	public String getBuilding_type() {
		return buildingType;
	}

	public int getBuilt_year() {
		return builtYear;
	}

	public int getCity_id() {
		return cityId;
	}

	@Override
	public String getCity_name() {
		return cityName;
	}

	@Override
	public String getCommunityName() {
		return communityName;
	}

	public int getCommunity_id() {
		return community_id;
	}

	public String getCommunity_name() {
		return communityName;
	}

	@Override
	public String getCoverPhoto() {
		return coverPhoto;
	}

	public String getCover_photo() {
		return coverPhoto;
	}

	@Override
	public String getDecoration() {
		return decoration;
	}

	@Override
	public String getDistrictName() {
		return districtName;
	}

	public String getDistrict_name() {
		return districtName;
	}

	public String getFloor_level() {
		return floorLevel;
	}

	public int getGross_area() {
		return gross_area;
	}

	/**
	 * Passes bedrooms, sitting rooms, the gross area turned into text by getNoDecimalString, and
	 * orientation to getRoomHallStringFilter, in that order; bathrooms and balconies are not
	 * included. With nothing set, the counts and area are 0 and orientation is null.
	 */
	@Override
	public String getHouseInfo() {
		return FormatUtil.getRoomHallStringFilter(getBedrooms(),getSittingrooms(), FormatUtil.getNoDecimalString(getGross_area()),
				getOrientation());
	}

	public int getIf_deleted() {
		return ifDeleted;
	}

	public int getIs_favorite() {
		return isFavorite;
	}

	public int getIs_new() {
		return isNew;
	}

	@Override
	public String getOrientation() {
		return orientation;
	}

	@Override
	public String getPlaceInfo() {
		// With an empty or null district the result is "" and the business area is dropped.
		// Otherwise the two names are joined with no separator, so district "A" and area "B" give
		// "AB". A null area adds nothing.
		return IsNullOrEmpty.isEmpty(getDistrictName()) ? "" : getDistrictName()
				.concat(null == getBiz_area_name() ? "" : getBiz_area_name());
	}

	/**
	 * Formats sale_price with getNoDecimalString and appends the string resource
	 * unit_price_yuan_filter; a null context throws NullPointerException at getString.
	 */
	@Override
	public String getPrice(Context context) {
		return FormatUtil.getNoDecimalString(getSale_price()).concat(
				context.getString(R.string.unit_price_yuan_filter));
	}

	public String getPurpose() {
		return purpose;
	}

	public int getSale_price() {
		return sale_price;
	}

	public int getSittingrooms() {
		return sittingrooms;
	}

	public int getTotal_floor_num() {
		return total_floor_num;
	}

	@Override
	public String getUid() {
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

	/**
	 * Returns the same field as getIs_favorite, so setIs_favorite is the only way to change it.
	 */
	@Override
	public int isFavorite() {
		return isFavorite;
	}

	public void setBalconies(int balconies) {
		this.balconies = balconies;
	}

	public void setBathrooms(int bathrooms) {
		this.bathrooms = bathrooms;
	}

	public void setBedrooms(int bedrooms) {
		this.bedrooms = bedrooms;
	}

	/**
	 * Writes the camelCase field that getBizAreaName, getBiz_area_name and getPlaceInfo all read.
	 */
	public void setBiz_area_name(String bizAreaName) {
		this.bizAreaName = bizAreaName;
	}

	public void setBuilding_id(int building_id) {
		this.building_id = building_id;
	}

	public void setBuilding_type(String buildingType) {
		this.buildingType = buildingType;
	}

	public void setBuilt_year(int builtYear) {
		this.builtYear = builtYear;
	}

	public void setCity_id(int cityId) {
		this.cityId = cityId;
	}

	public void setCity_name(String cityName) {
		this.cityName = cityName;
	}

	public void setCommunity_id(int community_id) {
		this.community_id = community_id;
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

	public void setGross_area(int gross_area) {
		this.gross_area = gross_area;
	}

	public void setIf_deleted(int ifDeleted) {
		this.ifDeleted = ifDeleted;
	}

	public void setIs_favorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void setIs_new(int isNew) {
		this.isNew = isNew;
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

	public void setSittingrooms(int sittingrooms) {
		this.sittingrooms = sittingrooms;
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

}
