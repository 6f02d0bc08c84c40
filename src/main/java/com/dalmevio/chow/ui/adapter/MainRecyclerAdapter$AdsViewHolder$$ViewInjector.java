/*
 * Looks up the ads row's auto-scrolling pager by id in the row view and stores it in the holder;
 * reset clears that reference again.
 */
package com.dalmevio.chow.ui.adapter;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.AutoScrollViewPager;

public class MainRecyclerAdapter$AdsViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.AdsViewHolder target, Object source) {
    // findRequiredView fails with the quoted description as soon as the id is missing from the row
    // view.
    target.adsViewPager = (AutoScrollViewPager) finder.findRequiredView(source, R.id.ads_view_pager, "field 'mAdsViewPager'");
  }

  public static void reset(MainRecyclerAdapter.AdsViewHolder target) {
    target.adsViewPager = null;
  }
}
