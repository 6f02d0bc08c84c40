package com.dalmevio.chow.ui;

/**
 * Named by widget/CallAndMsgLinearLayout (its launchLoginPop is BaseActivity's); nothing opens
 * this screen, so it holds nothing more.
 */
public class HouseBuyListActivity extends BaseActivity {
}
