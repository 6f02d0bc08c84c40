/*
 * Holds the fields shared by house list items and implements IHouseList on top of them. List code
 * can therefore read names, place text, a room summary and a favorite flag without knowing the
 * concrete listing. getPlaceInfo and getHouseInfo derive display text from the stored fields.
 * Counts are stored as strings and parsed only when the room summary is built.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.Serializable;

//封装公共列表属性
public class BaseHouseListEntity implements ParserEntity,IHouseList,Serializable {
	private String balconies;//阳台数
	private String bathrooms;//洗手间
	private String bedrooms;//卧室数
	private String biz_area_name;//商圈
	private String city_id;//城市id
	private String city_name;//所在城市
	private String community_name;//小区名称
	private String decoration;//装修
	private String district_name;//行政区名称
	private String gross_area;//建筑面积
	private String kitchens;//厨房数
	private String orientation;//朝向
	private String sittingrooms;//客厅
	/**
	 * Unlike the other fields the favorite flag is an int, returned unchanged by both
	 * getIs_favorite and isFavorite.
	 */
	private int is_favorite;
	private String cover_photo;
	private String uid;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public String getCommunity_name() {
		return community_name;
	}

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

	public String getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getDecoration() {
		return decoration;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public String getGross_area() {
		return gross_area;
	}

	public String getKitchens() {
		return kitchens;
	}

	public String getOrientation() {
		return orientation;
	}

	public String getSittingrooms() {
		return sittingrooms;
	}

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

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public void setGross_area(String gross_area) {
		this.gross_area = gross_area;
	}

	public void setKitchens(String kitchens) {
		this.kitchens = kitchens;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setSittingrooms(String sittingrooms) {
		this.sittingrooms = sittingrooms;
	}

	public int getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(int is_favorite) {
		this.is_favorite = is_favorite;
	}

	public String getCover_photo() {
		return cover_photo;
	}

	public void setCover_photo(String cover_photo) {
		this.cover_photo = cover_photo;
	}


	/**
	 * These IHouseList getters read the same fields as getCommunity_name and its siblings, so the
	 * two sets of getters always agree.
	 */
	@Override
	public String getCommunityName() {
		return community_name;
	}

	@Override
	public String getCoverPhoto() {
		return cover_photo;
	}

	@Override
	public String getBizAreaName() {
		return biz_area_name;
	}

	@Override
	public String getDistrictName() {
		return district_name;
	}

	@Override
	public String getPlaceInfo() {
		// Returns "" when the district is null or empty. Otherwise district and biz area are
		// joined with no separator, so "A" and "B" give "AB"; a null biz area adds nothing.
		return IsNullOrEmpty.isEmpty(getDistrictName()) ? "" : getDistrictName().concat(null == getBiz_area_name() ? "" : getBiz_area_name());
	}

	@Override
	public String getHouseInfo() {
		// A count that IsNullOrEmpty treats as empty becomes 0, while other non-numeric text makes
		// Integer.parseInt throw NumberFormatException. For example, bedrooms "3" and sittingrooms
		// "2" pass 3 and 2 along with the area and orientation.
		int bedRooms = IsNullOrEmpty.isEmpty(getBedrooms()) ? 0 : Integer.parseInt(getBedrooms());
		int sitRooms= IsNullOrEmpty.isEmpty(getSittingrooms()) ? 0 : Integer.parseInt(getSittingrooms());
		// Bathrooms, balconies and kitchens are not part of this summary.
		return FormatUtil.getRoomHallStringFilter(bedRooms, sitRooms,FormatUtil.getNoDecimalString(getGross_area()), getOrientation());
	}


	@Override
	public int isFavorite() {
		return is_favorite;
	}

	@Override
	public String getPrice(Context context) {
		// This class has no price field, so it always returns an empty string whatever the
		// Context.
		return "";
	}
}
