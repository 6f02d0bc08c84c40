/*
 * Opens an app market's details page for this app's own package when a market item in the bottom
 * grid is tapped. The market chosen is the one whose package the tapped item carries.
 */
package com.dalmevio.chow.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalmevio.chow.entity.AppInfoEntity;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.util.AppInfoUtil;

/**
 * 分享 到安卓应用的各大市场
 *
 */
public class MarketItemClickListener implements
		BottomGirdActionView.OnClickBottomActionViewItem {

	private Context context;

	public MarketItemClickListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClickItem(Object control, IShareDetail detailEntity) {

		// The grid must hand this listener AppInfoEntity items, or the cast throws
		// ClassCastException. The detailEntity argument is not used.
		AppInfoEntity appInfoEntity = (AppInfoEntity) control;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("market://details?id="
				+ AppInfoUtil.getCurrentPackageName(context));
		intent.setData(uri);
		// Limiting the intent to the tapped market's package stops Android from showing an app
		// chooser. If that package cannot handle the market URI, startActivity throws
		// ActivityNotFoundException.
		intent.setPackage(appInfoEntity.getPkgName());
		context.startActivity(intent);

	}

}
