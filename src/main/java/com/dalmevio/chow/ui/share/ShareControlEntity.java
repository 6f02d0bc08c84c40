/*
 * Links a title and an icon resource id with a share action, as one entry in the share grid.
 * execute forwards the content to the action's onShare, and onActivityResult forwards results so
 * the action can finish its flow. Both calls do nothing when the action is null, and execute also
 * does nothing when the content is null.
 */
package com.dalmevio.chow.ui.share;

import android.content.Intent;

import com.dalmevio.chow.ui.share.inter.IShareAction;
import com.dalmevio.chow.ui.share.inter.IShareDetail;

/**
 * 分享控制类
 */
public class ShareControlEntity {

    private int resIcon;
    private int resTitle;

    private IShareAction action;

    public ShareControlEntity(int resTitle, int resIcon, IShareAction action) {
        this.resTitle = resTitle;
        this.resIcon = resIcon;
        this.action = action;
    }

    public void execute(IShareDetail content) {
        if (action != null && content != null) {
            action.onShare(content);
        }
    }

    public IShareAction getAction() {
        return action;
    }

    public int getResIcon() {
        return resIcon;
    }

    public int getResTitle() {
        return resTitle;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (action != null)
            action.onActivityResult(requestCode, resultCode, data);
    }

    public void setAction(IShareAction action) {
        this.action = action;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public void setResTitle(int resTitle) {
        this.resTitle = resTitle;
    }
}
