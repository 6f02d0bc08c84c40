/*
 * Binds optionalContainer of MainRecyclerAdapter.OptionalViewHolder to the required
 * optional_container view found in source. reset sets the field back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$OptionalViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.OptionalViewHolder target, Object source) {
    target.optionalContainer = (LinearLayout) finder.findRequiredView(source, R.id.optional_container, "field 'optionalContainer'");
  }

  public static void reset(MainRecyclerAdapter.OptionalViewHolder target) {
    target.optionalContainer = null;
  }
}
