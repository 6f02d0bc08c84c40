/*
 * Looks up the fragment's two page indicators and its ViewPager by id in source and stores them in
 * its fields; reset nulls the same three fields.
 */
package com.dalmevio.chow.ui.fragment;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class MyHistoryContentFragment$$ViewInjector {
  /**
   * findRequiredView fails on a missing id and names the field in the quoted text.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.fragment.MyHistoryContentFragment target, Object source) {
    target.tabIndicator = (TabPageIndicator) finder.findRequiredView(source, R.id.titleId, "field 'tabIndicator'");
    target.underlineIndicator = (UnderlinePageIndicator) finder.findRequiredView(source, R.id.indicatorId, "field 'underlineIndicator'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewpagerId, "field 'viewPager'");
  }

  public static void reset(com.dalmevio.chow.ui.fragment.MyHistoryContentFragment target) {
    target.tabIndicator = null;
    target.underlineIndicator = null;
    target.viewPager = null;
  }
}
