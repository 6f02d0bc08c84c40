/*
 * Connects NewMainEntryActivity's view fields to the inflated layout, and clears them again later.
 * inject looks up 23 ids in the given source, casts each view to its field's type and assigns it
 * to the field. reset sets the same 23 fields back to null. Each lookup carries a field
 * description, which appears in the error when a required id is missing.
 */
package com.dalmevio.chow.ui;

import android.support.v4.widget.DrawerLayout;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

/**
 * The class has only static methods and keeps no state of its own. The target's fields are
 * package-private, which lets these assignments reach them from this package.
 */
public class NewMainEntryActivity$$ViewInjector {
    /**
     * finder searches source, for example the activity itself. Every id here is required, so a
     * layout that lacks any of them makes findRequiredView fail instead of leaving a field null.
     * The casts assume each id is bound to a view of the matching class; otherwise a
     * ClassCastException follows.
     */
    public static void inject(ButterKnife.Finder finder, NewMainEntryActivity target, Object source) {
        target.homeCheckBox = (CheckBox) finder.findRequiredView(source, R.id.home, "field 'mHome'");
        target.chatCheckBox = (CheckBox) finder.findRequiredView(source, R.id.chat, "field 'mChat'");
        target.searchCheckBox = (CheckBox) finder.findRequiredView(source, R.id.search, "field 'mSearch'");
        target.meImage = (ImageView) finder.findRequiredView(source, R.id.me, "field 'mMe'");
        target.navBarLayout = (RelativeLayout) finder.findRequiredView(source, R.id.nav_bar, "field 'mNavBar'");
        target.fragmentContentLayout = (FrameLayout) finder.findRequiredView(source, R.id.fragment_content, "field 'mFragmentContent'");
        // The drawer is bound here, and NewMainEntryActivity.onCreate injects before it calls
        // initDrawer, which sets a listener on this field.
        target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.profileImage = (CircleImageView) finder.findRequiredView(source, R.id.profile_image, "field 'mProfileImage'");
        target.historyText = (TextView) finder.findRequiredView(source, R.id.tv_history, "field 'mTvHistory'");
        target.blacklistText = (TextView) finder.findRequiredView(source, R.id.tv_blacklist, "field 'mTvBlacklist'");
        target.favouriteText = (TextView) finder.findRequiredView(source, R.id.tv_favourite, "field 'mTvFavourite'");
        target.evaluateText = (TextView) finder.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate'");
        target.shareAppText = (TextView) finder.findRequiredView(source, R.id.tv_share_app, "field 'mTvShareApp'");
        target.feedbackText = (TextView) finder.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback'");
        target.aboutText = (TextView) finder.findRequiredView(source, R.id.tv_about, "field 'mTvAbout'");
        target.myAppointmentText = (TextView) finder.findRequiredView(source, R.id.tv_my_appointment, "field 'mTvMyAppointment'");
        target.myTradingText = (TextView) finder.findRequiredView(source, R.id.tv_my_trading, "field 'mTvMyTrading'");
        target.mySaleHouseText = (TextView) finder.findRequiredView(source, R.id.tv_my_sale_house, "field 'mTvMySaleHouse'");
        target.myPurchaseHouseText = (TextView) finder.findRequiredView(source, R.id.tv_my_purchase_house, "field 'mTvMyPurchaseHouse'");
        target.loginOrRegisterText = (TextView) finder.findRequiredView(source, R.id.tv_login_or_register, "field 'mTvLoginOrRegister'");
        target.drawerRightLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_drawer_right, "field 'mLlDrawerRight'");
        target.chatUnreadImage = (ImageView) finder.findRequiredView(source, R.id.iv_chat_unread, "field 'ivChatUnread'");
        target.setText = (TextView) finder.findRequiredView(source, R.id.tv_set, "field 'mTvSet'");
    }

    /**
     * Only nulls the fields and looks nothing up, so it also works when inject never ran.
     * Afterward the activity holds no references to these views.
     */
    public static void reset(NewMainEntryActivity target) {
        target.homeCheckBox = null;
        target.chatCheckBox = null;
        target.searchCheckBox = null;
        target.meImage = null;
        target.navBarLayout = null;
        target.fragmentContentLayout = null;
        target.drawerLayout = null;
        target.profileImage = null;
        target.historyText = null;
        target.blacklistText = null;
        target.favouriteText = null;
        target.evaluateText = null;
        target.shareAppText = null;
        target.feedbackText = null;
        target.aboutText = null;
        target.myAppointmentText = null;
        target.myTradingText = null;
        target.mySaleHouseText = null;
        target.myPurchaseHouseText = null;
        target.loginOrRegisterText = null;
        target.drawerRightLayout = null;
        target.chatUnreadImage = null;
        target.setText = null;
    }
}
