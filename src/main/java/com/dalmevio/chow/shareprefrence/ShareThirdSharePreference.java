package com.dalmevio.chow.shareprefrence;

import de.devland.esperandro.SharedPreferenceActions;

/**
 * Preference file for the third-party share ways. No value is read or written by the
 * committed code yet.
 */
public interface ShareThirdSharePreference extends SharedPreferenceActions {
}
