/*
 * Keeps the cached filter configuration in the private "filter_config" file under the single key
 * "containerValueAsync", as a string from Esperandro's global serializer. Unlike the district
 * cache, it serializes the entity directly, with no holder. Writes use commit() below API 9 and
 * apply() from API 9 on. Every other method passes straight through to the same SharedPreferences
 * instance.
 */
package com.dalmevio.chow.shareprefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalmevio.chow.entity.filter.FilterConfigEntity;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;

/**
 * Backs FilterConfigSharePreference with the private "filter_config" file. The configuration is
 * stored as a string produced by Esperandro's global serializer.
 */
public class FilterConfigSharePreference$$Impl implements FilterConfigSharePreference, SharedPreferenceActions {

	private SharedPreferences preferences;

	public FilterConfigSharePreference$$Impl(Context context) {
		this.preferences = context.getSharedPreferences("filter_config", Context.MODE_PRIVATE);
	}

	@Override
	@SuppressLint("NewApi")
	public void containerValueAsync(FilterConfigEntity value) {
		// Whatever string the serializer returns for value, null included, is stored under the
		// key.
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("containerValueAsync", Esperandro.getSerializer().serialize(value)).commit();
		} else {
			preferences.edit().putString("containerValueAsync", Esperandro.getSerializer().serialize(value)).apply();
		}
	}

	@Override
	public FilterConfigEntity containerValueAsync() {
		// null when nothing is stored
		String deserialized = preferences.getString("containerValueAsync", null);
		// A missing key gives a null string here, which goes to the serializer unchanged; its
		// result is returned as it is.
		FilterConfigEntity value = Esperandro.getSerializer().deserialize(deserialized, FilterConfigEntity.class);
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
		SharedPreferences.Editor editor = preferences.edit();
		// Only the defined key is removed, so other keys in the file stay.
		editor.remove("containerValueAsync");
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
	public android.content.SharedPreferences get() {
		return preferences;
	}

	@Override
	public void initDefaults() {
		// Round-trips the current value: it is read, then written back under the same key.
		this.containerValueAsync(this.containerValueAsync());
	}

	@Override
	public void registerOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	@SuppressLint("NewApi")
	public void remove(String propertyName) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().remove(propertyName).commit();
		} else {
			preferences.edit().remove(propertyName).apply();
		}
	}

	@Override
	public void unregisterOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.unregisterOnSharedPreferenceChangeListener(listener);
	}
}
