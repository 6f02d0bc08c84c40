/*
 * Binds statusText of MainRecyclerAdapter.FootFailedViewHolder to the tv_status view found in
 * source, which the layout must contain. reset sets the field back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$FootFailedViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.FootFailedViewHolder target, Object source) {
    target.statusText = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'statusText'");
  }

  public static void reset(MainRecyclerAdapter.FootFailedViewHolder target) {
    target.statusText = null;
  }
}
