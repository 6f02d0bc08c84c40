// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which cannot be had here: only the
// members the app's share ways use.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Sends a message to a chat or to the moments timeline. */
public class SendMessageToWX {

    public static class Req extends BaseReq {

        /** A chat with a friend. */
        public static final int WXSceneSession = 0;
        /** The moments timeline. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene = WXSceneSession;
    }
}
