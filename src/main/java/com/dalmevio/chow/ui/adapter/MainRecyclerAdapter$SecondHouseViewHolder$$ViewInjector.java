/*
 * Fills the eleven view fields of a second-hand house row holder by looking up each id in the
 * source view, and reset sets them all back to null. Every lookup is required, so
 * house_item_layout must contain each id listed here, including the three tag views and two flag
 * views, or injection fails before the adapter binds the row.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$SecondHouseViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.SecondHouseViewHolder target, Object source) {
    // The cover is cast to plain ImageView here, while the new-house holder expects a
    // SquareImageView at the same id, so the two layouts may use different view classes there.
    target.ivCoverPhoto = (ImageView) finder.findRequiredView(source, R.id.iv_cover_photo, "field 'mIvCoverPhoto'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_house_title, "field 'mTvTitle'");
    target.tvHouseCommunity = (TextView) finder.findRequiredView(source, R.id.tv_house_community, "field 'mTvHouseCommunity'");
    target.tvHouseSalePrice = (TextView) finder.findRequiredView(source, R.id.tv_house_sale_price, "field 'mTvHouseSalePrice'");
    target.tagValueNew = (TextView) finder.findRequiredView(source, R.id.tag_value_new, "field 'mTagValueNew'");
    target.tagValueUrgent = (TextView) finder.findRequiredView(source, R.id.tag_value_urengt, "field 'mTagValueUrengt'");
    target.tagValueFive = (TextView) finder.findRequiredView(source, R.id.tag_value_five, "field 'mTagValueFive'");
    target.tvDistrict = (TextView) finder.findRequiredView(source, R.id.tv_district, "field 'mTvDistrict'");
    target.tvFlagSale = (TextView) finder.findRequiredView(source, R.id.tv_flag_sale, "field 'mTvFlagSale'");
    target.tvFlagValid = (TextView) finder.findRequiredView(source, R.id.tv_flag_valid, "field 'mTvFlagValid'");
    // container is the row root that the adapter's bind step makes clickable to open the house
    // detail screen.
    target.container = (RelativeLayout) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
  }

  public static void reset(MainRecyclerAdapter.SecondHouseViewHolder target) {
    target.ivCoverPhoto = null;
    target.tvTitle = null;
    target.tvHouseCommunity = null;
    target.tvHouseSalePrice = null;
    target.tagValueNew = null;
    target.tagValueUrgent = null;
    target.tagValueFive = null;
    target.tvDistrict = null;
    target.tvFlagSale = null;
    target.tvFlagValid = null;
    target.container = null;
  }
}
