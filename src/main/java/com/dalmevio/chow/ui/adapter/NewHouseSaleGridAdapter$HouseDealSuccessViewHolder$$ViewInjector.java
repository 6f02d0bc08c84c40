/*
 * Binds the eight fields of NewHouseSaleGridAdapter.HouseDealSuccessViewHolder to views found by
 * id in source. These are the title, price, status, date, agent and trading texts plus the action
 * and detail layouts. reset sets them all back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseSaleGridAdapter$HouseDealSuccessViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewHouseSaleGridAdapter.HouseDealSuccessViewHolder target, Object source) {
    target.titleText = (TextView) finder.findRequiredView(source, R.id.s_title, "field 'titleText'");
    target.expectPriceText = (TextView) finder.findRequiredView(source, R.id.s_price, "field 'expectPriceText'");
    target.statusText = (TextView) finder.findRequiredView(source, R.id.s_status, "field 'statusText'");
    // s_action and s_detail are both cast to LinearLayout, and the remaining six ids to TextView.
    target.actionLayout = (LinearLayout) finder.findRequiredView(source, R.id.s_action, "field 'actionLayout'");
    target.dateText = (TextView) finder.findRequiredView(source, R.id.s_date, "field 'dateText'");
    target.agentText = (TextView) finder.findRequiredView(source, R.id.s_agent, "field 'agentText'");
    target.tradingText = (TextView) finder.findRequiredView(source, R.id.s_trading, "field 'tradingText'");
    target.detailLayout = (LinearLayout) finder.findRequiredView(source, R.id.s_detail, "field 'detailLayout'");
  }

  public static void reset(NewHouseSaleGridAdapter.HouseDealSuccessViewHolder target) {
    target.titleText = null;
    target.expectPriceText = null;
    target.statusText = null;
    target.actionLayout = null;
    target.dateText = null;
    target.agentText = null;
    target.tradingText = null;
    target.detailLayout = null;
  }
}
