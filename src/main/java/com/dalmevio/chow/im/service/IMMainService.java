package com.dalmevio.chow.im.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.dalmevio.chow.im.interfaces.IMInterfaces;
import com.dalmevio.chow.im.xmpp.XmppBuddies;

/** Answers com.dalmevio.chow.action.CONNECT: logs in with the stored IM settings when not connected. */
public class IMMainService extends Service {

    private static final long WAKELOCK_MS = 3000;

    private static volatile Context appContext;

    /** The application context used for wake locks. */
    public static void setContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Keeps the CPU awake briefly while a notification is raised (needs a known context). */
    public static void maybeAquireWakelock() {
        Context c = appContext;
        if (c == null) return;
        PowerManager pm = (PowerManager) c.getSystemService(Context.POWER_SERVICE);
        if (pm == null) return;
        PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "chow:im");
        lock.acquire(WAKELOCK_MS);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setContext(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // started for com.dalmevio.chow.action.CONNECT (the only action it declares)
        if (!XmppBuddies.isConnected()) {
            IMSettingsManager settings = IMSettingsManager.getSettingsManager(this);
            String user = settings.getUsername();
            if (user.length() > 0) {
                IMInterfaces.login(this, user, settings.getPassword());
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
