/*
 * Holds one rental listing and shows it through IErpHouse by building display text from raw string
 * fields. getTitle, getPhotoUrl, getPlaceInfo, getHouseInfo, getPrice and getDiff each derive
 * their text from those fields. The two methods that take a Context append unit and direction
 * labels read from app string resources. Identity rests only on iid: equals, hashCode and getUid
 * all use it, so two entries with the same iid count as one in hash-based collections. isSale and
 * isValid return fixed values instead of stored fields.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.Serializable;

public class RentRecommendHouseEntity implements IErpHouse, ParserEntity,
		Serializable {

	private String id;
	private String iid;
	private String purpose;
	private String grossArea;
	private String floorCode;
	private String floorLevel;
	private String cityId;
	private String decorationType;
	private String districtId;
	private String totalFloorNum;
	/**
	 * Favourite flag kept as a raw int and passed unchanged through isFavorite.
	 */
	private int focused;
	private String photoCount;
	private String district;
	private String viewCount;
	private String city;
	/**
	 * The sign of this value picks the wording in getDiff: positive adds the up label, negative
	 * the down label, and zero adds no direction label.
	 */
	private double rentalPriceDiff;
	private String bedrooms;
	private String bizAreaId;
	private String sittingrooms;
	/**
	 * New-listing flag kept as a raw int and passed unchanged through isNew.
	 */
	private int isNew;
	private String companyId;
	private String bathrooms;
	private long createTime;
	private String coverPhoto;
	private String serverId;
	private String userId;
	private String orientation;
	private String communityId;
	private String bizArea;
	private String rentalPrice;
	private String community;
	private String balconies;

	@Override
	public boolean equals(Object o) {
		// Starts true so that comparing an object with itself returns at once. It is then reset,
		// so any other object must pass the class and iid checks below.
		boolean result = true;
		if (this == o) {
			return result;
		}
		result = false;
		// An exact class match is required, so an instance of a subclass never equals an instance
		// of this class.
		if (o != null && getClass() == o.getClass()) {
			RentRecommendHouseEntity entity = (RentRecommendHouseEntity) o;
			// Both iids must be non-null. An entry without an iid therefore equals only itself,
			// which matches hashCode returning 0 for it.
			if (getIid() != null && entity.getIid() != null
					&& getIid().equals(entity.getIid())) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 阳台个数
	 */
	public String getBalconies() {
		return balconies;
	}

	/**
	 * 卫生间个数
	 */
	public String getBathrooms() {
		return bathrooms;
	}

	/**
	 * 室个数
	 */
	public String getBedrooms() {
		return bedrooms;
	}

	/**
	 * 商圈
	 */
	public String getBiz_area() {
		return bizArea;
	}

	/**
	 * 商圈id
	 */
	public String getBiz_area_id() {
		return bizAreaId;
	}

	/**
	 * 城市
	 */
	public String getCity() {
		return city;
	}

	/**
	 * 城市id
	 */
	public String getCity_id() {
		return cityId;
	}

	/**
	 * 小区
	 */
	public String getCommunity() {
		return community;
	}

	/**
	 * 小区id
	 */
	public String getCommunity_id() {
		return communityId;
	}

	/**
	 * 企业ID
	 */
	public String getCompany_id() {
		return companyId;
	}

	/**
	 * 封面图url
	 */
	public String getCover_photo() {
		return coverPhoto;
	}

	/**
	 * 发布时间
	 */
	public long getCreate_time() {
		return createTime;
	}

	/**
	 * 装修
	 */
	public String getDecoration_type() {
		return decorationType;
	}

	/**
	 * 租金差价描述
	 */
	@Override
	public String getDiff(Context cxt) {
		// Formats the difference as a whole-number amount plus the monthly-price unit. For
		// example, -200 goes through the negative branch, Math.abs gives 200, and the down label
		// follows after a space.
		double diff = getRental_price_diff();
		if (diff > 0) {
			// Positive difference: the amount is printed as is, followed by the up label.
			return FormatUtil.getNoDecimalString(diff)
					+ cxt.getString(R.string.price_yuan_every_month_unit) + " "
					+ cxt.getString(R.string.unit_price_diff_up);
		} else if (diff < 0) {
			return FormatUtil.getNoDecimalString(Math.abs(diff))
					+ cxt.getString(R.string.price_yuan_every_month_unit) + " "
					+ cxt.getString(R.string.unit_price_diff_down);
		} else {
			// Zero takes this branch and gets only the amount and the unit, with no direction
			// label.
			return FormatUtil.getNoDecimalString(diff)
					+ cxt.getString(R.string.price_yuan_every_month_unit);
		}
	}

	/**
	 * 辖区
	 */
	public String getDistrict() {
		return district;
	}

	/**
	 * 地区id
	 */
	public String getDistrict_id() {
		return districtId;
	}

	/**
	 * 户号
	 */
	public String getFloor_code() {
		return floorCode;
	}

	/**
	 * 楼层
	 */
	public String getFloor_level() {
		return floorLevel;
	}

	/**
	 * 关注状态
	 */
	public int getFocused() {
		return focused;
	}

	/**
	 * 建面
	 */
	public String getGross_area() {
		return grossArea;
	}

	/**
	 * 户型室厅面朝向
	 */
	@Override
	public String getHouseInfo() {
		// A null or empty count becomes 0, as in BaseHouseListEntity; non-numeric text still
		// throws NumberFormatException.
		return FormatUtil.getRoomHallStringFilter(
				IsNullOrEmpty.isEmpty(getBedrooms()) ? 0 : Integer.parseInt(getBedrooms()),
				IsNullOrEmpty.isEmpty(getSittingrooms()) ? 0 : Integer.parseInt(getSittingrooms()),
				FormatUtil.getNoDecimalString(getGross_area()), getOrientation());
	}

	/**
	 * 房源id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 房源唯一标识
	 */
	public String getIid() {
		return iid;
	}

	/**
	 * 是否新发
	 */
	public int getIs_new() {
		return isNew;
	}

	/**
	 * 朝向
	 */
	public String getOrientation() {
		return orientation;
	}

	/**
	 * 图片地址
	 */
	@Override
	public String getPhotoUrl() {
		// The listing image is the cover photo, so a null cover photo gives a null URL.
		return getCover_photo();
	}

	/**
	 * 图片总数
	 */
	public String getPhoto_count() {
		return photoCount;
	}

	/**
	 * 地点
	 */
	@Override
	public String getPlaceInfo() {
		// A null or empty district yields "" even when the business area is set. When district is
		// present, a null bizArea adds nothing.
		return IsNullOrEmpty.isEmpty(getDistrict()) ? "" : getDistrict().concat(
				null == getBiz_area() ? "" : getBiz_area());
	}

	/**
	 * 月租金
	 */
	@Override
	public String getPrice(Context cxt) {
		// The rent string goes to FormatUtil.getNoDecimalString, then the per-month unit string is
		// appended.
		return FormatUtil.getNoDecimalString(getRental_price()).concat(
				cxt.getString(R.string.price_yuan_every_month_unit));
	}

	/**
	 * 用途
	 */
	public String getPurpose() {
		return purpose;
	}

	/**
	 * 租金
	 */
	public String getRental_price() {
		return rentalPrice;
	}

	/**
	 * 租金差价
	 */
	public double getRental_price_diff() {
		return rentalPriceDiff;
	}

	/**
	 * 服务号
	 */
	public String getServer_id() {
		return serverId;
	}

	/**
	 * 厅个数
	 */
	public String getSittingrooms() {
		return sittingrooms;
	}

	/**
	 * 标题
	 */
	@Override
	public String getTitle() {
		// The community name serves as the list title, so a null community gives a null title.
		return getCommunity();
	}

	/**
	 * 总楼层数
	 */
	public String getTotal_floor_num() {
		return totalFloorNum;
	}

	/**
	 * 唯一标示
	 */
	@Override
	public String getUid() {
		// Returns iid, the same key used by equals and hashCode, so callers that match entries by
		// uid agree with equality.
		return getIid();
	}

	/**
	 * 用户id
	 */
	public String getUser_id() {
		return userId;
	}

	/**
	 * 浏览数
	 */
	public String getView_count() {
		return viewCount;
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares. Entries without an iid all hash to 0
		// but still compare unequal.
		return iid != null ? iid.hashCode() : 0;
	}

	/**
	 * 是否收藏
	 */
	@Override
	public int isFavorite() {
		// Returns focused as it is, with no mapping of its values.
		return getFocused();
	}

	/**
	 * 是否新发
	 */
	@Override
	public int isNew() {
		return getIs_new();
	}

	/**
	 * 是否降价，租房恒为0
	 */
	@Override
	public int isSale() {
		return 0;
	}

	/**
	 * 是否有效，恒为1
	 */
	@Override
	public int isValid() {
		// Every instance reports itself as valid, whatever its fields hold.
		return 1;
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

	public void setBiz_area(String bizArea) {
		this.bizArea = bizArea;
	}

	public void setBiz_area_id(String bizAreaId) {
		this.bizAreaId = bizAreaId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCity_id(String cityId) {
		this.cityId = cityId;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public void setCommunity_id(String communityId) {
		this.communityId = communityId;
	}

	public void setCompany_id(String companyId) {
		this.companyId = companyId;
	}

	public void setCover_photo(String coverPhoto) {
		this.coverPhoto = coverPhoto;
	}

	public void setCreate_time(long createTime) {
		this.createTime = createTime;
	}

	public void setDecoration_type(String decorationType) {
		this.decorationType = decorationType;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setDistrict_id(String districtId) {
		this.districtId = districtId;
	}

	public void setFloor_code(String floorCode) {
		this.floorCode = floorCode;
	}

	public void setFloor_level(String floorLevel) {
		this.floorLevel = floorLevel;
	}

	public void setFocused(int focused) {
		this.focused = focused;
	}

	public void setGross_area(String grossArea) {
		this.grossArea = grossArea;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIid(String iid) {
		this.iid = iid;
	}

	public void setIs_new(int isNew) {
		this.isNew = isNew;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setPhoto_count(String photoCount) {
		this.photoCount = photoCount;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setRental_price(String rentalPrice) {
		this.rentalPrice = rentalPrice;
	}

	/**
	 * Stores the signed amount that getDiff formats. Its sign alone chooses between the up, down
	 * and no-direction wording.
	 */
	public void setRental_price_diff(double rental_price_diff) {
		this.rentalPriceDiff = rental_price_diff;
	}

	public void setServer_id(String serverId) {
		this.serverId = serverId;
	}

	public void setSittingrooms(String sittingrooms) {
		this.sittingrooms = sittingrooms;
	}

	public void setTotal_floor_num(String totalFloorNum) {
		this.totalFloorNum = totalFloorNum;
	}

	public void setUser_id(String userId) {
		this.userId = userId;
	}

	public void setView_count(String viewCount) {
		this.viewCount = viewCount;
	}

}
