package com.dalmevio.chow.ui.control;

import android.app.Activity;
import android.content.Intent;

import com.dalmevio.chow.ui.OpenAdvertActivity;
import com.dalmevio.chow.ui.SplashActivity;

/**
 * Opens the app's screens with the extras that the receiving screens read.
 */
public class NavigateManager {

    public static void gotoSplashActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    public static void gotoOpenAdvertActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OpenAdvertActivity.class));
    }

    // ---- filtered house lists (ui.FilterContainerActivity; extras = the list fragment's arguments)

    /** By name, so this class builds before the container and its fragments. */
    private static final String FILTER_CONTAINER = "com.dalmevio.chow.ui.FilterContainerActivity";

    /** The filtered house list of the type (TYPE_HOUSE_ERP, TYPE_HOUSE_RENT) in the city. */
    public static void gotoHouseContainer(android.content.Context context,
                                          com.dalmevio.chow.entity.filter.type.EFilterList type,
                                          com.dalmevio.chow.entity.City city) {
        Intent intent = new Intent().setClassName(context, FILTER_CONTAINER);
        intent.putExtra("filterListType", type);
        if (city != null) {
            intent.putExtra("city", city);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The filtered house list of the type in the selected city. */
    public static void gotoHouseContainer(android.content.Context context,
                                          com.dalmevio.chow.entity.filter.type.EFilterList type) {
        gotoHouseContainer(context, type, null);
    }

    /**
     * A community's houses (curType TYPE_HOUSE_SEARCH_ERP / _RENT, prevType its base type) under
     * the given title. The last argument is false at every call site and nothing reads it.
     */
    public static void gotoSearchHouseListActivity(Activity activity,
                                                   com.dalmevio.chow.entity.filter.type.EFilterList curType,
                                                   com.dalmevio.chow.entity.filter.type.EFilterList prevType,
                                                   String communityId, String title, boolean flag) {
        Intent intent = new Intent().setClassName(activity, FILTER_CONTAINER);
        intent.putExtra("filterListType", curType);
        intent.putExtra("previousFilterListType", prevType);
        intent.putExtra("community_id", communityId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * New houses matching the keyword, under the given title. The last argument is false at every
     * call site and nothing reads it.
     */
    public static void gotoSearchNewHouseListActivity(Activity activity, String keyword, String title, boolean flag) {
        Intent intent = new Intent().setClassName(activity, FILTER_CONTAINER);
        intent.putExtra("filterListType", com.dalmevio.chow.entity.filter.type.EFilterList.TYPE_HOUSE_SEARCH_NEW);
        intent.putExtra("keyword", keyword);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
