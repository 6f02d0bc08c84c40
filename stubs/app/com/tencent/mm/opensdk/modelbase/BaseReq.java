// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which cannot be had here: only the
// members the app's share ways use.
package com.tencent.mm.opensdk.modelbase;

/** Base of the requests sent to WeChat. */
public abstract class BaseReq {

    /** Identifies the request in WeChat's answer. */
    public String transaction;
}
