/*
 * Builds a link share with title, summary, target URL and optional picture, and hands it to the
 * Tencent SDK as a QZone post when the way is WAY_QZONE, or as a QQ friend message for any other
 * way. The SDK is created on the first share() and reused after that. Every SDK answer goes to one
 * listener: completion calls shareFinish, an error shows a failure tip, and a cancel does nothing.
 * Some answers arrive only through onActivityResult, which forwards them to that same listener.
 */
package com.dalmevio.chow.ui.share.way;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.BaseShare;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.inter.IShareInfo;
import com.dalmevio.chow.util.TipTool;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Shares a link with title, summary and picture to a QQ friend (way 4) or to QZone (way 5).
 * The SDK answers through the listener, partly via onActivityResult.
 */
public class QQShareImpl extends BaseShare {

    /** The app id registered with QQ (placeholder). */
    public static final String APP_ID = "100000000";

    /**
     * Only WAY_QZONE is tested; any other value, not just 4, takes the QQ friend branch.
     */
    public static final int WAY_QQ = 4;
    public static final int WAY_QZONE = 5;

    /** QQ shows a short summary only. */
    private static final int QQ_SUMMARY_LENGTH = 40;

    private final int shareWay;
    private Tencent tencent;

    /**
     * Shared by both share calls and by onActivityResult, so every path reports through the same
     * three outcomes.
     */
    private final IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            shareFinish();
        }

        @Override
        public void onError(UiError error) {
            TipTool.onCreateToastDialog(activity, activity.getString(R.string.share_failed));
        }

        @Override
        public void onCancel() {
        }
    };

    public QQShareImpl(Activity activity, int shareWay) {
        super(activity);
        this.shareWay = shareWay;
    }

    @Override
    public IShareInfo adapterShareInfo(IShareDetail detailEntity) {
        // QZone passes 0 as the length, and every other way passes QQ_SUMMARY_LENGTH (40).
        return DefaultShareInfo.create(this, detailEntity,
                shareWay == WAY_QZONE ? 0 : QQ_SUMMARY_LENGTH, false);
    }

    @Override
    public void share() {
        // Created once per instance with the application context and kept for later shares.
        if (tencent == null) {
            tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
        }
        Bundle params = new Bundle();
        if (shareWay == WAY_QZONE) {
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareInfo.getTitle());
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareInfo.getContent());
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getUrl());
            // QZone takes a list of image URLs. An empty image URL leaves the list empty, but the
            // list is still put into the bundle.
            ArrayList<String> images = new ArrayList<String>();
            if (shareInfo.getImgUrl().length() > 0) {
                images.add(shareInfo.getImgUrl());
            }
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
            tencent.shareToQzone(activity, params, listener);
        } else {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, shareInfo.getTitle());
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.getContent());
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getUrl());
            // The QQ image key is set only when there is an image URL, so an empty one is never
            // sent.
            if (shareInfo.getImgUrl().length() > 0) {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareInfo.getImgUrl());
            }
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
            tencent.shareToQQ(activity, params, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the SDK, which decodes it and calls the listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }
}
