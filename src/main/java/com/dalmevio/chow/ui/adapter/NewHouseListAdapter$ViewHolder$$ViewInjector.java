/*
 * Lets ButterKnife attach and release the views of NewHouseListAdapter.ViewHolder. inject looks up
 * each child view by resource id in the source through the Finder, casts it to its field's type
 * and stores it in the holder. reset sets the same fields back to null. The holder's constructor
 * calls ButterKnife.inject, and the binding happens then.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.SquareImageView;

public class NewHouseListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewHouseListAdapter.ViewHolder target, Object source) {
    // findRequiredView throws when the id is missing from the inflated layout instead of returning
    // null, and the quoted string only names the field in that error. Each cast must match the
    // view class in the layout, or inject fails with a ClassCastException.
    target.coverPhoto = (SquareImageView) finder.findRequiredView(
        source, R.id.iv_cover_photo, "field 'mIvCoverPhoto'");
    target.title = (TextView) finder.findRequiredView(
        source, R.id.tv_house_title, "field 'mTvTitle'");
    target.community = (TextView) finder.findRequiredView(
        source, R.id.tv_house_community, "field 'mTvHouseCommunity'");
    target.salePrice = (TextView) finder.findRequiredView(
        source, R.id.tv_house_sale_price, "field 'mTvHouseSalePrice'");
    target.serviceTag = (TextView) finder.findRequiredView(
        source, R.id.tag_service, "field 'mTagService'");
    target.buildingTag = (TextView) finder.findRequiredView(
        source, R.id.tag_building, "field 'mTagBuilding'");
    target.propertyTag = (TextView) finder.findRequiredView(
        source, R.id.tag_property, "field 'mTagProperty'");
    target.decorationTag = (TextView) finder.findRequiredView(
        source, R.id.tag_decoration, "field 'mTagDecoration'");
    target.wrapLayout = (LinearLayout) finder.findRequiredView(
        source, R.id.wrap_layout, "field 'mWrapLayout'");
    target.favoriteFlag = (ImageView) finder.findRequiredView(
        source, R.id.iv_flag_favorite, "field 'mIvFlagFavorite'");
    target.salePriceLayout = (LinearLayout) finder.findRequiredView(
        source, R.id.layout_sale_price, "field 'mLSalePrice'");
  }

  /**
   * Clears all eleven fields that inject set, so the holder no longer keeps the row's views
   * reachable.
   */
  public static void reset(NewHouseListAdapter.ViewHolder target) {
    target.coverPhoto = null;
    target.title = null;
    target.community = null;
    target.salePrice = null;
    target.serviceTag = null;
    target.buildingTag = null;
    target.propertyTag = null;
    target.decorationTag = null;
    target.wrapLayout = null;
    target.favoriteFlag = null;
    target.salePriceLayout = null;
  }
}
