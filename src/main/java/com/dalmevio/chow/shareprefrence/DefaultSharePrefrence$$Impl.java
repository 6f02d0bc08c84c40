/*
 * Stores app-wide counters, flags, timestamps and strings in the application's default
 * SharedPreferences file rather than a named one, so these keys share storage with anything else
 * that uses the default preferences. Each key has a getter with a fixed fallback (-1 for int and
 * long, false for boolean, "" for String). Each key also has a setter that writes through a fresh
 * editor, using commit() below API 9 and apply() from API 9. clear() empties that whole default
 * file, while clearDefined() removes only the ten keys listed here.
 */
package com.dalmevio.chow.shareprefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import de.devland.esperandro.SharedPreferenceActions;

public class DefaultSharePrefrence$$Impl implements DefaultSharePrefrence, SharedPreferenceActions {

	private SharedPreferences preferences;

	public DefaultSharePrefrence$$Impl(Context context) {
		// Every instance built from the same app resolves to the same default file, so separate
		// instances see each other's writes.
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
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
		// A single editor means the ten removals are written together; a key added to the
		// interface needs a matching line here and in initDefaults, or both methods skip it.
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("no_disturb");
		editor.remove("is_tip_hide_call");
		editor.remove("valuation_count");
		editor.remove("image_path");
		editor.remove("user_app_count");
		editor.remove("enter_main_page_count");
		editor.remove("is_show_sale_hint");
		editor.remove("fangshixiong_im");
		editor.remove("notification_time");
		editor.remove("click_buy_house_time");
		// commit() writes synchronously on the calling thread; apply() updates memory at once and
		// writes to disk in the background.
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
	public int enter_main_page_count() {
		// -1 is returned when the key is absent, which lets callers tell an unset counter from a
		// stored 0.
		int value = preferences.getInt("enter_main_page_count", -1);
		return value;
	}

	@Override
	public android.content.SharedPreferences get() {
		return preferences;
	}

	@Override
	public String image_path() {
		String value = preferences.getString("image_path", "");
		return value;
	}

	@Override
	public void initDefaults() {
		// Reads each key and stores it back, so afterwards all ten keys exist; counters and
		// timestamps that were absent are persisted as -1, which contains() then reports as
		// present.
		this.no_disturb(this.no_disturb());
		this.is_tip_hide_call(this.is_tip_hide_call());
		this.valuation_count(this.valuation_count());
		this.image_path(this.image_path());
		this.user_app_count(this.user_app_count());
		this.enter_main_page_count(this.enter_main_page_count());
		this.is_show_sale_hint(this.is_show_sale_hint());
		this.fangshixiong_im(this.fangshixiong_im());
		this.notification_time(this.notification_time());
		this.click_buy_house_time(this.click_buy_house_time());
	}

	@Override
	@SuppressLint("NewApi")
	public void is_show_sale_hint(boolean value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putBoolean("is_show_sale_hint", value).commit();
		} else {
			preferences.edit().putBoolean("is_show_sale_hint", value).apply();
		}
	}

	@Override
	public boolean is_show_sale_hint() {
		boolean value = preferences.getBoolean("is_show_sale_hint", false);
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void is_tip_hide_call(boolean value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putBoolean("is_tip_hide_call", value).commit();
		} else {
			preferences.edit().putBoolean("is_tip_hide_call", value).apply();
		}
	}

	@Override
	public boolean is_tip_hide_call() {
		boolean value = preferences.getBoolean("is_tip_hide_call", false);
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void no_disturb(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("no_disturb", value).commit();
		} else {
			preferences.edit().putString("no_disturb", value).apply();
		}
	}

	@Override
	public String no_disturb() {
		String value = preferences.getString("no_disturb", "");
		return value;
	}

	@Override
	public void registerOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	@SuppressLint("NewApi")
	public void remove(String propertyName) {
		// Accepts any key, including ones outside this interface that live in the same default
		// file.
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

	@Override
	public int user_app_count() {
		int value = preferences.getInt("user_app_count", -1);
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void valuation_count(int value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putInt("valuation_count", value).commit();
		} else {
			preferences.edit().putInt("valuation_count", value).apply();
		}
	}

	@Override
	public int valuation_count() {
		int value = preferences.getInt("valuation_count", -1);
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void image_path(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("image_path", value).commit();
		} else {
			preferences.edit().putString("image_path", value).apply();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void user_app_count(int value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putInt("user_app_count", value).commit();
		} else {
			preferences.edit().putInt("user_app_count", value).apply();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void enter_main_page_count(int value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putInt("enter_main_page_count", value).commit();
		} else {
			preferences.edit().putInt("enter_main_page_count", value).apply();
		}
	}

	@Override
	public long fangshixiong_im() {
		// The int literal -1 widens to -1L. Writes with putLong and reads with getLong must stay
		// paired, since reading a key with a different type than it was stored with throws
		// ClassCastException.
		long value = preferences.getLong("fangshixiong_im", -1);
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void fangshixiong_im(long value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putLong("fangshixiong_im", value).commit();
		} else {
			preferences.edit().putLong("fangshixiong_im", value).apply();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void notification_time(long value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putLong("notification_time", value).commit();
		} else {
			preferences.edit().putLong("notification_time", value).apply();
		}
	}

	@Override
	public long notification_time() {
		// An absent timestamp reads as -1, so, e.g., subtracting it from a current time t gives t
		// + 1 rather than an elapsed interval.
		long value = preferences.getLong("notification_time", -1);
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void click_buy_house_time(long value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putLong("click_buy_house_time", value).commit();
		} else {
			preferences.edit().putLong("click_buy_house_time", value).apply();
		}
	}

	@Override
	public long click_buy_house_time() {
		long value = preferences.getLong("click_buy_house_time", -1);
		return value;
	}
}
