// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which cannot be had here: only the
// members the app's share ways use.
package com.tencent.mm.opensdk.modelmsg;

/** A link to a web page. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
