/*
 * Fills a MainChatFragment's view fields from its layout and clears them again. inject finds each
 * view by id in source through the Finder and casts it to the field's type; reset sets every field
 * back to null. inject must run before the fragment touches these fields, and reset once the views
 * are gone, so the fragment holds no views past its view's lifetime.
 */
package com.dalmevio.chow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.views.ColorBonusView;
import com.dalmevio.chow.widget.CircleImageView;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuListView;

/** Binds each field by view id (main_chat_fragment). */
public class MainChatFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.fragment.MainChatFragment target, Object source) {
    // findRequiredView fails when the id is missing, and the quoted field name is what that
    // failure reports.
    target.avatarView = (CircleImageView) finder.findRequiredView(source, R.id.avatar, "field 'avatarView'");
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.notificationEntry = (RelativeLayout) finder.findRequiredView(source, R.id.notification_entry, "field 'notificationEntry'");
    target.badgeContainer = (RelativeLayout) finder.findRequiredView(source, R.id.badge_container, "field 'badgeContainer'");
    target.badgeText = (TextView) finder.findRequiredView(source, R.id.badge_text, "field 'badgeText'");
    target.loadingImage = (ImageView) finder.findRequiredView(source, R.id.loading_image, "field 'loadingImage'");
    target.loadingText = (TextView) finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingLayout = (RelativeLayout) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    // The view at R.id.list must be a SwipeMenuListView in the layout, or this cast fails.
    target.conversationList = (SwipeMenuListView) finder.findRequiredView(source, R.id.list, "field 'conversationList'");
    // bonusContainer is kept as a plain View, so any view type works at that id.
    target.bonusContainer = (View) finder.findRequiredView(source, R.id.bonus_container, "field 'bonusContainer'");
    target.bonusView = (ColorBonusView) finder.findRequiredView(source, R.id.bonus_view, "field 'bonusView'");
  }

  public static void reset(com.dalmevio.chow.ui.fragment.MainChatFragment target) {
    target.avatarView = null;
    target.titleView = null;
    target.notificationEntry = null;
    target.badgeContainer = null;
    target.badgeText = null;
    target.loadingImage = null;
    target.loadingText = null;
    target.loadingLayout = null;
    target.conversationList = null;
    target.bonusContainer = null;
    target.bonusView = null;
  }
}
