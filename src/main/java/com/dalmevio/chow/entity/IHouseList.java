/*
 * Declares what a house list item must supply for display: identity, price text that needs a
 * Context for resources, descriptive and location text, cover photo, and an int favorite flag.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

/**
 * The element type for lists returned by HouseRentDetailEntity.getRecommendIHouse.
 */
public interface IHouseList {
	public String getUid();
	public String getPrice(Context context);
	public String getHouseInfo();
	public String getPlaceInfo();
	public String getCoverPhoto();
	public String getCommunityName();
	public String getDistrictName();
	public String getBizAreaName();
	public String getCity_name();
	public int isFavorite();
	public String getDecoration();
	public String getOrientation();
	
}
