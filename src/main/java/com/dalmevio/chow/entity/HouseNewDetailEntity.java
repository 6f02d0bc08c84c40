/*
 * Holds one new-housing project as parsed data and derives display text and two other entity types
 * from it. Raw values are kept as sent, mostly as strings. The *Text getters and the title methods
 * return null when a value is empty or not positive; otherwise they add units or format through
 * FormatUtil and string resources. The DetailTitleView.ITitleEntity methods supply the project
 * name, price and discount, and report no average info. createNewHouseEntity and getHouseBuyEntity
 * each build a separate object from the current field values and copy neither the families nor the
 * photos list.
 */
package com.dalmevio.chow.entity;

import android.content.Context;
import android.text.TextUtils;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.views.DetailTitleView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * getType fulfils ParserEntity; the title, area and family methods near the end fulfil
 * DetailTitleView.ITitleEntity.
 */
public class HouseNewDetailEntity implements ParserEntity, DetailTitleView.ITitleEntity,Serializable {
	private String project_no;
	private String project_name;
	private int city_id;
	private String city;
	private int district_id;
	private String district;
	private String biz_area;
	private int biz_area_id;
	/**
	 * getTitlePrice treats zero or a negative value as no price, and getHouseBuyEntity divides it
	 * by 10000.
	 */
	private double average_price;
	private String discount;
	private String address;
	private String open_time;
	private String close_time;
	private String check_in_time;
	private String property_type;
	private String building_type;
	private String building_area;
	private String floor_area;
	private String property_limit;
	private String decoration;
	private String property_company;
	/**
	 * Free text that may hold a plain number or wording; getPropertyFeeText treats the two cases
	 * differently.
	 */
	private String property_fee;
	private String developer;
	private String plot_ratio;
	private String green_ratio;
	private int users_count;
	private String parking_count;
	private String project_introduce;
	private String scene_discount;
	private String cooperative_planning;
	private String selling_point;
	private String activity;
	private String phone;
	private String water;
	private String electricity;
	private String water_electricity;
	private String heating;
	private String cover_photo;
	private String photo_count;
	private int order;
	private int deleted;
	private long create_time;
	private long update_time;
	private int focused;
	private String uid;
	/**
	 * Kept apart from uid: getHouseBuyEntity puts id, not uid, into the buy entity's uid, while
	 * createNewHouseEntity copies uid but not id.
	 */
	private String id;
	/**
	 * May be null; getAreaFamilies reads only the first element, and getFamiliesSize reports 0 for
	 * null.
	 */
	private ArrayList<FamilyEntity> families;
	private ArrayList<PhotoNewEntity> photos;
    
