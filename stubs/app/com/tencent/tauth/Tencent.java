// Stand-in for the Tencent QQ Open SDK (com.tencent.tauth / com.tencent.connect), which cannot be
// had here. It talks to no QQ app and records every share request in QQ_SHARES / QZONE_SHARES.
// By default it answers as a device without mobile QQ would: shareToQQ reports an error to the
// listener; shareToQzone (the real SDK falls back to a web page) reports nothing. Tests may set
// qqInstalled to true: then both only record, and the answer comes through onActivityResultData
// (RESULT_OK -> onComplete, otherwise onCancel), as when the QQ share screen returns.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.common.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tencent {

    /** Error code reported when mobile QQ is missing (stand-in only). */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    /** Bundles handed to shareToQQ / shareToQzone, oldest first (stand-in only). */
    public static final List<Bundle> QQ_SHARES = Collections.synchronizedList(new ArrayList<Bundle>());
    public static final List<Bundle> QZONE_SHARES = Collections.synchronizedList(new ArrayList<Bundle>());
    /** Whether to act as if mobile QQ were installed (stand-in only); false by default. */
    public static volatile boolean qqInstalled = false;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        QQ_SHARES.add(new Bundle(params));
        if (!qqInstalled && listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "mobile QQ is not installed", null));
        }
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        QZONE_SHARES.add(new Bundle(params));
    }

    /** Passes the result of the SDK's share screen to the listener; false when not the SDK's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_QQ_SHARE && requestCode != Constants.REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener != null) {
            if (resultCode == Activity.RESULT_OK) {
                listener.onComplete(data != null ? data.getExtras() : null);
            } else {
                listener.onCancel();
            }
        }
        return true;
    }
}
