// Stand-in for the Tencent QQ Open SDK (com.tencent.tauth / com.tencent.connect), which cannot be
// had here: only the members the app's share ways use.
package com.tencent.tauth;

/** An error answered by the SDK. */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
