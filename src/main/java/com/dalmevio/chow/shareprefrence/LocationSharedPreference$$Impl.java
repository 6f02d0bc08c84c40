/*
 * Keeps the last known location details and the chosen city, district and business area in the
 * private "location" preferences file. Plain fields are strings with per-key fallbacks, mostly "",
 * while city, latitude and longitude fall back to fixed non-empty values, so a reader gets a
 * usable place before anything was stored. City, District and BizArea objects are turned into
 * strings by Esperandro's global serializer on write and parsed back with a class token on read.
 * Every setter uses a fresh editor and commit() below API 9 or apply() otherwise.
 */
package com.dalmevio.chow.shareprefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;

public class LocationSharedPreference$$Impl implements LocationSharedPreference, SharedPreferenceActions {

	private SharedPreferences preferences;

	public LocationSharedPreference$$Impl(Context context) {
		// This file name differs from the account and default stores, so clear() here leaves those
		// untouched.
		this.preferences = context.getSharedPreferences("location", Context.MODE_PRIVATE);
	}

	@Override
	@SuppressLint("NewApi")
	public void city(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("city", value).commit();
		} else {
			preferences.edit().putString("city", value).apply();
		}
	}

	@Override
	public String city() {
		// This fixed default city is returned whenever the key is absent, including right after
		// clear() or clearDefined().
		String value = preferences.getString("city", "上海");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void streetNumber(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("streetNumber", value).commit();
		} else {
			preferences.edit().putString("streetNumber", value).apply();
		}
	}

	@Override
	public String streetNumber() {
		String value = preferences.getString("streetNumber", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void cityCode(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("cityCode", value).commit();
		} else {
			preferences.edit().putString("cityCode", value).apply();
		}
	}

	@Override
	public String cityCode() {
		String value = preferences.getString("cityCode", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void latitude(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("latitude", value).commit();
		} else {
			preferences.edit().putString("latitude", value).apply();
		}
	}

	@Override
	public String latitude() {
		// Coordinates are stored as strings, not numbers, so callers must parse them; this default
		// and the longitude default apply together when neither key was stored.
		String value = preferences.getString("latitude", "31.249162");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void clear() {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().clear().commit();
		} else {
			preferences.edit().clear().apply();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void clearDefined() {
		// Lists all thirteen keys, including the three serialized object keys, and removes them in
		// one write.
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("city");
		editor.remove("streetNumber");
		editor.remove("cityCode");
		editor.remove("latitude");
		editor.remove("province");
		editor.remove("select_district");
		editor.remove("street");
		editor.remove("addrStr");
		editor.remove("district");
		editor.remove("city_entity");
		editor.remove("select_biz_area");
		editor.remove("city_location");
		editor.remove("longitude");
		if (Build.VERSION.SDK_INT < 9) {
			editor.commit();
		} else {
			editor.apply();
		}
	}

	@Override
	public boolean contains(String propertyName) {
		return preferences.contains(propertyName);
	}

	@Override
	@SuppressLint("NewApi")
	public void district(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("district", value).commit();
		} else {
			preferences.edit().putString("district", value).apply();
		}
	}

	@Override
	public String district() {
		String value = preferences.getString("district", "");
		return value;
	}

	@Override
	public android.content.SharedPreferences get() {
		return preferences;
	}

	@Override
	public void initDefaults() {
		// Round-trips every key. For the three object keys, an absent value is read as a null
		// string and passed to the serializer, and whatever it returns is serialized and stored
		// back, so what gets stored depends on how the serializer treats null.
		this.city(this.city());
		this.streetNumber(this.streetNumber());
		this.cityCode(this.cityCode());
		this.latitude(this.latitude());
		this.province(this.province());
		this.select_district(this.select_district());
		this.street(this.street());
		this.addrStr(this.addrStr());
		this.district(this.district());
		this.city_entity(this.city_entity());
		this.select_biz_area(this.select_biz_area());
		this.city_location(this.city_location());
		this.longitude(this.longitude());
	}

	@Override
	@SuppressLint("NewApi")
	public void longitude(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("longitude", value).commit();
		} else {
			preferences.edit().putString("longitude", value).apply();
		}
	}

	@Override
	public String longitude() {
		String value = preferences.getString("longitude", "121.487899");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void province(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("province", value).commit();
		} else {
			preferences.edit().putString("province", value).apply();
		}
	}

	@Override
	public String province() {
		String value = preferences.getString("province", "");
		return value;
	}

	@Override
	public void registerOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	@SuppressLint("NewApi")
	public void remove(String propertyName) {
		// Any key works, including the serialized object keys, after which their getters receive a
		// null string again.
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().remove(propertyName).commit();
		} else {
			preferences.edit().remove(propertyName).apply();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void select_district(District district) {
		if (Build.VERSION.SDK_INT < 9) {
			// Stored as the string the global Esperandro serializer produces; the getter must
			// deserialize with the same serializer and class for the value to round-trip.
			this.preferences.edit().putString("select_district", Esperandro.getSerializer().serialize(district)).commit();
		} else {
			preferences.edit().putString("select_district", Esperandro.getSerializer().serialize(district)).apply();
		}
	}

	@Override
	public District select_district() {
		// The null default means an absent key hands null, not an empty string, to deserialize;
		// the result in that case is up to the serializer.
		String deserialized = preferences.getString("select_district", null);
		District value = Esperandro.getSerializer().deserialize(deserialized, District.class);
 		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void street(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("street", value).commit();
		} else {
			preferences.edit().putString("street", value).apply();
		}
	}

	@Override
	public String street() {
		String value = preferences.getString("street", "");
		return value;
	}

	@Override
	public void unregisterOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.unregisterOnSharedPreferenceChangeListener(listener);
	}

	@Override
	@SuppressLint("NewApi")
	public void addrStr(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("addrStr", value).commit();
		} else {
			preferences.edit().putString("addrStr", value).apply();
		}
	}

	@Override
	public String addrStr() {
		String value = preferences.getString("addrStr", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void city_entity(City city) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("city_entity", Esperandro.getSerializer().serialize(city)).commit();
		} else {
			preferences.edit().putString("city_entity", Esperandro.getSerializer().serialize(city)).apply();
		}
	}

	@Override
	public City city_entity() {
		String deserialized = preferences.getString("city_entity", null);
		City value = Esperandro.getSerializer().deserialize(deserialized, City.class);
 		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void city_location(City city) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("city_location", Esperandro.getSerializer().serialize(city)).commit();
		} else {
			preferences.edit().putString("city_location", Esperandro.getSerializer().serialize(city)).apply();
		}
	}

	@Override
	public City city_location() {
		String deserialized = preferences.getString("city_location", null);
		City value = Esperandro.getSerializer().deserialize(deserialized, City.class);
 		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void select_biz_area(BizArea area) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("select_biz_area", Esperandro.getSerializer().serialize(area)).commit();
		} else {
			preferences.edit().putString("select_biz_area", Esperandro.getSerializer().serialize(area)).apply();
		}
	}

	@Override
	public BizArea select_biz_area() {
		String deserialized = preferences.getString("select_biz_area", null);
		// The class token tells the serializer which type to build from the stored string.
		BizArea value = Esperandro.getSerializer().deserialize(deserialized, BizArea.class);
 		return value;
	}
}
