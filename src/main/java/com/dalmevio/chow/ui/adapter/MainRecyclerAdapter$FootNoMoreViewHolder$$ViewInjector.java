/*
 * Binds statusText of MainRecyclerAdapter.FootNoMoreViewHolder to the tv_status view found in
 * source, which the layout must contain. reset sets the field back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$FootNoMoreViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.FootNoMoreViewHolder target, Object source) {
    target.statusText = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'statusText'");
  }

  public static void reset(MainRecyclerAdapter.FootNoMoreViewHolder target) {
    target.statusText = null;
  }
}
