/*
 * Builds the share grid's entries in a fixed order: WeChat friend, Moments, Weibo, QQ, Qzone and
 * SMS. Each entry gets a fresh action from getShareAction, tied to the activity given to the
 * constructor.
 */
package com.dalmevio.chow.ui.share;

import android.app.Activity;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.inter.IShareAction;
import com.dalmevio.chow.ui.share.way.MessageShareImpl;
import com.dalmevio.chow.ui.share.way.QQShareImpl;
import com.dalmevio.chow.ui.share.way.WeiboShareImpl;
import com.dalmevio.chow.ui.share.way.WeixinShareImpl;

import java.util.ArrayList;
import java.util.List;

public class ShareManager {
  
  public Activity activity;
  
  public ShareManager(Activity activity) {
    this.activity = activity;
  }
  
  public List<ShareControlEntity> fillData() {
    List<ShareControlEntity> data = new ArrayList<ShareControlEntity>();
    data.add(new ShareControlEntity(R.string.title_share_weixin, R.drawable.share_weixin, getShareAction(1, activity)));
    data.add(new ShareControlEntity(R.string.title_share_momment, R.drawable.share_momment, getShareAction(2, activity)));
    data.add(new ShareControlEntity(R.string.title_share_sina, R.drawable.share_sina, getShareAction(3, activity)));
    data.add(new ShareControlEntity(R.string.title_share_qq, R.drawable.share_qq, getShareAction(4, activity)));
    data.add(new ShareControlEntity(R.string.title_share_qzeon, R.drawable.share_qzeon, getShareAction(5, activity)));
    data.add(new ShareControlEntity(R.string.title_share_message, R.drawable.share_message, getShareAction(6, activity)));
    return data;
  }
  
  /**
   * Maps the numbers 1 to 6 to share implementations. Weixin and QQ take a way constant that picks
   * friend or moments, and QQ or Qzone. Any other number returns null, and
   * ShareControlEntity.execute then skips that null action.
   */
  public IShareAction getShareAction(int shareWay, Activity activity) {
    switch (shareWay) {
    case 1:
      return new WeixinShareImpl(activity, WeixinShareImpl.WAY_FRIEND);
    case 2:
      return new WeixinShareImpl(activity, WeixinShareImpl.WAY_MOMENTS);
    case 3:
      return new WeiboShareImpl(activity);
    case 4:
      return new QQShareImpl(activity, QQShareImpl.WAY_QQ);
    case 5:
      return new QQShareImpl(activity, QQShareImpl.WAY_QZONE);
    case 6:
      return new MessageShareImpl(activity);
    default:
      return null;
    }
    
  }
}
