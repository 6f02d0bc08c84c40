// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which cannot be had here: only the
// members the app's share ways use.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** The app's channel to WeChat. */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands the request to WeChat; false when it could not be handed over. */
    boolean sendReq(BaseReq req);
}
