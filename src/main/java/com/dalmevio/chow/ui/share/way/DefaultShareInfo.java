package com.dalmevio.chow.ui.share.way;

import android.app.Activity;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.BaseShare;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.inter.IShareInfo;

/**
 * The IShareInfo the share ways send: the app name as title, the detail's pieces joined into one
 * text, then the "share url" marker, through BaseShare.baseFormatContent.
 */
class DefaultShareInfo implements IShareInfo {

    private final String title;
    private final String content;
    private final String url;
    private final String imgUrl;

    private DefaultShareInfo(String title, String content, String url, String imgUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    /**
     * @param maxLength  longest text (marker included) before the link; longer text is cut and
     *                   ends in the ellipsis; 0 = no limit
     * @param urlInText  whether the link follows the text (for ways that carry no separate link)
     */
    static DefaultShareInfo create(BaseShare share, IShareDetail detail, int maxLength, boolean urlInText) {
        Activity activity = share.activity;
        String[] pieces = {
                detail.getCommunityInfo(activity),
                detail.getBuildingInfo(activity),
                detail.getRomeInfo(activity),
                detail.getBuildingAreaInfo(activity),
                detail.getTowardsInfo(activity),
                detail.getDecorationInfo(activity),
                detail.getCarportCountInfo(activity),
                detail.getFiveYearsInfo(activity),
                detail.getUniqueHouseInfo(activity),
                detail.getValuationPrice(activity),
                detail.isAutoPrice() ? detail.getAutoValuationPrice(activity) : null,
        };
        String title = activity.getString(R.string.app_name);
        StringBuilder sb = new StringBuilder();
        for (String piece : pieces) {
            if (piece != null) {
                sb.append(piece);
            }
        }
        String text = sb.length() > 0 ? sb.toString() : title;
        // baseFormatContent replaces the character before the marker by the ellipsis: let it be
        // a full stop, not the end of the last piece
        if (!text.endsWith("，") && !text.endsWith("。")) {
            text = text + "。";
        }
        String marker = activity.getString(R.string.share_item_share_url_empty);
        String ellipsis = activity.getString(R.string.share_item_ellipsis);
        if (maxLength > 0 && text.length() + marker.length() > maxLength) {
            int keep = Math.max(1, maxLength - marker.length() - ellipsis.length());
            text = text.substring(0, Math.min(keep, text.length())) + ellipsis;
        }
        String url = detail.getUrl(activity);
        if (url == null) {
            url = "";
        }
        String content = share.baseFormatContent(text + marker);
        if (urlInText && url.length() > 0) {
            content = content + " " + url;
        }
        String imgUrl = detail.getImgUrl();
        return new DefaultShareInfo(title, content, url, imgUrl == null ? "" : imgUrl);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }
}
