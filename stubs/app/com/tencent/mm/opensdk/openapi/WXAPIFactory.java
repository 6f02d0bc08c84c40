// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which cannot be had here. It talks
// to no WeChat app: it answers as a device without WeChat installed would (isWXAppInstalled()
// false, sendReq() false) and records every request it is given in SENT_REQUESTS. Tests may set
// wxAppInstalled to true to act as if WeChat were there (sendReq() then answers true).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

    /** Every request handed to sendReq, oldest first (stand-in only). */
    public static final List<BaseReq> SENT_REQUESTS = Collections.synchronizedList(new ArrayList<BaseReq>());
    /** Registered app ids (stand-in only). */
    public static final List<String> REGISTERED_APP_IDS = Collections.synchronizedList(new ArrayList<String>());
    /** Whether to act as if WeChat were installed (stand-in only); false by default. */
    public static volatile boolean wxAppInstalled = false;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                REGISTERED_APP_IDS.add(id);
                return wxAppInstalled;
            }

            @Override
            public boolean isWXAppInstalled() {
                return wxAppInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                SENT_REQUESTS.add(req);
                return wxAppInstalled;
            }
        };
    }
}
