package com.dalmevio.chow.ui.listener;

import com.baidu.location.BDLocation;

/**
 * Progress of a location request of module.LocationManager.
 */
public interface OnGetLocationListener {
    void onPrepare();

    /** The fix, already stored in LocationSharedPreference. */
    void onSucceed(BDLocation location);

    void onFailed();
}
