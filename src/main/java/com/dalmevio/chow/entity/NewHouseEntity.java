/*
 * Holds one new-house project record, covering location, pricing, project and property details,
 * counts and times, each stored as set. Most fields are text, including ones that read like
 * numbers such as average_price, parking_count, photo_count and users_count, so no arithmetic or
 * parsing happens here. Identity rests on uid alone, because equals and hashCode both read only
 * getUid. Two records with different details but the same uid therefore count as one in a HashSet,
 * or as one key in a HashMap.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape, and
 * changing the fields changes it.
 */
public class NewHouseEntity implements ParserEntity,Serializable {

	private String activity;
	private String address;
	private String average_price;
	private String biz_area;
	/**
	 * biz_area_id, deleted, focused and order are ints, and create_time and update_time are longs,
	 * so unset they read as 0; every other field is a String and defaults to null.
	 */
	private int biz_area_id;
	private String building_area;
	private String building_type;
	private String check_in_time;
	private String city;
	/**
	 * city_id and district_id are Strings while biz_area_id is an int, so comparing these ids
	 * across records needs different handling for each.
	 */
	private String city_id;
	private String close_time;
	private String cooperative_planning;
	private String cover_photo;
	private long create_time;
	private String decoration;
	private int deleted;
	private String developer;
	private String discount;
	private String district;
	private String district_id;
	private String electricity;
	private String floor_area;
	private int focused;
	private String green_ratio;
	private String heating;
	private String open_time;
	private int order;
	private String parking_count;
	private String phone;
	private String photo_count;
	private String plot_ratio;
	private String project_introduce;
	private String project_name;
	/**
	 * project_no is a String separate from uid, and only uid takes part in equals and hashCode.
	 */
	private String project_no;
	private String property_company;
	private String property_fee;
	private String property_limit;
	private String property_type;
	private String scene_discount;
	private String selling_point;
	private String uid;
	/**
	 * No unit conversion is applied to either long time field; the getters return exactly what the
	 * setters stored.
	 */
	private long update_time;
	private String users_count;
	private String water;
	private String water_electricity;

	/**
	 * Returns true only when obj is exactly this class, both uids are non-null and the uids match
	 * by String.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		// Uses getClass rather than instanceof, so a subclass instance is never equal to a
		// NewHouseEntity even with the same uid.
		if (obj == null || getClass() != obj.getClass())
			return false;

		NewHouseEntity tmp = (NewHouseEntity) obj;
		// Worked cases: uids "a" and "a" give true, and "a" and "b" give false. If either uid is
		// null the result is false before equals is called, so no NullPointerException arises.
		return !(this.getUid() == null || tmp.getUid() == null) && this.getUid().equals(tmp.getUid());
	}

	/** From the uid alone, as equals. */
	@Override
	public int hashCode() {
		// A null uid hashes to 0, and equal uids give equal hashes, which keeps this consistent
		// with equals.
		return getUid() == null ? 0 : getUid().hashCode();
	}

