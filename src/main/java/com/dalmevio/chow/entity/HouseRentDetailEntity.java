/*
 * Holds one rental listing as parsed data, keeping most values as strings, and derives display
 * text and two other entity types from it. The display getters return null when
 * IsNullOrEmpty.isEmptyZero flags their key value; otherwise they format through FormatUtil and
 * string resources. The DetailTitleView.ITitleEntity methods supply the community name and the
 * monthly rent, and report no average, discount or family data. createRentHouseListEntity and
 * getHouseBuyEntity build separate objects from the current fields and pass on none of the photo,
 * recommendation or agent lists.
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

public class HouseRentDetailEntity implements ParserEntity, DetailTitleView.ITitleEntity, Serializable {
	private String uid;
	private String city_id;
	private String city_name;
	private String district_name;
	private String biz_area_name;
	private String community_id;
	private String community_name;
	private String building_id;
	private String building_type;
	private String rent_price;
	private String built_year;
	private String total_floor_num;
	private String floor_level;
	private String gross_area;
	private String decoration;
	private String orientation;
	private String sittingrooms;
	private String bedrooms;
	private String bathrooms;
	private String kitchens;
	private String balconies;
	private String lifts;
	private String rooms;
	private String purpose;
	private int is_new;
	private int if_deleted;
	private int is_favorite;
    private ArrayList<PhotoEntity> photos;
    /**
     * Read and written through getRecommend_house and setRecommend_house, whose names differ from
     * the field's. getRecommendIHouse hands the same list out under a caller-chosen element type.
     */
    private List<RentHouseListEntity> recommendHouse;
    private ArrayList<HouseBuyAgentEntity> agent;
    
	/**
	 * Copies the listing fields into a RentHouseListEntity. community_id must hold a decimal
	 * integer such as "1024"; null or any other text makes Integer.valueOf throw
	 * NumberFormatException, and then no entity is returned.
	 */
	public RentHouseListEntity createRentHouseListEntity()
	{
		RentHouseListEntity entity=new RentHouseListEntity();
		entity.setKitchens(getKitchens());
		entity.setOrientation(getOrientation());
		entity.setCity_name(getCity_name());
		entity.setCommunity_name(getCommunity_name());
		entity.setSittingrooms(getSittingrooms());
		entity.setDecoration(getDecoration());
		entity.setBalconies(getBalconies());
		entity.setBathrooms(getBathrooms());
		entity.setGross_area(getGross_area());
		entity.setRent_price(getRent_price());
		entity.setBedrooms(getBedrooms());
		entity.setCommunity_id(Integer.valueOf(getCommunity_id()));
		entity.setCity_id(getCity_id());
		entity.setBiz_area_name(getBiz_area_name());
		entity.setDistrict_name(getDistrict_name());
		entity.setIf_deleted(getIf_deleted());
		entity.setUid(getUid());
		entity.setIs_favorite(getIs_favorite());
		entity.setIs_new(getIs_new());
		return entity;
	}
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public String getBiz_area_name() {
		return biz_area_name;
	}

	public void setBiz_area_name(String biz_area_name) {
		this.biz_area_name = biz_area_name;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	public String getBuilding_id() {
		return building_id;
	}

	public void setBuilding_id(String building_id) {
		this.building_id = building_id;
	}

	public String getBuilding_type() {
		return building_type;
	}

	public void setBuilding_type(String building_type) {
		this.building_type = building_type;
	}

	public String getRent_price() {
		return rent_price;
	}

	/**
	 * Rent that isEmptyZero flags gives null; otherwise the formatted number is followed by
	 * R.string.price_yuan_every_month_unit. getTitlePrice builds the same text.
	 */
	public String getRentalPrice(Context context) {
		if (IsNullOrEmpty.isEmptyZero(getRent_price())) {
			return null;
		} else {
			return FormatUtil.getNoDecimalString(getRent_price()).concat(context.getString(R.string.price_yuan_every_month_unit));
		}
	}

	public void setRent_price(String rent_price) {
		this.rent_price = rent_price;
	}

	public String getBuilt_year() {
		return built_year;
	}

	/**
	 * Returns null for a year that isEmptyZero flags, otherwise the raw value.
	 */
	public String getBuildYear(){
		if (IsNullOrEmpty.isEmptyZero(getBuilt_year())) {
			return null;
		}else {
			return getBuilt_year();
		}
	}

	public void setBuilt_year(String built_year) {
		this.built_year = built_year;
	}

	public String getTotal_floor_num() {
		return total_floor_num;
	}

	public void setTotal_floor_num(String total_floor_num) {
		this.total_floor_num = total_floor_num;
	}

	/**
	 * Not a plain getter: it joins floor_level and total_floor_num, so "5" and "18" give "5/18层".
	 */
	public String getFloor_level() {
		return floor_level + "/" + total_floor_num + "层";
	}

	public void setFloor_level(String floor_level) {
		this.floor_level = floor_level;
	}

	public String getGross_area() {
		return gross_area;
	}

	public void setGross_area(String gross_area) {
		this.gross_area = gross_area;
	}

	public String getDecoration() {
		return decoration;
	}

	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public String getSittingrooms() {
		return sittingrooms;
	}

	public void setSittingrooms(String sittingrooms) {
		this.sittingrooms = sittingrooms;
	}

	public String getBedrooms() {
		return bedrooms;
	}

	public void setBedrooms(String bedrooms) {
		this.bedrooms = bedrooms;
	}

	public String getBathrooms() {
		return bathrooms;
	}

	public void setBathrooms(String bathrooms) {
		this.bathrooms = bathrooms;
	}

	public String getKitchens() {
		return kitchens;
	}

	public void setKitchens(String kitchens) {
		this.kitchens = kitchens;
	}

	public String getBalconies() {
		return balconies;
	}

	public void setBalconies(String balconies) {
		this.balconies = balconies;
	}

	public String getLifts() {
		return lifts;
	}

	public void setLifts(String lifts) {
		this.lifts = lifts;
	}

	public String getRooms() {
		return rooms;
	}

	public void setRooms(String rooms) {
		this.rooms = rooms;
	}

	/**
	 * Only rooms is checked; lifts "2" with rooms "4" gives "2梯4户".
	 */
	public String getLiftRoom(){
		if (IsNullOrEmpty.isEmptyZero(getRooms())) {
			return null;
		}else {
			return getLifts() + "梯" + getRooms() + "户";
		}
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public int getIs_new() {
		return is_new;
	}

	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}

	public int getIf_deleted() {
		return if_deleted;
	}

	public void setIf_deleted(int if_deleted) {
		this.if_deleted = if_deleted;
	}

	public int getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(int is_favorite) {
		this.is_favorite = is_favorite;
	}

	public ArrayList<PhotoEntity> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<PhotoEntity> photos) {
		this.photos = photos;
	}

	public List<RentHouseListEntity> getRecommend_house() {
		return recommendHouse;
	}

	// Exposes the recommended houses as any IHouseList type the caller expects
	@SuppressWarnings("unchecked")
	public <T extends IHouseList> List<T> getRecommendIHouse() {
		// Erasure leaves the cast unchecked, so no element is tested here. If the caller picks a T
		// that the stored elements are not, a ClassCastException arises where an element is used
		// as T. The same list object is returned, not a copy.
		return (List<T>) recommendHouse;
	}

	public void setRecommend_house(List<RentHouseListEntity> recommend_house) {
		this.recommendHouse = recommend_house;
	}

	public ArrayList<HouseBuyAgentEntity> getAgent() {
		return agent;
	}

	public void setAgent(ArrayList<HouseBuyAgentEntity> agent) {
		this.agent = agent;
	}


	@Override
	public String getType() {
		return "HouseRentDetailEntity";
	}

	@Override
	public String getTitleCommunity() {
		return getCommunity_name();
	}

	@Override
	public boolean isShowTitleAverage() {
		return false;
	}

	@Override
	public String getTitleAverageState() {
		return null;
	}

	@Override
	public String getTitleAverageExplain(Context context) {
		return null;
	}

	@Override
	public String getTitleCalculateNum() {
		// Returns null, whereas the new-house entity returns "0".
		return null;
	}

	public String getAreaString(Context context) {
		// gross_area goes through getNoDecimalString and is then placed into
		// R.string.square_meters.
		return context.getString(R.string.square_meters,FormatUtil.getNoDecimalString(getGross_area()));
	}

	public String getRoomHallString() {
		// Passes bedrooms, sitting rooms and bathrooms to FormatUtil.getRoomHallString in that
		// order.
		return FormatUtil.getRoomHallString(getBedrooms(), getSittingrooms(), getBathrooms());
	}

	/**
	 * Copies the uid, location names, community, build year and decoration. Unlike the new-house
	 * version, uid comes from uid and no unit price is set.
	 */
	public HouseBuyDetailEntity getHouseBuyEntity() {
		HouseBuyDetailEntity buyEntity = new HouseBuyDetailEntity();
		buyEntity.setUid(getUid());
		buyEntity.setBiz_area_name(getBiz_area_name());
		buyEntity.setDistrict_name(getDistrict_name());
		buyEntity.setCommunity_name(getCommunity_name());
		buyEntity.setBuilt_year(getBuilt_year());
		buyEntity.setDecoration(getDecoration());
		return buyEntity;
	}

	@Override
	public String getTitleAverage(Context context) {
		return null;
	}

	@Override
	public String getTitlePrice(Context context) {
		// Same rule and same text as getRentalPrice.
		if (IsNullOrEmpty.isEmptyZero(getRent_price())){
		    return null;
		}else {
			return FormatUtil.getNoDecimalString(getRent_price()).concat(context.getString(R.string.price_yuan_every_month_unit));
		}
	}

	@Override
	public String getTitleDiscount() {
		return null;
	}

	@Override
	public boolean isShowAverageInfo() {
		return false;
	}

	@Override
	public double getAreaFamilies() {
		// No family data is held, so both family methods report 0.
		return 0;
	}

	@Override
	public int getFamiliesSize() {
		return 0;
	}
}