	/**
	 * Copies the scalar fields into a NewHouseEntity, turning numeric ids, price and user count
	 * into strings with String.valueOf, so an average_price of 12000.0 arrives as "12000.0". The
	 * id, families and photos fields are not carried over.
	 */
	public NewHouseEntity createNewHouseEntity()
	{
		NewHouseEntity entity=new NewHouseEntity();
		entity.setProject_no(getProject_no());
		entity.setProject_name(getProject_name());  
		entity.setCity_id(String.valueOf(getCity_id()));
		entity.setCity(getCity());
		entity.setDistrict_id(String.valueOf(getDistrict_id()));
		entity.setDistrict(getDistrict());
		entity.setBiz_area(getBiz_area());
		// Passed without conversion, so the target's setter takes an int here, unlike the city and
		// district ids above.
		entity.setBiz_area_id(getBiz_area_id());
		entity.setAverage_price(String.valueOf(getAverage_price()));
		entity.setDiscount(getDiscount());
		entity.setAddress(getAddress());
		entity.setOpen_time(getOpen_time());
		entity.setClose_time(getClose_time());
		entity.setCheck_in_time(getCheck_in_time());
		entity.setProperty_type(getProperty_type());
		entity.setBuilding_type(getBuilding_type());
		entity.setBuilding_area(getBuilding_area());
		entity.setFloor_area(getFloor_area());
		entity.setProperty_limit(getProperty_limit());
		entity.setDecoration(getDecoration());
		entity.setProperty_company(getProperty_company());
		entity.setProperty_fee(getProperty_fee());
		entity.setDeveloper(getDeveloper());
		entity.setPlot_ratio(getPlot_ratio());
		entity.setGreen_ratio(getGreen_ratio());
		entity.setUsers_count(String.valueOf(getUsers_count()));
		entity.setParking_count(getParking_count());
		entity.setProject_introduce(getProject_introduce());
		entity.setScene_discount(getScene_discount());
		entity.setCooperative_planning(getCooperative_planning());
		entity.setSelling_point(getSelling_point());
		entity.setActivity(getActivity());
		entity.setPhone(getPhone());
		entity.setWater(getWater());
		entity.setElectricity(getElectricity());
		entity.setWater_electricity(getWater_electricity());
		entity.setHeating(getHeating());
		entity.setCover_photo(getCover_photo());
		entity.setPhoto_count(getPhoto_count());
		entity.setOrder(getOrder());
		entity.setDeleted(getDeleted());
		entity.setCreate_time(getCreate_time());
		entity.setUpdate_time(getUpdate_time());
		entity.setFocused(getFocused());
		entity.setUid(getUid());
		return entity;
	}
	public String getProject_no() {
		return project_no;
	}

