package com.dalmevio.chow.shareprefrence;

import com.dalmevio.chow.entity.District;

import java.util.ArrayList;

import de.devland.esperandro.SharedPreferenceActions;

/**
 * Cache of the current city's districts, in the "districts_list" file.
 */
public interface DistrictsListSharePreference extends SharedPreferenceActions {

	/** The cached districts, or null when nothing is cached. */
	ArrayList<District> containerValueAsync();

	void containerValueAsync(ArrayList<District> value);
}
