/*
 * Keeps the district cache in the private "districts_list" preference file under the single key
 * "containerValueAsync". The setter wraps the list in a Container and hands it to Esperandro's
 * global serializer. The getter reads that string back and unwraps it. Writes use commit() below
 * API 9 and apply() from API 9 on, so on newer systems a write returns before it reaches disk. The
 * other methods pass straight through to the same SharedPreferences instance, so listeners
 * registered here see writes made by the setter.
 */
package com.dalmevio.chow.shareprefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalmevio.chow.entity.District;

import java.util.ArrayList;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;

/**
 * Backs DistrictsListSharePreference with the private "districts_list" file. The list is wrapped
 * in a Container, so the serializer sees the element type, and stored as a string produced by
 * Esperandro's global serializer.
 */
public class DistrictsListSharePreference$$Impl implements DistrictsListSharePreference, SharedPreferenceActions {

	private SharedPreferences preferences;

	public DistrictsListSharePreference$$Impl(Context context) {
		this.preferences = context.getSharedPreferences("districts_list", Context.MODE_PRIVATE);
	}

	@Override
	@SuppressLint("NewApi")
	public void containerValueAsync(ArrayList<District> value) {
		// A null list leaves the container null, and that null is passed to the serializer as it
		// is.
		Container container = null;
		if (value != null) {
			container = new Container();
			container.value = value;
		}
		// apply() exists only from API 9, so older systems fall back to the synchronous commit();
		// the same split recurs in every write below.
		if (Build.VERSION.SDK_INT < 9) {
			this.preferences.edit().putString("containerValueAsync", Esperandro.getSerializer().serialize(container)).commit();
		} else {
			preferences.edit().putString("containerValueAsync", Esperandro.getSerializer().serialize(container)).apply();
		}
	}

	@Override
	public ArrayList<District> containerValueAsync() {
		// null when nothing is stored
		String deserialized = preferences.getString("containerValueAsync", null);
		// A missing key gives a null string, which is handed to the serializer unchanged; the
		// check below also covers a null Container coming back.
		Container container = Esperandro.getSerializer().deserialize(deserialized, Container.class);
		return container == null ? null : container.value;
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
		// Only the one key this interface defines is removed, while clear() empties the whole
		// file.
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
		// Reads the stored list and writes it straight back under the same key, so the key is
		// written even if it held nothing before.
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

	/** Holder that keeps the list's element type visible to the serializer. */
	public static class Container {
		/**
		 * Null when a null list was stored.
		 */
		public ArrayList<District> value;
	}
}
