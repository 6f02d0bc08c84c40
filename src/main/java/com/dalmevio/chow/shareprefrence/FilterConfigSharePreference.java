package com.dalmevio.chow.shareprefrence;

import com.dalmevio.chow.entity.filter.FilterConfigEntity;

import de.devland.esperandro.SharedPreferenceActions;

/**
 * Cache of the search filter configuration (without its districts), in the "filter_config" file.
 */
public interface FilterConfigSharePreference extends SharedPreferenceActions {

	/** The cached configuration, or null when nothing is cached. */
	FilterConfigEntity containerValueAsync();

	void containerValueAsync(FilterConfigEntity value);
}
