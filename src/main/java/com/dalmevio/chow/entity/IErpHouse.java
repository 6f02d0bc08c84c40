/*
 * Declares what a house item must supply for display: photo, int-valued flags, title, identity,
 * Context-based price texts and descriptive info.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

public interface IErpHouse {
	public String getPhotoUrl();

	public int isSale();

	public int isNew();

	public int isFavorite();

	public String getTitle();

	public String getUid();

	public int isValid();

	public String getPrice(Context context);

	public String getDiff(Context context);

	public String getHouseInfo();

	public String getPlaceInfo();


}