	public String getActivity() {
		return activity;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Returns the stored text with no formatting, so a caller that needs a number must parse it
	 * and handle null.
	 */
	public String getAverage_price() {
		return average_price;
	}

	public String getBiz_area() {
		return biz_area;
	}

	public int getBiz_area_id() {
		return biz_area_id;
	}

	public String getBuilding_area() {
		return building_area;
	}

	public String getBuilding_type() {
		return building_type;
	}

	public String getCheck_in_time() {
		return check_in_time;
	}

	public String getCity() {
		return city;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getClose_time() {
		return close_time;
	}

	public String getCooperative_planning() {
		return cooperative_planning;
	}

	public String getCover_photo() {
		return cover_photo;
	}

	/**
	 * Kept as a long, unlike check_in_time, open_time and close_time, which are text.
	 */
	public long getCreate_time() {
		return create_time;
	}

	public String getDecoration() {
		return decoration;
	}

	public int getDeleted() {
		return deleted;
	}

	public String getDeveloper() {
		return developer;
	}

	public String getDiscount() {
		return discount;
	}

	public String getDistrict() {
		return district;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public String getElectricity() {
		return electricity;
	}

	public String getFloor_area() {
		return floor_area;
	}

	public int getFocused() {
		return focused;
	}

	public String getGreen_ratio() {
		return green_ratio;
	}

	public String getHeating() {
		return heating;
	}

	public String getOpen_time() {
		return open_time;
	}

	public int getOrder() {
		return order;
	}

	public String getParking_count() {
		return parking_count;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoto_count() {
		return photo_count;
	}

	public String getPlot_ratio() {
		return plot_ratio;
	}

	public String getProject_introduce() {
		return project_introduce;
	}

	public String getProject_name() {
		return project_name;
	}

	public String getProject_no() {
		return project_no;
	}

	public String getProperty_company() {
		return property_company;
	}

	public String getProperty_fee() {
		return property_fee;
	}

	public String getProperty_limit() {
		return property_limit;
	}

	public String getProperty_type() {
		return property_type;
	}

	public String getScene_discount() {
		return scene_discount;
	}

	public String getSelling_point() {
		return selling_point;
	}

	/**
	 * Both equals and hashCode go through this getter, so overriding it in a subclass changes how
	 * identity is decided.
	 */
	public String getUid() {
		return uid;
	}

	public long getUpdate_time() {
		return update_time;
	}

	public String getUsers_count() {
		return users_count;
	}

	public String getWater() {
		return water;
	}

	public String getWater_electricity() {
		return water_electricity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAverage_price(String average_price) {
		this.average_price = average_price;
	}

	public void setBiz_area(String biz_area) {
		this.biz_area = biz_area;
	}

	public void setBiz_area_id(int biz_area_id) {
		this.biz_area_id = biz_area_id;
	}

	public void setBuilding_area(String building_area) {
		this.building_area = building_area;
	}

	public void setBuilding_type(String building_type) {
		this.building_type = building_type;
	}

	public void setCheck_in_time(String check_in_time) {
		this.check_in_time = check_in_time;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}

	public void setCooperative_planning(String cooperative_planning) {
		this.cooperative_planning = cooperative_planning;
	}

	public void setCover_photo(String cover_photo) {
		this.cover_photo = cover_photo;
	}

	/**
	 * Takes a long, so a value from an int source widens without loss.
	 */
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public void setElectricity(String electricity) {
		this.electricity = electricity;
	}

	public void setFloor_area(String floor_area) {
		this.floor_area = floor_area;
	}

	public void setFocused(int focused) {
		this.focused = focused;
	}

	public void setGreen_ratio(String green_ratio) {
		this.green_ratio = green_ratio;
	}

	public void setHeating(String heating) {
		this.heating = heating;
	}

	public void setOpen_time(String open_time) {
		this.open_time = open_time;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setParking_count(String parking_count) {
		this.parking_count = parking_count;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoto_count(String photo_count) {
		this.photo_count = photo_count;
	}

	public void setPlot_ratio(String plot_ratio) {
		this.plot_ratio = plot_ratio;
	}

	public void setProject_introduce(String project_introduce) {
		this.project_introduce = project_introduce;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public void setProject_no(String project_no) {
		this.project_no = project_no;
	}

	public void setProperty_company(String property_company) {
		this.property_company = property_company;
	}

	public void setProperty_fee(String property_fee) {
		this.property_fee = property_fee;
	}

	public void setProperty_limit(String property_limit) {
		this.property_limit = property_limit;
	}

	public void setProperty_type(String property_type) {
		this.property_type = property_type;
	}

	public void setScene_discount(String scene_discount) {
		this.scene_discount = scene_discount;
	}

	public void setSelling_point(String selling_point) {
		this.selling_point = selling_point;
	}

	/**
	 * Changing uid while the object sits in a HashSet or as a HashMap key changes its hash, so
	 * later lookups miss it.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	public void setUsers_count(String users_count) {
		this.users_count = users_count;
	}

	public void setWater(String water) {
		this.water = water;
	}

	public void setWater_electricity(String water_electricity) {
		this.water_electricity = water_electricity;
	}

	
}
