package com.dalmevio.chow.ui.share;

import android.app.Activity;
import android.content.Intent;

import com.dalmevio.chow.R;
import com.dalmevio.chow.shareprefrence.ShareThirdSharePreference;
import com.dalmevio.chow.ui.share.inter.IShareAction;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.inter.IShareInfo;
import com.dalmevio.chow.util.TipTool;

import de.devland.esperandro.Esperandro;

/**
 * <p>
 * 分享 抽象基类
 * </p>
 *
 */
public abstract class BaseShare implements IShareAction {

    public Activity activity;

    public IShareInfo shareInfo;

    public ShareThirdSharePreference preferences;

    /**
     * Preferences are loaded once per instance from the given activity.
     */
    public BaseShare(Activity context) {
        this.activity = context;
        preferences = Esperandro.getPreferences(
                ShareThirdSharePreference.class, context);
    }

    /**
     * 适配当前分享的类型的分享对应的信息
     *
     * @param detailEntity
     * @return 分享数据
     */
    public abstract IShareInfo adapterShareInfo(IShareDetail detailEntity);

    /**
     * 格式化内容
     *
     * @param content
     */
    public String baseFormatContent(String content) {
        String ellipsis = activity
                .getString(R.string.share_item_ellipsis); // 省略标示
        String emptyUrlText = activity
                .getString(R.string.share_item_share_url_empty);

        // Commas before the ellipsis are stripped first, so the check below sees the text without
        // them.
        String contentText = removeCommaBeforeEllipsis(content);

        int emptyUrlIndex = contentText.lastIndexOf(emptyUrlText);
        // The check reads up to three characters before the empty-url text. When they are not the
        // ellipsis, the single character before the marker is replaced by the ellipsis. For
        // "abc，X", with marker X at index 4, the result is "abc", then the ellipsis, then "X". A
        // marker at the start is left as it is.
        if (emptyUrlIndex > 0
                && !ellipsis
                .equals(contentText.substring(Math.max(0, emptyUrlIndex - 3),
                        emptyUrlIndex))) {
            contentText = contentText.substring(0, emptyUrlIndex - 1).concat(ellipsis)
                    + contentText.substring(emptyUrlIndex);
        }
        return contentText;
    }

    /**
     * 校验内容是否存在
     *
     * @param entity
     * @return true 存在、false 不存在
     */
    public boolean checkShareInfo(IShareDetail entity) {
        if (entity == null) {
            TipTool.onCreateToastDialog(activity,
                    activity.getString(R.string.no_content));
            return false;
        }
        return true;
    }

    /**
     * Does nothing by default; actions that need activity results override it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Order matters. A null detail shows a toast and stops. A null adapted info stops silently.
     * share() runs only once shareInfo is set.
     */
    @Override
    public void onShare(IShareDetail content) {
        if (!checkShareInfo(content)) {
            return;
        }

        shareInfo = adapterShareInfo(content);

        if (shareInfo == null) {
            return;
        }

        share();
    }

    /**
     * 实现分享动作
     */
    public abstract void share();

    /**
     * 分享成功
     */
    public void shareFinish() {
        TipTool.onCreateTip(activity,
                activity.getString(R.string.msg_suc_share), TipTool.Status.RIGHT);
    }

    /**
     * 移除省略号前的逗号
     *
     * @param destVal 原语句
     */
    private String removeCommaBeforeEllipsis(String destVal) {
        String ellipsis = activity.getString(R.string.share_item_ellipsis);
        int ellipsisIndex = destVal.lastIndexOf(ellipsis);
        // Only a full-width comma or full stop directly before the last ellipsis is removed. "a，"
        // followed by the ellipsis becomes "a" followed by the ellipsis.
        if (ellipsisIndex >= 1
                && ('，' == destVal.charAt(ellipsisIndex - 1) || '。' == destVal
                .charAt(ellipsisIndex - 1))) {
            destVal = destVal.substring(0, ellipsisIndex - 1)
                    + destVal.substring(ellipsisIndex);
        }
        return destVal;
    }
}
