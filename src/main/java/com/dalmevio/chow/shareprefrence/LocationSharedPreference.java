package com.dalmevio.chow.shareprefrence;

import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;

import de.devland.esperandro.SharedPreferenceActions;

/**
 * The last known location and the user's city and area choices, in the "location" file.
 * LocationSharedPreference$$Impl in the sources implements it, so it carries no processor annotation.
 * Object values read back as null when nothing is stored.
 */
public interface LocationSharedPreference extends SharedPreferenceActions {

	String city();
	void city(String value);

	String streetNumber();
	void streetNumber(String value);

	String cityCode();
	void cityCode(String value);

	String latitude();
	void latitude(String value);

	String longitude();
	void longitude(String value);

	String province();
	void province(String value);

	String district();
	void district(String value);

	String street();
	void street(String value);

	String addrStr();
	void addrStr(String value);

	District select_district();
	void select_district(District district);

	City city_entity();
	void city_entity(City city);

	City city_location();
	void city_location(City city);

	BizArea select_biz_area();
	void select_biz_area(BizArea area);
}
