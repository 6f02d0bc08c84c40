/*
 * Binds the four fields of NewHouseSaleGridAdapter.NotGrabSingleViewHolder, which are the title,
 * price and status texts and the detail layout, to views found by id in source. reset sets them
 * back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseSaleGridAdapter$NotGrabSingleViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewHouseSaleGridAdapter.NotGrabSingleViewHolder target, Object source) {
    target.titleText = (TextView) finder.findRequiredView(source, R.id.s_title, "field 'titleText'");
    target.expectPriceText = (TextView) finder.findRequiredView(source, R.id.s_price, "field 'expectPriceText'");
    target.statusText = (TextView) finder.findRequiredView(source, R.id.s_status, "field 'statusText'");
    // A missing s_detail makes inject fail with the name detailLayout.
    target.detailLayout = (LinearLayout) finder.findRequiredView(source, R.id.s_detail, "field 'detailLayout'");
  }

  public static void reset(NewHouseSaleGridAdapter.NotGrabSingleViewHolder target) {
    target.titleText = null;
    target.expectPriceText = null;
    target.statusText = null;
    target.detailLayout = null;
  }
}
