/*
 * Persists account and IM login fields in the private "account" preferences file, exposing each
 * key as a pair of overloaded methods: a no-argument getter and a one-argument setter that share
 * one literal key. Every setter and bulk operation opens a fresh editor and writes through
 * commit() below API 9 or apply() otherwise. A sequence of setter calls is therefore several
 * separate writes, not one transaction. Getters fall back to "" for strings and false for booleans
 * when the key is absent.
 */
package com.dalmevio.chow.shareprefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import de.devland.esperandro.SharedPreferenceActions;

public class AccountSharePreference$$Impl implements AccountSharePreference, SharedPreferenceActions {

	/**
	 * Single backing store used by every method and handed out by get(); writes made directly on
	 * it are seen by the typed getters when they use the same keys.
	 */
	private SharedPreferences preferences;

	/**
	 * The file name "account" and MODE_PRIVATE fix which file is used, so another instance built
	 * from any Context of the same app reads and writes the same data.
	 */
	public AccountSharePreference$$Impl(Context context) {
		this.preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	@Override
	@SuppressLint("NewApi")
	public void account(String value) {
		// apply() exists only from API 9, so older devices use commit(), which writes
		// synchronously; its boolean result is ignored, so a failed write goes unreported. The
		// NewApi suppression relies on this guard.
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("account", value).commit();
		} else {
			preferences.edit().putString("account", value).apply();
		}
	}

	@Override
	public String account() {
		// An absent key yields an empty string, so callers cannot tell "never set" from "set to
		// empty" without contains("account").
		String value = preferences.getString("account", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void clear() {
		// Removes every key in the file, including any written through get() under names this
		// class does not define.
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().clear().commit();
		} else {
			preferences.edit().clear().apply();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void clearDefined() {
		// One editor collects all removals so they land in a single write; the list must name the
		// same literal keys as the setters, or a key would survive this call.
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("user_avatar");
		editor.remove("IMPass");
		editor.remove("IMAccount");
		editor.remove("user_name");
		editor.remove("IMAnonymousAccount");
		editor.remove("user_gender");
		editor.remove("token");
		editor.remove("IMCurrentPass");
		editor.remove("updateAvatar");
		editor.remove("version_2_7");
		editor.remove("IMCurrentAccount");
		editor.remove("isFirstUse1");
		editor.remove("IMAnonymousPass");
		editor.remove("account");
		if (Build.VERSION.SDK_INT < 9) {
			editor.commit();
		} else {
			editor.apply();
		}
	}

	/**
	 * Takes the raw key string, e.g. contains("token") is true only after token(...) or
	 * initDefaults() has written it.
	 */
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
		// Each line reads the current value (or its default) and writes it back, so afterwards
		// every listed key exists in the file; e.g. an unset token becomes a stored "". Each
		// setter here is its own separate write.
		this.user_avatar(this.user_avatar());
		this.IMPass(this.IMPass());
		this.IMAccount(this.IMAccount());
		this.user_name(this.user_name());
		this.IMAnonymousAccount(this.IMAnonymousAccount());
		this.user_gender(this.user_gender());
		this.token(this.token());
		this.IMCurrentPass(this.IMCurrentPass());
		this.updateAvatar(this.updateAvatar());
		this.version_2_7(this.version_2_7());
		this.IMCurrentAccount(this.IMCurrentAccount());
		this.isFirstUse1(this.isFirstUse1());
		this.IMAnonymousPass(this.IMAnonymousPass());
		this.account(this.account());
	}

	@Override
	@SuppressLint("NewApi")
	public void isFirstUse1(boolean value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putBoolean("isFirstUse1", value).commit();
		} else {
			preferences.edit().putBoolean("isFirstUse1", value).apply();
		}
	}

	@Override
	public boolean isFirstUse1() {
		// A missing key reads as false.
		boolean value = preferences.getBoolean("isFirstUse1", false);
		return value;
	}

	/**
	 * The platform holds change listeners only weakly, so the caller must keep its own reference
	 * for callbacks to keep arriving.
	 */
	@Override
	public void registerOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	@SuppressLint("NewApi")
	public void remove(String propertyName) {
		// Works on any key string; removing a key that is not present leaves the file unchanged.
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().remove(propertyName).commit();
		} else {
			preferences.edit().remove(propertyName).apply();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void token(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("token", value).commit();
		} else {
			preferences.edit().putString("token", value).apply();
		}
	}

	@Override
	public String token() {
		String value = preferences.getString("token", "");
		return value;
	}

	@Override
	public void unregisterOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.unregisterOnSharedPreferenceChangeListener(listener);
	}

	@Override
	@SuppressLint("NewApi")
	public void updateAvatar(boolean value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putBoolean("updateAvatar", value).commit();
		} else {
			preferences.edit().putBoolean("updateAvatar", value).apply();
		}
	}

	@Override
	public boolean updateAvatar() {
		boolean value = preferences.getBoolean("updateAvatar", false);
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void user_avatar(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("user_avatar", value).commit();
		} else {
			preferences.edit().putString("user_avatar", value).apply();
		}
	}

	@Override
	public String user_avatar() {
		String value = preferences.getString("user_avatar", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void user_gender(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("user_gender", value).commit();
		} else {
			preferences.edit().putString("user_gender", value).apply();
		}
	}

	@Override
	public String user_gender() {
		String value = preferences.getString("user_gender", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void user_name(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("user_name", value).commit();
		} else {
			preferences.edit().putString("user_name", value).apply();
		}
	}

	@Override
	public String user_name() {
		String value = preferences.getString("user_name", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void version_2_7(boolean value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putBoolean("version_2_7", value).commit();
		} else {
			preferences.edit().putBoolean("version_2_7", value).apply();
		}
	}

	@Override
	public boolean version_2_7() {
		boolean value = preferences.getBoolean("version_2_7", false);
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void IMAccount(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("IMAccount", value).commit();
		} else {
			preferences.edit().putString("IMAccount", value).apply();
		}
	}

	@Override
	public String IMAccount() {
		String value = preferences.getString("IMAccount", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void IMPass(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("IMPass", value).commit();
		} else {
			preferences.edit().putString("IMPass", value).apply();
		}
	}

	@Override
	public String IMPass() {
		String value = preferences.getString("IMPass", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void IMCurrentAccount(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("IMCurrentAccount", value)
					.commit();
		} else {
			preferences.edit().putString("IMCurrentAccount", value).apply();
		}
	}

	@Override
	public String IMCurrentAccount() {
		String value = preferences.getString("IMCurrentAccount", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void IMCurrentPass(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("IMCurrentPass", value).commit();
		} else {
			preferences.edit().putString("IMCurrentPass", value).apply();
		}
	}

	@Override
	public String IMCurrentPass() {
		String value = preferences.getString("IMCurrentPass", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void IMAnonymousAccount(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("IMAnonymousAccount", value)
					.commit();
		} else {
			preferences.edit().putString("IMAnonymousAccount", value).apply();
		}
	}

	@Override
	public String IMAnonymousAccount() {
		String value = preferences.getString("IMAnonymousAccount", "");
		return value;
	}

	@Override
	@SuppressLint("NewApi")
	public void IMAnonymousPass(String value) {
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("IMAnonymousPass", value).commit();
		} else {
			preferences.edit().putString("IMAnonymousPass", value).apply();
		}
	}

	@Override
	public String IMAnonymousPass() {
		String value = preferences.getString("IMAnonymousPass", "");
		return value;
	}
}
