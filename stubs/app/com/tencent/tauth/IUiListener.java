// Stand-in for the Tencent QQ Open SDK (com.tencent.tauth / com.tencent.connect), which cannot be
// had here: only the members the app's share ways use.
package com.tencent.tauth;

/** Answers of the SDK's calls. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
