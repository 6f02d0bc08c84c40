package com.dalmevio.chow.ui.share.way;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.BaseShare;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.inter.IShareInfo;
import com.dalmevio.chow.util.TipTool;

/**
 * Shares by SMS: opens the messaging app with the text, the link at its end.
 */
public class MessageShareImpl extends BaseShare {

    public MessageShareImpl(Activity activity) {
        super(activity);
    }

    @Override
    public IShareInfo adapterShareInfo(IShareDetail detailEntity) {
        return DefaultShareInfo.create(this, detailEntity, 0, true);
    }

    /** The messaging app sends (or not); no success tip here. */
    @Override
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", shareInfo.getContent());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TipTool.onCreateToastDialog(activity, activity.getString(R.string.share_sms_unavailable));
        }
    }
}
