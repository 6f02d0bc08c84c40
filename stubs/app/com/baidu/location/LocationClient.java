// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient: a device stand-in that reports
// the position and city set for this machine through system properties chow.location_lat,
// chow.location_lng and chow.location_city (default Shanghai "上海" 31.249162 / 121.487899).
// A value of chow.location_lat that is not a number reports a failed fix (TypeServerError).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        postFix();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Asks for one more fix; returns 0 when queued, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        postFix();
        return 0;
    }

    private void postFix() {
        // Delivered later on the main thread, like the SDK's callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = currentFix();
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    /** The fix this machine reports now. */
    static BDLocation currentFix() {
        BDLocation location = new BDLocation();
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("chow.location_lat", "31.249162")));
            location.setLongitude(Double.parseDouble(System.getProperty("chow.location_lng", "121.487899")));
        } catch (NumberFormatException e) {
            location.setLocType(BDLocation.TypeServerError);
            return location;
        }
        String city = System.getProperty("chow.location_city", "上海");
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setCity(city);
        location.setProvince(city);
        location.setAddrStr(city);
        return location;
    }
}
