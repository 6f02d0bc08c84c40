/*
 * Looks up the two card layouts of the buy/sell row by id and stores them in the holder, where the
 * adapter attaches its click listeners; reset sets both fields back to null so the holder no
 * longer refers to the views.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$AlwaysViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.AlwaysViewHolder target, Object source) {
    target.buyHouseCard = (RelativeLayout) finder.findRequiredView(source, R.id.buy_house_card, "field 'buyHouseCard'");
    target.saleHouseCard = (RelativeLayout) finder.findRequiredView(source, R.id.sale_house_card, "field 'saleHouseCard'");
  }

  public static void reset(MainRecyclerAdapter.AlwaysViewHolder target) {
    target.buyHouseCard = null;
    target.saleHouseCard = null;
  }
}
