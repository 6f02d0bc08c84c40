package com.dalmevio.chow.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalmevio.chow.entity.AppInfoEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Installed app markets and this app's own package.
 */
public class AppInfoUtil {

    /** Apps that can open this app's "market://details" page, one entry per package; may be empty. */
    public static List<AppInfoEntity> queryAppInfo(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getCurrentPackageName(context)));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // One app may match with several activities; the set keeps each package once and keeps the
        // first-seen order.
        Set<String> packages = new LinkedHashSet<String>();
        if (infos != null) {
            for (ResolveInfo info : infos) {
                // Entries without activityInfo are skipped.
                if (info.activityInfo != null) {
                    packages.add(info.activityInfo.packageName);
                }
            }
        }
        List<AppInfoEntity> result = new ArrayList<AppInfoEntity>();
        for (String pkg : packages) {
            result.add(new AppInfoEntity(pkg));
        }
        return result;
    }

    public static String getCurrentPackageName(Context context) {
        return context.getPackageName();
    }
}
