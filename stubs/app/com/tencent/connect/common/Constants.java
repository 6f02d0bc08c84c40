// Stand-in for the Tencent QQ Open SDK (com.tencent.tauth / com.tencent.connect), which cannot be
// had here: only the members the app's share ways use.
package com.tencent.connect.common;

/** Request codes of the activities the SDK starts for sharing. */
public class Constants {

    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
}
