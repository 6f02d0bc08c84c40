// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which cannot be had here: only the
// members the app's share ways use.
package com.tencent.mm.opensdk.modelmsg;

/** A message with a title, a description, a thumbnail and one media object. */
public class WXMediaMessage {

    /** What a message carries (a web page here). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
