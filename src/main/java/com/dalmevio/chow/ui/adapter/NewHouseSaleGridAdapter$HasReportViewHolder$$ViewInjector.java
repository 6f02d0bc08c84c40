/*
 * Binds the four fields of NewHouseSaleGridAdapter.HasReportViewHolder, which are the title, price
 * and agent texts and the detail layout, to the views found by id in source. reset sets them back
 * to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseSaleGridAdapter$HasReportViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewHouseSaleGridAdapter.HasReportViewHolder target, Object source) {
    target.titleText = (TextView) finder.findRequiredView(source, R.id.s_title, "field 'titleText'");
    target.expectPriceText = (TextView) finder.findRequiredView(source, R.id.s_price, "field 'expectPriceText'");
    target.agentText = (TextView) finder.findRequiredView(source, R.id.s_agent, "field 'agentText'");
    // The detail view is cast to LinearLayout, so s_detail must be a LinearLayout in this layout.
    target.detailLayout = (LinearLayout) finder.findRequiredView(source, R.id.s_detail, "field 'detailLayout'");
  }

  public static void reset(NewHouseSaleGridAdapter.HasReportViewHolder target) {
    target.titleText = null;
    target.expectPriceText = null;
    target.agentText = null;
    target.detailLayout = null;
  }
}
