package com.dalmevio.chow.ui.share.inter;

import android.content.Intent;

/**
 * One share way (WeChat, moments, Weibo, QQ, QZone, SMS).
 */
public interface IShareAction {

    /** Shares the given detail; a null detail is refused by the implementation. */
    void onShare(IShareDetail detail);

    /** Results of activities a share way started (e.g. the QQ SDK's share screen). */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
