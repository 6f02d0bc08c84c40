/*
 * Wraps a location client set up for GPS, bd09ll coordinates and address lookup, and reports each
 * fix to one listener. startGetLocation calls onPrepare first, then either starts the client or
 * asks the running client for a new fix. Fixes arrive in onReceiveLocation, where only GPS and
 * network fixes are saved to LocationSharedPreference and reported as success. Any other result,
 * null included, calls onFailed.
 */
package com.dalmevio.chow.module;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.listener.OnGetLocationListener;

import de.devland.esperandro.Esperandro;

/**
 * Gets a location fix through the Baidu location client, stores it in LocationSharedPreference
 * and reports it to the OnGetLocationListener.
 */
public class LocationManager implements BDLocationListener {
    private final Context context;
    private final LocationClient client;
    private OnGetLocationListener listener;

    public LocationManager(Context context) {
        // The application context is kept so the client does not hold on to an activity.
        this.context = context.getApplicationContext();
        client = new LocationClient(this.context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(this);
    }

    /**
     * The listener must be set before startGetLocation, or onPrepare and the results are lost.
     */
    public void setGetLocationListener(OnGetLocationListener listener) {
        this.listener = listener;
    }

    public void startGetLocation() {
        if (listener != null) {
            listener.onPrepare();
        }
        // A client that is already started only needs a new request. A stopped one reports its
        // first fix after start().
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void stopGetLocation() {
        client.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null location maps to type 0, which is neither accepted type, so it takes the failure
        // path.
        int type = location == null ? 0 : location.getLocType();
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation) {
            if (listener != null) listener.onFailed();
            return;
        }
        LocationSharedPreference sp = Esperandro.getPreferences(LocationSharedPreference.class, context);
        sp.city(location.getCity());
        // Coordinates are stored as decimal strings through String.valueOf, for example 39.9
        // becomes "39.9".
        sp.latitude(String.valueOf(location.getLatitude()));
        sp.longitude(String.valueOf(location.getLongitude()));
        sp.province(location.getProvince());
        sp.district(location.getDistrict());
        sp.street(location.getStreet());
        sp.addrStr(location.getAddrStr());
        if (listener != null) listener.onSucceed(location);
    }
}
