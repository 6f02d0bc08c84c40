// Stand-in for the Tencent QQ Open SDK (com.tencent.tauth / com.tencent.connect), which cannot be
// had here: only the members the app's share ways use.
package com.tencent.connect.share;

/** Keys and values of the shareToQQ Bundle. */
public class QQShare {

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /** A news-like message: title, summary, link and picture. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
}
