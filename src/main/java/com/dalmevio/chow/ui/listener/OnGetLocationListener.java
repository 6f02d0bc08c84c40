package com.dalmevio.chow.ui.listener;

import com.baidu.location.BDLocation;

/**
 * Progress of one location request made through module.LocationManager.
 */
public interface OnGetLocationListener {
    /** The request has started. */
    void onPrepare();

    /** A fix arrived; it is already stored in LocationSharedPreference. */
    void onSucceed(BDLocation location);

    /** No usable fix. */
    void onFailed();
}
