/*
 * An IShareDetail for sharing the app itself. getUrl and getCommunityInfo read string resources,
 * while every other text piece and the image address are empty. DefaultShareInfo.create joins the
 * pieces in order, so the shared text is just the app sentence, and no picture is attached.
 */
package com.dalmevio.chow.ui.share.detail;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.inter.IShareDetail;

/**
 * Shares the app itself: one sentence about the app (given as the first piece) and the app's
 * page; no picture, no house pieces.
 */
public class AppShareImpl implements IShareDetail {

    @Override
    public String getImgUrl() {
        return "";
    }

    @Override
    public boolean isAutoPrice() {
        // With false, DefaultShareInfo.create skips getAutoValuationPrice altogether.
        return false;
    }

    @Override
    public String getUrl(Context context) {
        // The app's page. Share ways that put the link in the text append it after the formatted
        // content.
        return context.getString(R.string.share_app_url);
    }

    @Override
    public String getAutoValuationPrice(Context context) {
        return "";
    }

    @Override
    public String getBuildingAreaInfo(Context context) {
        return "";
    }

    @Override
    public String getBuildingInfo(Context context) {
        return "";
    }

    @Override
    public String getCarportCountInfo(Context context) {
        return "";
    }

    /** The app's sentence, ending in "。". */
    @Override
    public String getCommunityInfo(Context context) {
        return context.getString(R.string.share_app_content);
    }

    @Override
    public String getDecorationInfo(Context context) {
        return "";
    }

    @Override
    public String getFiveYearsInfo(Context context) {
        return "";
    }

    @Override
    public String getRomeInfo(Context context) {
        return "";
    }

    @Override
    public String getTowardsInfo(Context context) {
        return "";
    }

    @Override
    public String getUniqueHouseInfo(Context context) {
        return "";
    }

    @Override
    public String getValuationPrice(Context context) {
        return "";
    }
}
