/*
 * Represents a sale listing by adding sale price, unit price and new and deleted flags to
 * BaseHouseListEntity. It formats the total price with a unit string from resources and can copy
 * its data into a FamilyEntity.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;

public class SaleHouseListEntity extends BaseHouseListEntity {

	private String salePrice;
	private int isNew;
	private int ifDeleted;
	private String unitPrice;

	/**
	 * Builds a FamilyEntity from this listing. A null room count, hall count, bathroom count,
	 * balcony count or area becomes 0, but empty or non-numeric text makes Integer.parseInt or
	 * Double.parseDouble throw NumberFormatException.
	 */
	public FamilyEntity createFamilyEntity() {
		FamilyEntity entity = new FamilyEntity();
		entity.setUid(getUid());
		entity.setName(getCommunityName());
		entity.setRoom_count(getBedrooms() == null ? 0 : Integer
				.parseInt(getBedrooms()));
		entity.setHall_count(getSittingrooms() == null ? 0 : Integer
				.parseInt(getSittingrooms()));
		entity.setWashroom_count(getBathrooms() == null ? 0 : Integer
				.parseInt(getBathrooms()));
		entity.setBalcony_count(getBalconies() == null ? 0 : Integer
				.parseInt(getBalconies()));
		entity.setTowards(getOrientation());
		entity.setArea(getGross_area() == null ? 0.0d : Double
				.parseDouble(getGross_area()));
		entity.setPhoto_url(getCoverPhoto());
		// The sale price is copied as the raw string, with no formatting or unit added.
		entity.setPrice(getSale_price());
		return entity;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// Two listings are equal only if they have the exact same class and equal, non-null uids.
		// An object with a null uid equals nothing, not even itself.
		if (o != null && o.getClass() == this.getClass()) {
			SaleHouseListEntity entity = (SaleHouseListEntity) o;
			if (getUid() != null && entity.getUid() != null
					&& getUid().equals(entity.getUid())) {
				result = true;
			}
		}
		return result;
	}

	public int getIf_deleted() {
		return ifDeleted;
	}

	public int getIs_new() {
		return isNew;
	}

	/**
	 * 总售价
	 */
	@Override
	public String getPrice(Context cxt) {
		// The sale price goes to FormatUtil.getNoDecimalString, then the unit_price_filter string
		// is appended.
		return FormatUtil.getNoDecimalString(getSale_price()).concat(
				cxt.getString(R.string.unit_price_filter));
	}

	/**
	 * 售价
	 */
	public String getSale_price() {
		return salePrice;
	}

	/**
	 * 单价
	 */
	public String getUnit_price() {
		return unitPrice;
	}

	public void setIf_deleted(int if_deleted) {
		this.ifDeleted = if_deleted;
	}

	public void setIs_new(int is_new) {
		this.isNew = is_new;
	}

	public void setSale_price(String salePrice) {
		this.salePrice = salePrice;
	}

	public void setUnit_price(String unit_price) {
		this.unitPrice = unit_price;
	}

}
