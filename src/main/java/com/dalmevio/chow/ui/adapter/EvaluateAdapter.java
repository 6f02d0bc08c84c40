/*
 * Grid adapter for installed market apps, built on ShareAdapter's cell with a null third argument.
 * Each cell's icon and label are looked up from PackageManager by package name.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AppInfoEntity;
import com.dalmevio.chow.ui.share.view.ShareAdapter;

import java.util.List;

/** Grid cells of the installed market apps: icon and label. */
public class EvaluateAdapter extends ShareAdapter<AppInfoEntity> {

    public EvaluateAdapter(Activity activity, List<AppInfoEntity> apps) {
        super(activity, apps, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ShareAdapter builds or reuses the cell; only its icon and title are overwritten here.
        View cell = super.getView(position, convertView, parent);
        PackageManager pm = parent.getContext().getPackageManager();
        String pkg = getItem(position).getPkgName();
        TextView title = (TextView) cell.findViewById(R.id.tv_share_title);
        try {
            // Flag 0 asks for plain ApplicationInfo, enough for icon and label.
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            ((ImageView) cell.findViewById(R.id.iv_share_icon)).setImageDrawable(pm.getApplicationIcon(info));
            title.setText(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            // An app no longer installed shows its package name, and the cell keeps the icon
            // ShareAdapter set.
            title.setText(pkg);
        }
        return cell;
    }
}
