package com.dalmevio.chow.ui.control;

import com.dalmevio.chow.entity.RecentlyTypeEntity;
import android.app.Activity;
import android.content.Intent;

import com.dalmevio.chow.ui.OpenAdvertActivity;
import com.dalmevio.chow.ui.AboutActivity;
import com.dalmevio.chow.ui.AddSaleHouseActivity;
import com.dalmevio.chow.ui.LoginActivity;
import com.dalmevio.chow.ui.NewProfileActivity;
import com.dalmevio.chow.ui.NoDisturbActivity;
import com.dalmevio.chow.ui.PurchaseRemandActivity;
import com.dalmevio.chow.ui.SetActivity;
import com.dalmevio.chow.ui.SplashActivity;
import android.os.Bundle;
import android.text.TextUtils;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.ui.ChatActivity;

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

    /** The filtered house list of the type (TYPE_HOUSE_ERP, TYPE_HOUSE_RENT) in the city. */
    public static void gotoHouseContainer(android.content.Context context,
                                          com.dalmevio.chow.entity.filter.type.EFilterList type,
                                          com.dalmevio.chow.entity.City city) {
        Intent intent = newIntent(context, com.dalmevio.chow.ui.FilterContainerActivity.class);
        intent.putExtra("filterListType", type);
        if (city != null) {
            intent.putExtra("city", city);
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
        Intent intent = new Intent(activity, com.dalmevio.chow.ui.FilterContainerActivity.class);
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
        Intent intent = new Intent(activity, com.dalmevio.chow.ui.FilterContainerActivity.class);
        intent.putExtra("filterListType", com.dalmevio.chow.entity.filter.type.EFilterList.TYPE_HOUSE_SEARCH_NEW);
        intent.putExtra("keyword", keyword);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /** The chat screen (ui.ChatActivity) with user_entity, the caller's extras and the house card or text. */
    public static class Chat {

        public static void gotoChat(Activity activity, UserEntity user) {
            gotoChat(activity, user, (Bundle) null);
        }

        public static void gotoChat(Activity activity, UserEntity user, String desc, String itemId) {
            gotoChat(activity, user, desc, itemId, null, null);
        }

        /** A non-empty desc becomes the house card (id itemId, image thumb). */
        public static void gotoChat(Activity activity, UserEntity user, String desc, String itemId, String thumb,
                                    Bundle extras) {
            Intent intent = chatIntent(activity, user, extras);
            if (!TextUtils.isEmpty(desc)) {
                HouseDetailEntity house = new HouseDetailEntity();
                house.setText(desc);
                house.setDesc(desc);
                house.setId(itemId);
                house.setImg(thumb);
                intent.putExtra("house", house);
            }
            activity.startActivity(intent);
        }

        public static void gotoChat(Activity activity, UserEntity user, Bundle extras) {
            activity.startActivity(chatIntent(activity, user, extras));
        }

        public static void gotoChatSaleHouse(Activity activity, String sourceType, UserEntity user, TextEntity text) {
            activity.startActivity(chatIntent(activity, user, null).putExtra("text", text));
        }

        public static void gotoChatSaleHouse(Activity activity, String sourceType, UserEntity user,
                                             HouseDetailEntity house) {
            activity.startActivity(chatIntent(activity, user, null).putExtra("house", house));
        }

        private static Intent chatIntent(Activity activity, UserEntity user, Bundle extras) {
            Intent intent = new Intent(activity, ChatActivity.class).putExtra("user_entity", user);
            if (extras != null) {
                intent.putExtras(extras);
            }
            return intent;
        }
    }

    // ---- account screens

    /** Login; {@code from} is 1 from the main screen, -1 from the visit lists. */
    public static void goToLoginActivity(Activity activity, int from) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void goToSetActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SetActivity.class));
    }

    public static void goToAboutActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    public static void gotoNewProfileActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NewProfileActivity.class));
    }

    public static void gotoNoDisturb(Activity activity) {
        activity.startActivity(new Intent(activity, NoDisturbActivity.class));
    }

    /** The buy demand form: {@code bought} edits the existing demand. */
    public static void goToPurchaseRemandActivity(Activity activity, boolean bought) {
        activity.startActivity(new Intent(activity, PurchaseRemandActivity.class).putExtra("bought", bought));
    }

    /** Adding a sale house; {@code isSave} (the user has sale houses already) is not read. */
    public static void gotoAddSaleHouse(Activity activity, boolean isSave) {
        activity.startActivity(new Intent(activity, AddSaleHouseActivity.class));
    }

    // ---- house details (extra "uid"); the Fragment forms open for the list's "entity" result

    private static Intent houseDetail(android.content.Context context, Class<?> screen, String uid) {
        return newIntent(context, screen).putExtra("uid", uid);
    }

    public static void gotoHouseBuyDetailActivity(android.support.v4.app.Fragment fragment, String uid) {
        fragment.startActivityForResult(houseDetail(fragment.getActivity(), com.dalmevio.chow.ui.HouseBuyDetailActivity.class, uid), 100);
    }

    public static void gotoHouseBuyDetailActivity(android.content.Context context, String uid) {
        context.startActivity(houseDetail(context, com.dalmevio.chow.ui.HouseBuyDetailActivity.class, uid));
    }

    public static void gotoHouseRentDetailActivityFromFragment(android.support.v4.app.Fragment fragment, String uid) {
        fragment.startActivityForResult(houseDetail(fragment.getActivity(), com.dalmevio.chow.ui.HouseRentDetailActivity.class, uid), 100);
    }

    public static void gotoHouseNewDetailActivity(android.content.Context context, String uid) {
        context.startActivity(houseDetail(context, com.dalmevio.chow.ui.HouseNewDetailActivity.class, uid));
    }

    // ---- personal lists

    public static void gotoHistoryList(Activity activity, RecentlyTypeEntity entity) {
        activity.startActivity(new Intent(activity, com.dalmevio.chow.ui.HistoryListActivity.class).putExtra("entity", entity));
    }

    public static void goToMyLookAtHouseActivity(Activity activity) {
        open(activity, com.dalmevio.chow.ui.MyLookAtHouseActivity.class);
    }

    public static void goToHousePurchaseListActivity(Activity activity) {
        open(activity, com.dalmevio.chow.ui.HousePurchaseListActivity.class);
    }

    public static void gotoNotificationActivity(Activity activity) {
        open(activity, com.dalmevio.chow.ui.NotificationActivity.class);
    }

    public static void gotoHouseSaleList(Activity activity) {
        open(activity, com.dalmevio.chow.ui.HouseSaleListActivity.class);
    }

    public static void goToTransactionDetailActivity(Activity activity, String houseId) {
        activity.startActivity(new Intent(activity, com.dalmevio.chow.ui.TransactionDetailActivity.class).putExtra("house_id", houseId));
    }

    public static void gotoAgentInfoActivity(Activity activity, String agentId) {
        activity.startActivity(new Intent(activity, com.dalmevio.chow.ui.AgentInfoActivity.class).putExtra("uid", agentId));
    }

    public static void gotoAgentDetail(Activity activity, String agentId) {
        gotoAgentInfoActivity(activity, agentId);
    }

    public static void gotoSaleHouseAlterPriceActivity(Activity activity, String sourceType, UserEntity user,
                                                       HouseDetailEntity house, String price) {
        alterPrice(activity, user, house, price);
    }

    public static void gotoSaleHouseAlterPriceActivity(Activity activity, String sourceType, UserEntity user,
                                                       TextEntity text, String price) {
        alterPrice(activity, user, text, price);
    }

    /** The price change screen: the agent, the card that it sends ("house") and the current price. */
    private static void alterPrice(Activity activity, UserEntity user, java.io.Serializable card, String price) {
        activity.startActivity(new Intent(activity, com.dalmevio.chow.ui.SaleHouseAlterPriceActivity.class)
                .putExtra("user_entity", user).putExtra("house", card).putExtra("price", price));
    }

    // ---- plain screens of the home tab and the drawer

    private static void open(android.content.Context context, Class<?> screen) {
        context.startActivity(newIntent(context, screen));
    }

    /** An intent for the screen; started from a context that is not an Activity, in a new task. */
    private static Intent newIntent(android.content.Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** An advert's web page. */
    public static void goToAdvertDetail(Activity activity, String url) {
        activity.startActivity(new Intent(activity, com.dalmevio.chow.ui.AdvertDetailActivity.class).putExtra("url", url));
    }

    /** The calculator; {@code type} is 0 at every call site and not read. */
    public static void gotoCalculator(android.content.Context context, int type) {
        open(context, com.dalmevio.chow.ui.CalculatorActivity.class);
    }

    public static void gotoTaxCalculatorActivity(android.content.Context context) {
        open(context, com.dalmevio.chow.ui.TaxCalculatorActivity.class);
    }

    public static void gotoMyTradingActivity(Activity activity) {
        open(activity, com.dalmevio.chow.ui.MyTradingActivity.class);
    }

    public static class MapView {
        /** Map house search in the selected city. */
        public static void gotoMapHouseActivity(Activity activity) {
            open(activity, com.dalmevio.chow.ui.MapHouseActivity.class);
        }
    }
}
