/*
 * Reports whether the device's active network is connected, using the context kept at
 * construction.
 */
package com.dalmevio.chow.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class NetWorkUtil {

    private final Context context;

    public NetWorkUtil(Context context) {
        // Keeps the application context rather than an activity, and falls back to the given
        // context when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** True when an active network is connected. */
    public boolean isNetConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as not connected.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
