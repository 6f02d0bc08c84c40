/*
 * Opens the private "share_third" preference file and offers only the generic actions on it. No
 * value is defined, so clearDefined() and initDefaults() are empty. clear(), remove() and
 * contains() still act on whatever keys the file holds. Writes use commit() below API 9 and
 * apply() from API 9 on.
 */
package com.dalmevio.chow.shareprefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import de.devland.esperandro.SharedPreferenceActions;

/**
 * Backs ShareThirdSharePreference with the private "share_third" file. The interface declares no
 * values yet, so clearDefined() and initDefaults() have nothing to do.
 */
public class ShareThirdSharePreference$$Impl implements ShareThirdSharePreference, SharedPreferenceActions {

	private SharedPreferences preferences;

	public ShareThirdSharePreference$$Impl(Context context) {
		this.preferences = context.getSharedPreferences("share_third", Context.MODE_PRIVATE);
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

	/**
	 * With no defined keys there is nothing to remove; clear() is what empties the file.
	 */
	@Override
	public void clearDefined() {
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
	}

	@Override
	public void registerOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	@SuppressLint("NewApi")
	public void remove(String propertyName) {
		// Removes any key by name, defined or not; an absent key leaves the file as it was.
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
