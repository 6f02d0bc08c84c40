package com.dalmevio.chow.ui.share.way;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalmevio.chow.ui.share.BaseShare;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.inter.IShareInfo;

/**
 * Shares to Sina Weibo through the app's server: opens WeiboActivity to edit and send the post.
 * There is no Weibo sign-in here, so the token and open id are empty.
 */
public class WeiboShareImpl extends BaseShare {

    /** WeiboActivity, named by string so the share ways build without the screen. */
    static final String WEIBO_ACTIVITY = "com.dalmevio.chow.ui.WeiboActivity";
    /** The "share_from" value: the platform the server posts to. */
    public static final String SHARE_FROM_SINA = "sina";
    /** Weibo's post length. */
    private static final int WEIBO_LENGTH = 140;

    public WeiboShareImpl(Activity activity) {
        super(activity);
    }

    @Override
    public IShareInfo adapterShareInfo(IShareDetail detailEntity) {
        return DefaultShareInfo.create(this, detailEntity, WEIBO_LENGTH, false);
    }

    @Override
    public void share() {
        Bundle data = new Bundle();
        data.putString("content", shareInfo.getContent());
        data.putString("share_from", SHARE_FROM_SINA);
        data.putString("token", "");
        data.putString("open_id", "");
        data.putString("url", shareInfo.getUrl());
        Intent intent = new Intent();
        intent.setClassName(activity, WEIBO_ACTIVITY);
        intent.putExtra("weibo_data", data);
        activity.startActivity(intent);
    }
}
