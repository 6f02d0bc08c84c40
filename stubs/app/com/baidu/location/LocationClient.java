// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient: a device stand-in that reports,
// on the main thread, the position and city set for this machine through system properties
// chow.location_lat, chow.location_lng and chow.location_city (default Shanghai "上海" 31.249162 /
// 121.487899). A chow.location_lat that is not a number reports a failed fix (TypeServerError).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** One more fix (0), or 1 when not started. */
    public int requestLocation() {
        if (!started) return 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation fix = new BDLocation();
                try {
                    fix.latitude = Double.parseDouble(System.getProperty("chow.location_lat", "31.249162"));
                    fix.longitude = Double.parseDouble(System.getProperty("chow.location_lng", "121.487899"));
                    fix.city = System.getProperty("chow.location_city", "上海");
                    fix.locType = BDLocation.TypeNetWorkLocation;
                } catch (NumberFormatException e) {
                    fix.locType = BDLocation.TypeServerError;
                }
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
        return 0;
    }
}
