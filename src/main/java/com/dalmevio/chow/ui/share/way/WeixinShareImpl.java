package com.dalmevio.chow.ui.share.way;

import android.app.Activity;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.BaseShare;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.inter.IShareInfo;
import com.dalmevio.chow.util.TipTool;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page link to a WeChat friend (way 1) or to the moments timeline (way 2).
 */
public class WeixinShareImpl extends BaseShare {

    /** The app id registered with WeChat (placeholder). */
    public static final String APP_ID = "wx0000000000000000";

    public static final int WAY_FRIEND = 1;
    public static final int WAY_MOMENTS = 2;

    private final int shareWay;
    private IWXAPI api;

    public WeixinShareImpl(Activity activity, int shareWay) {
        super(activity);
        this.shareWay = shareWay;
    }

    @Override
    public IShareInfo adapterShareInfo(IShareDetail detailEntity) {
        return DefaultShareInfo.create(this, detailEntity, 0, false);
    }

    /**
     * Without WeChat a tip says so. WeChat's own answer would come to a wxapi.WXEntryActivity,
     * which the app does not have: a request WeChat accepted counts as shared.
     */
    @Override
    public void share() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
            api.registerApp(APP_ID);
        }
        if (!api.isWXAppInstalled()) {
            TipTool.onCreateToastDialog(activity, activity.getString(R.string.share_weixin_not_installed));
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareInfo.getUrl()));
        // the timeline shows only the title, so it gets the text
        message.title = shareWay == WAY_MOMENTS ? shareInfo.getContent() : shareInfo.getTitle();
        message.description = shareInfo.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = shareWay == WAY_MOMENTS
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (api.sendReq(req)) {
            shareFinish();
        } else {
            TipTool.onCreateToastDialog(activity, activity.getString(R.string.share_failed));
        }
    }
}
