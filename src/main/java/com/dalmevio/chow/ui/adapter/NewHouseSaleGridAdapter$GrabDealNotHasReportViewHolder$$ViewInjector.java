/*
 * Binds the seven fields of NewHouseSaleGridAdapter.GrabDealNotHasReportViewHolder to the views of
 * its item layout: status, title, expected price, agent, alter-price and chat texts, and the
 * detail layout. inject looks each one up by id in source, and reset sets them all back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseSaleGridAdapter$GrabDealNotHasReportViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewHouseSaleGridAdapter.GrabDealNotHasReportViewHolder target, Object source) {
    // The ids use the shared s_ prefix that the other holders of this adapter also use, so each
    // holder's own layout must define every id it binds.
    target.statusText = (TextView) finder.findRequiredView(source, R.id.s_status, "field 'statusText'");
    target.titleText = (TextView) finder.findRequiredView(source, R.id.s_title, "field 'titleText'");
    target.expectPriceText = (TextView) finder.findRequiredView(source, R.id.s_price, "field 'expectPriceText'");
    target.agentText = (TextView) finder.findRequiredView(source, R.id.s_agent, "field 'agentText'");
    target.alterPriceText = (TextView) finder.findRequiredView(source, R.id.s_alter_price, "field 'alterPriceText'");
    target.chatText = (TextView) finder.findRequiredView(source, R.id.s_chat, "field 'chatText'");
    target.detailLayout = (LinearLayout) finder.findRequiredView(source, R.id.s_detail, "field 'detailLayout'");
  }

  public static void reset(NewHouseSaleGridAdapter.GrabDealNotHasReportViewHolder target) {
    target.statusText = null;
    target.titleText = null;
    target.expectPriceText = null;
    target.agentText = null;
    target.alterPriceText = null;
    target.chatText = null;
    target.detailLayout = null;
  }
}
