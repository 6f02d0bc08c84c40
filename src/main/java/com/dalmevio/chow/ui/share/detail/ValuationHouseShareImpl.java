/*
 * Builds the share text pieces and the link for a house valuation result. The text comes from the
 * evaluation detail, and the price and result id come from the valuation price entity. Each getter
 * returns a fragment ending in a full-width comma, or "" when the value is missing. Whether the
 * valuation is automatic, meaning the entity is a HouseEvaluateAuto, decides both isAutoPrice and
 * the link suffix.
 */
package com.dalmevio.chow.ui.share.detail;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseEvaluateAuto;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.IDetailValuatePriceAutoEntity;

/**
 * 生成评估房详情分享信息
 * 
 */
public class ValuationHouseShareImpl implements IShareDetail {

  private HouseEvaluateDetailR evaluateDetail;
  /**
   * Gives the price text and the result id used in the link. Getters that read it must not receive
   * null.
   */
  private IDetailValuatePriceAutoEntity valuationPriceEntity;

  public ValuationHouseShareImpl(HouseEvaluateDetailR evaluateDetail, IDetailValuatePriceAutoEntity valuationPriceEntity) {
    this.evaluateDetail = evaluateDetail;
    this.valuationPriceEntity = valuationPriceEntity;
  }

  private String appendComma(String val) {
    if(IsNullOrEmpty.isEmpty(val)) {
      return "";
    }
    return val.concat("，");
  }
  
  /**
   * null, "" and "0" count as missing. A value such as "0.0" does not.
   */
  private boolean isEmptyOrZero(String val) {
    if(val == null) {
      return true;
    }
    if(val.equals("") || val.equals("0")) {
      return true;
    }
    return false;
  }

  @Override
  public String getImgUrl() {
    // Returns null rather than "", so callers must handle null for the image and the auto price.
    return null;
  }

  @Override
  public String getAutoValuationPrice(Context context) {
    return null;
  }

  @Override
  public boolean isAutoPrice() {
    // True only when the price entity is the automatic-valuation type.
    return valuationPriceEntity instanceof HouseEvaluateAuto;
  }

  @Override
  public String getBuildingAreaInfo(Context context) {
    if(isEmptyOrZero(evaluateDetail.getBuilding_area())) {
      return "";
    }
    return String.format(context.getString(R.string.share_item_building_area), evaluateDetail.getBuilding_area()).concat("，");
  }

  @Override
  public String getBuildingInfo(Context context) {
    return "";
  }

  @Override
  public String getCarportCountInfo(Context context) {
    if(IsNullOrEmpty.isEmpty(evaluateDetail.getCarport_count())) {
      return "";
    }
    return String.format(context.getString(R.string.share_item_carport_count), evaluateDetail.getCarport_count()).concat("，");
  }

  @Override
  public String getCommunityInfo(Context context) {
    if(IsNullOrEmpty.isEmpty(evaluateDetail.getCommunity())) {
      return "";
    }
    return String.format(context.getString(R.string.share_item_community), evaluateDetail.getCommunity()).concat("，");
  }

  @Override
  public String getDecorationInfo(Context context) {
    if(isEmptyOrZero(evaluateDetail.getDecoration())) {
      return "";
    }
    return String.format(context.getString(R.string.share_item_decoration), evaluateDetail.getDecoration()).concat("，");
  }

  @Override
  public String getFiveYearsInfo(Context context) {
    // The flag must be exactly "1"; null or any other value gives "".
    if("1".equals(evaluateDetail.getFive_years())) {
      return context.getString(R.string.share_item_five_years).concat("，");
    }
    
    return "";
  }

  @Override
  public String getRomeInfo(Context context) {
    // Joins room, hall and washroom counts into one string, then adds a comma unless the result is
    // empty.
    return appendComma(FormatUtil.getRoomHallString(evaluateDetail.getRoom_count(), evaluateDetail.getHall_count(), evaluateDetail.getWashroom_count()));
  }

  @Override
  public String getTowardsInfo(Context context) {
    if(isEmptyOrZero(evaluateDetail.getTowards())) {
      return "";
    }
    return String.format(context.getString(R.string.share_item_towards), evaluateDetail.getTowards()).concat("，");
  }

  @Override
  public String getUniqueHouseInfo(Context context) {
    if("1".equals(evaluateDetail.getUnique_house())) {
      return context.getString(R.string.share_item_unique_house).concat("，");
    }
    return "";
  }

  @Override
  public String getUrl(Context context) {
    // Automatic valuations get an auto=1 query flag. Both forms use the evaluation uid followed by
    // the price entity's id.
    if(valuationPriceEntity instanceof HouseEvaluateAuto) {
      return "http://m.valuation.example/v/" + evaluateDetail.getUid() + "/" + valuationPriceEntity.getId(context) + "?auto=1";
    }
    
    return "http://m.valuation.example/v/" + evaluateDetail.getUid() + "/" + valuationPriceEntity.getId(context);
    
  }

  @Override
  public String getValuationPrice(Context context) {
    // The price entity supplies the full price text, so no comma is added here.
    return valuationPriceEntity.getSharePrice(context);
  }

}
