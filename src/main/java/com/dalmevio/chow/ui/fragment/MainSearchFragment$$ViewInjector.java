/*
 * Binds a MainSearchFragment's fields to views found by id in source, and nulls them again in
 * reset. The ids span fragment_main_search_*, view_search_bar_* and activity_double_title_* names,
 * so the view passed as source must contain views from all three groups. A missing one makes
 * findRequiredView fail with the quoted field name.
 */
package com.dalmevio.chow.ui.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.fragment.MainSearchFragment target, Object source) {
    target.overlayLayout = (LinearLayout) finder.findRequiredView(source, R.id.fragment_main_search_overlay, "field 'overlayLayout'");
    target.dimLayout = (LinearLayout) finder.findRequiredView(source, R.id.fragment_main_search_overlay_dim, "field 'dimLayout'");
    target.emptyText = (TextView) finder.findRequiredView(source, R.id.fragment_main_search_empty, "field 'emptyText'");
    target.resultList = (ListView) finder.findRequiredView(source, R.id.fragment_main_search_result, "field 'resultList'");
    target.typeTitleView = (TextView) finder.findRequiredView(source, R.id.view_search_bar_search_type_title, "field 'typeTitleView'");
    target.titleContainer = (LinearLayout) finder.findRequiredView(source, R.id.activity_double_title_layout, "field 'titleContainer'");
    target.backButton = (ImageView) finder.findRequiredView(source, R.id.view_search_bar_back, "field 'backButton'");
    target.arrowImage = (ImageView) finder.findRequiredView(source, R.id.activity_double_title_arrow, "field 'arrowImage'");
    target.cityText = (TextView) finder.findRequiredView(source, R.id.view_search_bar_city, "field 'cityText'");
    // The search input must be an EditText; a view of another type at this id fails the cast.
    target.searchInput = (EditText) finder.findRequiredView(source, R.id.view_search_bar_search_input, "field 'searchInput'");
  }

  /**
   * Run after the fragment's views are gone. Every field set in inject is cleared here, so none
   * keeps a view alive.
   */
  public static void reset(com.dalmevio.chow.ui.fragment.MainSearchFragment target) {
    target.overlayLayout = null;
    target.dimLayout = null;
    target.emptyText = null;
    target.resultList = null;
    target.typeTitleView = null;
    target.titleContainer = null;
    target.backButton = null;
    target.arrowImage = null;
    target.cityText = null;
    target.searchInput = null;
  }
}
