/*
 * Binds the eight fields of MainRecyclerAdapter.HeaderViewHolder to the views of the header
 * layout: title bar, city picker and grid, calculator grid and layout, search icon and the
 * horizontal title scroller. inject looks up each id in source through the finder, and reset sets
 * every field back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.HeaderViewHolder target, Object source) {
    // Each lookup is required, so the header layout must hold all eight ids or inject fails with
    // the quoted field name.
    target.titleBar = (LinearLayout) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.cityView = (LinearLayout) finder.findRequiredView(source, R.id.city_view, "field 'cityView'");
    target.cityNameText = (TextView) finder.findRequiredView(source, R.id.tv_city_name, "field 'cityNameText'");
    // Each cast must match the widget the layout declares for that id. A different widget type
    // under the same id throws a ClassCastException.
    target.cityGrid = (GridView) finder.findRequiredView(source, R.id.city_grid, "field 'cityGrid'");
    target.calculatorGrid = (GridView) finder.findRequiredView(source, R.id.calculator_grid, "field 'calculatorGrid'");
    target.searchImage = (ImageView) finder.findRequiredView(source, R.id.iv_search, "field 'searchImage'");
    target.calculatorLayout = (LinearLayout) finder.findRequiredView(source, R.id.calculator_layout, "field 'calculatorLayout'");
    target.titleScrollView = (HorizontalScrollView) finder.findRequiredView(source, R.id.title_scroll_view, "field 'titleScrollView'");
  }

  /**
   * Setting the fields to null drops the holder's references to the header's views.
   */
  public static void reset(MainRecyclerAdapter.HeaderViewHolder target) {
    target.titleBar = null;
    target.cityView = null;
    target.cityNameText = null;
    target.cityGrid = null;
    target.calculatorGrid = null;
    target.searchImage = null;
    target.calculatorLayout = null;
    target.titleScrollView = null;
  }
}
