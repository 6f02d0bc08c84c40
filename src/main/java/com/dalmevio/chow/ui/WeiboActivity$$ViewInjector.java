/*
 * Binds the content edit box, the picture checkbox and the length counter of a WeiboActivity by
 * id, and reset nulls the same three fields. Every id must be present in the layout, or
 * findRequiredView fails.
 */
package com.dalmevio.chow.ui;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class WeiboActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.WeiboActivity target, Object source) {
    target.contentEdit = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.weiboPicCheck = (CheckBox) finder.findRequiredView(source, R.id.cb_weibo_pic, "field 'mCbWeiboPic'");
    target.limitView = (TextView) finder.findRequiredView(source, R.id.tv_limit, "field 'mTvLimit'");
  }

  public static void reset(com.dalmevio.chow.ui.WeiboActivity target) {
    target.contentEdit = null;
    target.weiboPicCheck = null;
    target.limitView = null;
  }
}
