/*
 * Reads and writes the IM username and password in private shared preferences and supplies the
 * XMPP server address. Each getSettingsManager call builds a new instance over the same
 * preferences file, so instances share state through the file, not fields. Setters use commit,
 * which blocks until the value is written.
 */
package com.dalmevio.chow.im.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IM account settings, kept in SharedPreferences "im_settings". Server host and port come from the
 * system properties chow.xmpp_host / chow.xmpp_port (defaults 203.0.113.10 and 5222); the XMPP
 * domain is always 203.0.113.10.
 */
public class IMSettingsManager {

    public static final String DOMAIN = "203.0.113.10";
    private static final String PREFS = "im_settings";

    private final SharedPreferences prefs;

    private IMSettingsManager(Context context) {
        // The application context keeps this handle from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static IMSettingsManager getSettingsManager(Context context) {
        return new IMSettingsManager(context);
    }

    public void setUsername(String username) {
        prefs.edit().putString("username", username).commit();
    }

    public void setPassword(String password) {
        prefs.edit().putString("password", password).commit();
    }

    public String getUsername() {
        // Returns "" when unset, so IMMainService tests length() rather than null.
        return prefs.getString("username", "");
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public String getHost() {
        // With no property set, the host equals the domain.
        return System.getProperty("chow.xmpp_host", DOMAIN);
    }

    public int getPort() {
        try {
            // A non-numeric value such as "abc" makes parseInt throw, and the catch returns 5222
            // instead.
            return Integer.parseInt(System.getProperty("chow.xmpp_port", "5222"));
        } catch (NumberFormatException e) {
            return 5222;
        }
    }
}
