/*
 * Runs the share action of a tapped grid item, passing it the detail content being shared.
 */
package com.dalmevio.chow.ui.listener;

import com.dalmevio.chow.ui.share.ShareControlEntity;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;

/**
 * 各种分享到的子项执行类
 *
 */
public class ShareItemClickListener implements
		BottomGirdActionView.OnClickBottomActionViewItem {

	@Override
	public void onClickItem(Object control, IShareDetail detailEntity) {
		// Items must be ShareControlEntity instances. execute skips a null action or null content.
		ShareControlEntity shareEntity = (ShareControlEntity) control;
		shareEntity.execute(detailEntity);
	}

}
