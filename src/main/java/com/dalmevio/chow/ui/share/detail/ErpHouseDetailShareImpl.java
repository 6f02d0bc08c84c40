/*
 * Builds the share text pieces and the link for a house listing. Each getter returns a formatted
 * fragment that already ends in its punctuation, or "" when the field is missing, so a caller can
 * join the fragments directly. Fragments this listing type lacks always return "".
 */
package com.dalmevio.chow.ui.share.detail;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.PhotoEntity;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.ArrayList;

/**
 * 生成买房详情分享信息
 * 
 */
public class ErpHouseDetailShareImpl implements IShareDetail {

  private Context context;

  private HouseBuyDetailEntity houseDetail;

  /**
   * Stays 0 when the two-argument constructor is used, so getUrl then picks the buy-house path.
   */
  private int houseType;

  public ErpHouseDetailShareImpl(HouseBuyDetailEntity houseDetail, Context context) {
    this.houseDetail = houseDetail;
    this.context = context;
  }
  
  public ErpHouseDetailShareImpl(HouseBuyDetailEntity houseDetail, Context context, int houseType) {
    this.houseDetail = houseDetail;
    this.context = context;
    this.houseType = houseType;
  }

  /**
   * Returns "" for empty input so no lone comma appears. Otherwise it adds a full-width comma.
   */
  private String appendComma(String val) {
    if(IsNullOrEmpty.isEmpty(val)) {
      return "";
    }
    return val.concat("，");
  }

  @Override
  public String getImgUrl() {
    // Only the first photo's thumbnail is used. A null or empty photo list, or a null first photo,
    // gives "".
    ArrayList<PhotoEntity> photos = houseDetail.getPhotos();
    if(photos == null || photos.size() == 0) {
      return "";
    }
    if(photos.get(0) == null) {
      return "";
    }
    return photos.get(0).getThumb();
  }

  @Override
  public String getAutoValuationPrice(Context context) {
    return "";
  }

  @Override
  public boolean isAutoPrice() {
    return false;
  }

  @Override
  public String getBuildingAreaInfo(Context context) {
    // A missing unit price, or one of 0 or less, gives "".
    if(IsNullOrEmpty.isEmpty(houseDetail.getUnit_price()) || Double.parseDouble(houseDetail.getUnit_price()) <= 0) {
      return "";
    }
    
    // The raw price string is passed to the format, so the text shown is exactly the stored value
    // and not the parsed double.
    return String.format(context.getString(R.string.share_item_sale_price_unit), houseDetail.getUnit_price()).concat("，");
  }

  @Override
  public String getBuildingInfo(Context context) {
    return "";
  }

  @Override
  public String getCarportCountInfo(Context context) {
    return "";
  }

  @Override
  public String getCommunityInfo(Context context) {
    if(IsNullOrEmpty.isEmpty(houseDetail.getCommunity_name())) {
      return "";
    }
    return String.format(context.getString(R.string.share_item_community), houseDetail.getCommunity_name()).concat("，");
  }

  @Override
  public String getDecorationInfo(Context context) {
    if(IsNullOrEmpty.isEmpty(houseDetail.getDecoration())) {
      return "";
    }
    // This fragment ends with a full stop rather than a comma.
    return String.format(context.getString(R.string.share_item_decoration), houseDetail.getDecoration()).concat("。");
  }

  @Override
  public String getFiveYearsInfo(Context context) {

    return "";
  }

  @Override
  public String getRomeInfo(Context context) {
    // The three counts become one room/hall string. An empty result adds nothing.
    return appendComma(FormatUtil.getRoomHallString(houseDetail.getBedrooms(), houseDetail.getSittingrooms(), houseDetail.getBathrooms()));
  }

  @Override
  public String getTowardsInfo(Context context) {
    if(IsNullOrEmpty.isEmpty(houseDetail.getOrientation())) {
      return "";
    }
    return String.format(context.getString(R.string.share_item_towards), houseDetail.getOrientation()).concat("，");
  }

  @Override
  public String getUniqueHouseInfo(Context context) {
    return "";
  }

  @Override
  public String getUrl(Context context) {
    String host = "";
    // The host path depends on houseType: 0 is buy, 1 is new house, 2 is rent. Any other value
    // leaves the host empty, so only the uid is returned.
    switch (houseType) {
    case 0:
      host = "http://m.house-share.example/buyhouse/detail?uid=";
      break;
    case 1:
      host = "http://m.house-share.example/newhouse/detail?uid=";
      break;
    case 2:
      host = "http://m.house-share.example/rent/detail?uid=";
      break;
    }
    
    return host + houseDetail.getUid();
    
  }

  @Override
  public String getValuationPrice(Context context) {
    // A missing price, or one of 0 or less, gives "". A non-numeric string makes parseDouble
    // throw. The text is formatted with the context stored at construction, not the argument.
    if(IsNullOrEmpty.isEmpty(houseDetail.getSale_price()) || Double.parseDouble(houseDetail.getSale_price()) <= 0) {
      return "";
    }
    return String.format(this.context.getString(R.string.share_item_erp_price), houseDetail.getSale_price()).concat("，");
  }

}
