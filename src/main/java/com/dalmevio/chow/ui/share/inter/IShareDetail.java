package com.dalmevio.chow.ui.share.inter;

import android.content.Context;

/**
 * What is shared. Each text piece is pre-formatted and ends in "，" or "。", or is "" when
 * absent; some implementations return null instead of "".
 */
public interface IShareDetail {

    String getImgUrl();

    boolean isAutoPrice();

    String getUrl(Context context);

    String getAutoValuationPrice(Context context);

    String getBuildingAreaInfo(Context context);

    String getBuildingInfo(Context context);

    String getCarportCountInfo(Context context);

    String getCommunityInfo(Context context);

    String getDecorationInfo(Context context);

    String getFiveYearsInfo(Context context);

    String getRomeInfo(Context context);

    String getTowardsInfo(Context context);

    String getUniqueHouseInfo(Context context);

    String getValuationPrice(Context context);
}
