/*
 * Binds pagerContainer of MainRecyclerAdapter.ViewPagerViewHolder to the required pager_container
 * view found in source. reset sets the field back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$ViewPagerViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.ViewPagerViewHolder target, Object source) {
    target.pagerContainer = (LinearLayout) finder.findRequiredView(source, R.id.pager_container, "field 'pagerContainer'");
  }

  public static void reset(MainRecyclerAdapter.ViewPagerViewHolder target) {
    target.pagerContainer = null;
  }
}
