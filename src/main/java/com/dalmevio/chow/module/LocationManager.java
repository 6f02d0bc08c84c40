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
 * Gets one location fix through the Baidu location client, stores it in LocationSharedPreference
 * and reports it to an OnGetLocationListener.
 */
public class LocationManager {
    private final Context context;
    private final LocationClient client;
    private OnGetLocationListener listener;

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            handleLocation(location);
        }
    };

    public LocationManager(Context context) {
        this.context = context.getApplicationContext();
        client = new LocationClient(this.context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // One fix per request.
        option.setScanSpan(0);
        client.setLocOption(option);
        client.registerLocationListener(locationListener);
    }

    public void setGetLocationListener(OnGetLocationListener listener) {
        this.listener = listener;
    }

    public void startGetLocation() {
        if (listener != null) {
            listener.onPrepare();
        }
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void stopGetLocation() {
        client.stop();
    }

    private void handleLocation(BDLocation location) {
        if (location == null || !isValid(location.getLocType())) {
            if (listener != null) listener.onFailed();
            return;
        }
        LocationSharedPreference sp = Esperandro.getPreferences(LocationSharedPreference.class, context);
        if (location.getCity() != null) sp.city(location.getCity());
        sp.latitude(String.valueOf(location.getLatitude()));
        sp.longitude(String.valueOf(location.getLongitude()));
        if (location.getProvince() != null) sp.province(location.getProvince());
        if (location.getCityCode() != null) sp.cityCode(location.getCityCode());
        if (location.getDistrict() != null) sp.district(location.getDistrict());
        if (location.getStreet() != null) sp.street(location.getStreet());
        if (location.getStreetNumber() != null) sp.streetNumber(location.getStreetNumber());
        if (location.getAddrStr() != null) sp.addrStr(location.getAddrStr());
        if (listener != null) listener.onSucceed(location);
    }

    private static boolean isValid(int locType) {
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeCacheLocation;
    }
}