	public void setProject_no(String project_no) {
		this.project_no = project_no;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(int district_id) {
		this.district_id = district_id;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getBiz_area() {
		return biz_area;
	}

	public void setBiz_area(String biz_area) {
		this.biz_area = biz_area;
	}

	public int getBiz_area_id() {
		return biz_area_id;
	}

	public void setBiz_area_id(int biz_area_id) {
		this.biz_area_id = biz_area_id;
	}

	public double getAverage_price() {
		return average_price;
	}

	public void setAverage_price(double average_price) {
		this.average_price = average_price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOpen_time() {
		return open_time;
	}

	/**
	 * TextUtils.isEmpty maps both null and "" to null; any other value, even spaces, comes back
	 * unchanged.
	 */
	public String getOpenTimeText() {
		if (TextUtils.isEmpty(open_time)) {
			return null;
		} else {
			return open_time;
		}
	}

	public void setOpen_time(String open_time) {
		this.open_time = open_time;
	}

	public String getClose_time() {
		return close_time;
	}

	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}

	public String getCheck_in_time() {
		return check_in_time;
	}

	/**
	 * Same rule as getOpenTimeText, applied to the check-in time.
	 */
	public String getCheckinTimeText() {
		if (TextUtils.isEmpty(check_in_time)) {
			return null;
		} else {
			return check_in_time;
		}
	}

	public void setCheck_in_time(String check_in_time) {
		this.check_in_time = check_in_time;
	}

	public String getProperty_type() {
		return property_type;
	}

	public void setProperty_type(String property_type) {
		this.property_type = property_type;
	}

	public String getBuilding_type() {
		return building_type;
	}

	public void setBuilding_type(String building_type) {
		this.building_type = building_type;
	}

	public String getBuilding_area() {
		return building_area;
	}

	/**
	 * Empty gives null; otherwise the value goes through FormatUtil.getNoDecimalString and gets
	 * the square-metre sign appended.
	 */
	public String getBuildingAreaText() {
		if (TextUtils.isEmpty(building_area)) {
			return null;
		} else {
			return FormatUtil.getNoDecimalString(building_area) + "㎡";
		}
	}

	public void setBuilding_area(String building_area) {
		this.building_area = building_area;
	}

	public String getFloor_area() {
		return floor_area;
	}

	public String getFloorAreaText() {
		if (TextUtils.isEmpty(floor_area)) {
			return null;
		} else {
			return FormatUtil.getNoDecimalString(floor_area) + "㎡";
		}
	}

	public void setFloor_area(String floor_area) {
		this.floor_area = floor_area;
	}

	public String getProperty_limit() {
		return property_limit;
	}

	/**
	 * Adds the year character only when it is missing, so "70" becomes "70年" and "70年" stays as it
	 * is; empty gives null.
	 */
	public String getPropertyLimitText() {
		if (TextUtils.isEmpty(property_limit)) {
			return null;
		} else if (property_limit.contains("年")){
			return property_limit ;
		}else {
			return property_limit + "年";
		}
	}

	public void setProperty_limit(String property_limit) {
		this.property_limit = property_limit;
	}

	public String getDecoration() {
		return decoration;
	}

	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}

	public String getProperty_company() {
		return property_company;
	}

	public void setProperty_company(String property_company) {
		this.property_company = property_company;
	}

	public String getProperty_fee() {
		return property_fee;
	}

	/**
	 * A fee of zero or less gives null. A fee that is not a number, such as "面议" or "2.5元/㎡/月",
	 * is returned as sent, without the unit.
	 */
	public String getPropertyFeeText(Context context) {
		try {
			// The empty check runs first, so null or "" returns before parseDouble, which would
			// throw a NullPointerException for null that the catch below does not handle. A fee of
			// "0" or "-3" gives null.
			if (TextUtils.isEmpty(property_fee) || Double.parseDouble(property_fee) <= 0) {
				return null;
			} else {
				// R.string.property_fee_unit wraps the formatted number in its unit wording.
				return context.getString(R.string.property_fee_unit,FormatUtil.getNoDecimalString(property_fee));
			}
		} catch (NumberFormatException e) {
			return property_fee;
		}
	}

	public void setProperty_fee(String property_fee) {
		this.property_fee = property_fee;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public String getPlot_ratio() {
		return plot_ratio;
	}

	/**
	 * Same empty rule as the area getters, but no unit is appended.
	 */
	public String getPlotRatioText() {
		if (TextUtils.isEmpty(plot_ratio)) {
			return null;
		} else {
			return FormatUtil.getNoDecimalString(plot_ratio);
		}

	}

	public void setPlot_ratio(String plot_ratio) {
		this.plot_ratio = plot_ratio;
	}

	public String getGreen_ratio() {
		return green_ratio;
	}

	public String getGreenRatioText() {
		if (TextUtils.isEmpty(green_ratio)) {
			return null;
		} else {
			// The formatted number gets "%" appended; empty gives null.
			return FormatUtil.getNoDecimalString(green_ratio) + "%";
		}
	}

	public void setGreen_ratio(String green_ratio) {
		this.green_ratio = green_ratio;
	}

	public int getUsers_count() {
		return users_count;
	}

	public void setUsers_count(int users_count) {
		this.users_count = users_count;
	}

	public String getParking_count() {
		return parking_count;
	}

	public void setParking_count(String parking_count) {
		this.parking_count = parking_count;
	}

	public String getProject_introduce() {
		return project_introduce;
	}

	public void setProject_introduce(String project_introduce) {
		this.project_introduce = project_introduce;
	}

	public String getScene_discount() {
		return scene_discount;
	}

	public void setScene_discount(String scene_discount) {
		this.scene_discount = scene_discount;
	}

	public String getCooperative_planning() {
		return cooperative_planning;
	}

	public void setCooperative_planning(String cooperative_planning) {
		this.cooperative_planning = cooperative_planning;
	}

	public String getSelling_point() {
		return selling_point;
	}

	public void setSelling_point(String selling_point) {
		this.selling_point = selling_point;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWater() {
		return water;
	}

	public void setWater(String water) {
		this.water = water;
	}

	public String getElectricity() {
		return electricity;
	}

	public void setElectricity(String electricity) {
		this.electricity = electricity;
	}

	public String getWater_electricity() {
		return water_electricity;
	}

	public void setWater_electricity(String water_electricity) {
		this.water_electricity = water_electricity;
	}

	public String getHeating() {
		return heating;
	}

	public void setHeating(String heating) {
		this.heating = heating;
	}

	public String getCover_photo() {
		return cover_photo;
	}

	public void setCover_photo(String cover_photo) {
		this.cover_photo = cover_photo;
	}

	public String getPhoto_count() {
		return photo_count;
	}

	public void setPhoto_count(String photo_count) {
		this.photo_count = photo_count;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getDeleted() {
		return deleted;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	public int getFocused() {
		return focused;
	}

	public void setFocused(int focused) {
		this.focused = focused;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<FamilyEntity> getFamilies() {
		return families;
	}

	public void setFamilies(ArrayList<FamilyEntity> families) {
		this.families = families;
	}

	public ArrayList<PhotoNewEntity> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<PhotoNewEntity> photos) {
		this.photos = photos;
	}

	@Override
	public String getType() {
		// Fixed tag equal to the simple class name; renaming the class does not change it.
		return "HouseNewDetailEntity";
	}

	@Override
	public String getTitleCommunity() {
		return getProject_name();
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
		// Returns the string "0" rather than null, unlike the rental entity.
		return "0";
	}

	@Override
	public String getTitleAverage(Context context) {
		return null;
	}

	@Override
	public String getTitlePrice(Context context) {
		// A price of 0 or below gives null; otherwise the number goes through getNoDecimalString
		// into R.string.averrage_price_yuan_unit.
		if (getAverage_price()<=0){
			return null;
		}else {
			return context.getString(R.string.averrage_price_yuan_unit, FormatUtil.getNoDecimalString(getAverage_price()));
		}
	}

	@Override
	public String getTitleDiscount() {
		// The first check keeps trim from being called on null; the second treats whitespace-only
		// text such as "  " as absent. A non-blank discount is returned untrimmed.
		if (TextUtils.isEmpty(getDiscount()) || TextUtils.isEmpty(getDiscount().trim())){
			return null;
		}else {
			return getDiscount();
		}
	}

	@Override
	public boolean isShowAverageInfo() {
		return false;
	}

	@Override
	public double getAreaFamilies() {
		// Uses only the first family's area, so families with areas of 89 and 120 give 89; a null
		// or empty list gives 0.
		if (getFamilies()!=null && getFamilies().size()>0){
			return getFamilies().get(0).getArea();
		}
		else {
			return 0;
		}
	}

	@Override
	public int getFamiliesSize() {
		if (getFamilies() == null) {
			return 0;
		}
		return getFamilies().size();
	}

	/**
	 * Joins four fixed string resources with two spaces between them; no field of this entity
	 * affects the result.
	 */
	public String getFeature(Context context) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(context.getString(R.string.house_common_feature)+"  ");
		stringBuilder.append(context.getString(R.string.house_plate_feature) + "  ");
		stringBuilder.append(context.getString(R.string.house_70_property_feature) + "  ");
		stringBuilder.append(context.getString(R.string.house_blank_feature));
		return stringBuilder.toString();
	}

	/**
	 * Builds a minimal buy entity. Its uid comes from id; the name fields and decoration are set
	 * to "". The unit price is average_price divided by 10000 as text, so 25000.0 gives "2.5". The
	 * community name is the project name followed by the address with no separator.
	 */
	public HouseBuyDetailEntity getHouseBuyEntity() {
		HouseBuyDetailEntity buyEntity = new HouseBuyDetailEntity();
		buyEntity.setUid(getId());
		buyEntity.setBiz_area_name("");
		buyEntity.setDistrict_name("");
		buyEntity.setUnit_price(getAverage_price() /10000+ "");
		buyEntity.setCommunity_name(getProject_name()+ getAddress());
		buyEntity.setDecoration("");
		return buyEntity;
	}
}
