package com.dalmevio.chow.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * A stable id for this device: derived from ANDROID_ID when it is usable, otherwise random,
 * and kept in a private preference file so it stays the same across launches.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_KEY = "device_id";
    // ANDROID_ID value shared by many devices of one faulty build; not usable as an id
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid != null) {
            return;
        }
        synchronized (DeviceUuidFactory.class) {
            if (uuid != null) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String stored = prefs.getString(PREFS_KEY, null);
            if (stored != null) {
                uuid = UUID.fromString(stored);
                return;
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID created;
            try {
                if (androidId != null && androidId.length() > 0 && !BROKEN_ANDROID_ID.equals(androidId)) {
                    created = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                } else {
                    created = UUID.randomUUID();
                }
            } catch (UnsupportedEncodingException e) {
                created = UUID.randomUUID();
            }
            prefs.edit().putString(PREFS_KEY, created.toString()).commit();
            uuid = created;
        }
    }

    public String getDeviceUuid() {
        return uuid.toString();
    }
}
