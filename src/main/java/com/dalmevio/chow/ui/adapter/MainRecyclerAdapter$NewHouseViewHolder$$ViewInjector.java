/*
 * Fills each view field of a new-house row holder by looking up its id in the source view, and
 * reset sets the same ten fields back to null. The adapter's bind step reads these fields
 * directly. Every lookup is required, so the recommended_new_item layout must contain each id
 * listed here or injection fails before any binding runs.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.SquareImageView;

public class MainRecyclerAdapter$NewHouseViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.NewHouseViewHolder target, Object source) {
    // The cover is cast to SquareImageView, so the view at this id in the new-house layout must be
    // that type or the cast throws.
    target.ivCoverPhoto = (SquareImageView) finder.findRequiredView(source, R.id.iv_cover_photo, "field 'mIvCoverPhoto'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_house_title, "field 'mTvTitle'");
    target.tvHouseCommunity = (TextView) finder.findRequiredView(source, R.id.tv_house_community, "field 'mTvHouseCommunity'");
    target.tvHouseSalePrice = (TextView) finder.findRequiredView(source, R.id.tv_house_sale_price, "field 'mTvHouseSalePrice'");
    target.tagService = (TextView) finder.findRequiredView(source, R.id.tag_service, "field 'mTagService'");
    target.tagBuilding = (TextView) finder.findRequiredView(source, R.id.tag_building, "field 'mTagBuilding'");
    target.tagProperty = (TextView) finder.findRequiredView(source, R.id.tag_property, "field 'mTagProperty'");
    target.tagDecoration = (TextView) finder.findRequiredView(source, R.id.tag_decoration, "field 'mTagDecoration'");
    target.wrapLayout = (LinearLayout) finder.findRequiredView(source, R.id.wrap_layout, "field 'mWrapLayout'");
    // The price row is looked up apart from its text, so the adapter can hide the whole row, label
    // included, when the average price is empty or zero.
    target.salePriceLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_sale_price, "field 'mLSalePrice'");
  }

  public static void reset(MainRecyclerAdapter.NewHouseViewHolder target) {
    target.ivCoverPhoto = null;
    target.tvTitle = null;
    target.tvHouseCommunity = null;
    target.tvHouseSalePrice = null;
    target.tagService = null;
    target.tagBuilding = null;
    target.tagProperty = null;
    target.tagDecoration = null;
    target.wrapLayout = null;
    target.salePriceLayout = null;
  }
}
