package com.dalmevio.chow.shareprefrence;

import de.devland.esperandro.SharedPreferenceActions;

/**
 * Preference file for the third-party share ways. The app reads and writes no value in it.
 */
public interface ShareThirdSharePreference extends SharedPreferenceActions {
}
