package com.dalmevio.chow.ui;

/**
 * Named by widget/CallAndMsgLinearLayout; nothing opens this screen, so its hideCall has no
 * list behind it and does nothing.
 */
public class SearchHouseBuyAgentActivity extends BaseActivity {

    public void hideCall(String agentUid) {
    }
}
