/*
 * Builds the request URLs for the app's server API: most public methods join a base address, an
 * endpoint path and one of two prebuilt query strings. The constructor gathers device and app
 * details, derives a version signature and form-encodes them once into commonParams. Endpoints
 * that need a login put a c_t token first; the token sits in a static field that is lazily loaded
 * from the Esperandro-backed account preferences. The other endpoints check connectivity instead
 * and throw when offline. Because udid, version and preferences are static and set only in the
 * constructor, an instance must exist before the static token and key methods run.
 */
package com.dalmevio.chow.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.util.DeviceUuidFactory;
import com.dalmevio.chow.util.NetWorkUtil;
import com.dalmevio.chow.util.StringUtils;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 生成请求URL的类
 * 所有生成的请求URL，都需要在此处进行管理
 */
public class UrlManager {

    /**
     * Read once at class load from the chow.base_url system property, with a built-in fallback.
     * Every endpoint path is appended to it without a separator, so the value must end with a
     * slash.
     */
    private static String baseUrl = System.getProperty("chow.base_url", "http://203.0.113.10:8999/");
    /**
     * These static fields are written by the constructor and read by static methods such as
     * getVerifyKey and initTokenWithSeed. Each new instance therefore overwrites values that every
     * other instance and static caller sees.
     */
    private static String version;
    private static String appKey;
    private static String udid;
    private static String channel;
    /*****************************
     * device: 当前设备的型号
     * osv : 当前系统的版本
     */
    private static String device;
    private static String osVersion;


    /**
     * In-memory copy of the stored login token. Null means not yet read from preferences, while an
     * empty string means it was read and no login is stored.
     */
    private static String token;
    /**
     * Static and assigned by the constructor; checkToken, cleanUpToken and initTokenWithSeed
     * dereference it, so they depend on an earlier construction.
     */
    private static AccountSharePreference preferences;

    /**
     * URL-encoded query fixed at construction, in the order the pairs are added (c_v, c_p, c_u,
     * c_s, c_c, c_d, device, os_v). It is per instance, unlike the static values it is built from.
     */
    private String commonParams;

    /**
     * Used only by checkNetwork, so only URLs built through getCheckedParams are gated on
     * connectivity.
     */
    private NetWorkUtil netWorkUtil;


    /**
     * Package-private, so only code in com.dalmevio.chow.api can create instances. The order of
     * the steps matters: version and udid must be set before createVersionSign runs while building
     * the query.
     */
    UrlManager(Context context) {

        // Stored statically, so the preferences from the most recent context serve all static
        // token methods.
        preferences = Esperandro.getPreferences(AccountSharePreference.class, context);
        netWorkUtil = new NetWorkUtil(context);

        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(context);
        udid = deviceUuidFactory.getDeviceUuid();
        osVersion = Build.VERSION.RELEASE;
        // For example, brand Acme and model X1 give "Acme X1", which form encoding later sends as
        // "Acme+X1".
        device = Build.BRAND + " " + Build.MODEL;
        appKey = "APP_KEY_PLACEHOLDER";

        // FOR 友盟统计
        PackageManager pm = context.getPackageManager();
        // Starts as null so that version falls back to an empty string when the package lookup
        // fails.
        PackageInfo pi = null;
        // Both lookups share one try. If getPackageInfo throws, channel is not reassigned and
        // keeps whatever an earlier construction stored in the static field; the exception itself
        // is dropped.
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Reads the channel string from the application's manifest meta-data; Bundle.getString
            // yields null when the key is absent.
            channel = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");

        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Reset on every construction so a failed lookup never leaves an older instance's version
        // in place.
        version = "";
        if (pi != null) {
            version = pi.versionName;
        }

        // Must come after version and udid are assigned, because createVersionSign reads both
        // static fields.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("c_v", version));
        params.add(new BasicNameValuePair("c_p", "android"));
        params.add(new BasicNameValuePair("c_u", udid));
        params.add(new BasicNameValuePair("c_s", createVersionSign()));
        params.add(new BasicNameValuePair("c_c", channel));
        // The float density is turned into text by concatenation, so a density of 3.0f is sent as
        // "3.0".
        params.add(new BasicNameValuePair("c_d", context.getResources().getDisplayMetrics().density + ""));
        params.add(new BasicNameValuePair("device", device));
        params.add(new BasicNameValuePair("os_v", osVersion));

        // Joins the pairs with "&" and form-encodes each name and value as UTF-8. Later, token
        // URLs prefix this string and the others use it as it stands.
        commonParams = URLEncodedUtils.format(params, "UTF-8");

    }

    // -------------------------------------------------------------------------
    //                                 私有方法
    // -------------------------------------------------------------------------

    private static String generateToken(String token_seed) {
        // Concatenates udid, the seed and "android", hashes the result with StringUtils.md5 and
        // keeps characters 6 to 23, giving 18 characters. The digest string must be at least 24
        // characters long, or substring throws. udid comes from the last construction.
        StringBuilder token_sign = new StringBuilder();
        token_sign.append(udid).append(token_seed).append("android");
        return StringUtils.md5(token_sign.toString()).substring(6, 24);
    }

    /**
     * checkToken is called only for its side effect of loading token from preferences, and its
     * boolean result is ignored. Unlike getCheckedParams, no connectivity check is made. The
     * result looks like "c_t=<token>&c_v=...".
     */
    private String tokenQuery() {
        checkToken();
        return "c_t=" + token + "&" + commonParams;
    }

    /**
     * Runs checkNetwork first, so when the device is offline the calling URL method throws instead
     * of returning a string.
     */
    private String getCheckedParams() {
        checkNetwork();
        return commonParams;
    }

    /**
     * The catch also takes the exception raised inside the try, along with anything isNetConnected
     * throws, and rethrows it unchanged. With sneakyThrow, DalmevioNetworkDisableException
     * propagates without a throws clause, whether or not it is a checked type.
     */
    private void checkNetwork() {
        try {
            if (!this.netWorkUtil.isNetConnected()) {
                throw new DalmevioNetworkDisableException();
            }
        } catch (Throwable throwable) {
            throw UrlManager.<RuntimeException>sneakyThrow(throwable);
        }
    }

    // 不声明异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the original throwable
        // propagates as is. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)", but the method never returns normally.
        throw (T) thrown;
    }


    // -------------------------------------------------------------------------
    //                                 外部接口
    // -------------------------------------------------------------------------


    /**
     * 检查token是否存在
     *
     * @return boolean
     */
    public static boolean checkToken() {

        // Preferences are read only while the cached value is null. Once loaded, even an empty
        // string stays cached until cleanUpToken or initTokenWithSeed changes it.
        if (token == null) {
            token = preferences.token();
        }

        // An empty token counts as not logged in: after cleanUpToken the preference holds "", so
        // this returns false.
        return token != null && !"".equals(token);
    }

    /**
     * 清空token
     */
    public static void cleanUpToken() {
        // Setting null makes the next checkToken reread preferences, which now hold "", so that
        // call returns false.
        token = null;
        preferences.token("");
        //用户的名字，性别，头像
        preferences.user_name(null);
        preferences.user_gender(null);
        preferences.user_avatar(null);
        // 当前用户的
        preferences.IMAccount("");
        preferences.IMPass("");
        // The current IM credentials revert to the stored anonymous pair. The anonymous values are
        // read before the current ones are overwritten.
        preferences.IMCurrentAccount(preferences.IMAnonymousAccount());
        preferences.IMCurrentPass(preferences.IMAnonymousPass());
    }

    /**
     * 生成版本签名
     *
     * @return String
     */

    private String createVersionSign() {

        // Concatenates version, udid and "android", hashes the result and keeps characters 8 to 15
        // (eight characters), sent as c_s. If the package lookup failed, version is "" and the
        // sign depends only on udid.
        StringBuilder version_sign = new StringBuilder();
        version_sign.append(version).append(udid)
                .append("android");
        return StringUtils.md5(version_sign.toString()).substring(8, 16);
    }

    public static String getVerifyKey(String verify_seed) {

        StringBuilder verify_sign = new StringBuilder();
        // Concatenates version, the seed, udid and "android", and keeps characters 16 to 23 of the
        // digest (eight characters). As a static method it uses whichever version and udid the
        // last construction set.
        verify_sign.append(version).append(verify_seed).append(udid).append("android");
        return StringUtils.md5(verify_sign.toString()).substring(16, 24);

    }

    public static void initTokenWithSeed(String token_seed) {
        // Updates the memory copy and the preference together, so a following checkToken returns
        // true without rereading storage. For example, seed s gives a token of 18 characters from
        // md5(udid + s + "android").
        token = generateToken(token_seed);
        preferences.token(token);

    }

    // -------------------------------------------------------------------------
    //                            生成 API URL
    // -------------------------------------------------------------------------
    public String reportHouse() {
        // Each endpoint method concatenates baseUrl, a fixed path ending in "?" and either
        // tokenQuery (token first, no network check) or getCheckedParams (no token, throws when
        // offline).
        return baseUrl + "customer/reportErpHouse?" +
                tokenQuery();
    }

    public String reportHouseRent() {
        return baseUrl + "customer/reportHouseRent?" +
                tokenQuery();
    }

    public String getPurchaseDemandConfig() {
        return baseUrl + "customer/getDemandHouseConfig?" +
                tokenQuery();
    }

    public String getPurchaseDemandSubmitInfo() {
        return baseUrl + "customer/addDemandHouse?" +
                tokenQuery();
    }

    public String getContinueChangeUrl() {
        return baseUrl + "customer/continueChange?" +
                tokenQuery();
    }

    public String getCheckSaleHouseFromValuationHouse() {
        return baseUrl + "customer/saleHouseFromValuationHouse?" +
                tokenQuery();
    }

    public String getHouseContractInfo() {
        return baseUrl + "customer/getHouseContractInfo?" +
                tokenQuery();
    }

    public String getContractHouseList() {
        return baseUrl + "customer/getContractHouseList?" +
                tokenQuery();
    }

    public String getReportAgent() {
        return baseUrl + "customer/reportAgent?" +
                tokenQuery();
    }

    public String getNewHouseList() {
        // Needs no login: it uses the checked common parameters, so it throws when the network is
        // down.
        return baseUrl + "customer/getNewHouseList?" +
                getCheckedParams();
    }

    public String getNewHouseDetailUrl() {
        // Unlike the list above, this endpoint carries the token.
        return baseUrl + "customer/getNewHouseDetail?" +
                tokenQuery();
    }

    public String getNewHouseFavoriteList() {
        return baseUrl + "customer/getNewHouseFavoriteList?" + tokenQuery();
    }

    public String getRentHouseFavoriteList() {
        return baseUrl + "customer/getRentHouseFavoriteList?" + tokenQuery();
    }

    public String getSecondHouseFavoriteList() {
        return baseUrl + "customer/getSaleHouseFavoriteList?" + tokenQuery();
    }

    public String getSearchConfig() {
        return baseUrl + "customer/getSearchConfig?" + tokenQuery();
    }


    public String addFavoriteForHouseRent() {
        return baseUrl + "customer/addFavoriteForHouseRent?" +
                tokenQuery();
    }


    public String getVoiceVerifyCodeUrl() {
        // Sent without a token, because verification codes are requested before login. It throws
        // when offline.
        return baseUrl + "customer/playVoiceVerifyCode?" +
                getCheckedParams();
    }

    public String getCommunityMap() {
        return baseUrl + "customer/communityMap?" +
                getCheckedParams();
    }

    public String getConformDemandHouseListUrl() {
        return baseUrl + "customer/getDemandMatchedHouseList?" +
                tokenQuery();
    }

    public String getSetBlocked() {
        return baseUrl + "customer/setBlocked?" +
                tokenQuery();
    }

    public String getDeleteValuationHouse() {
        return baseUrl + "customer/deleteValuationHouse?" +
                tokenQuery();
    }

    public String getDeleteBuyHouseDemand() {
        return baseUrl + "customer/deleteBuyHouseDemand?" +
                tokenQuery();
    }

    public String getEditBuyHouseDemand() {
        return baseUrl + "customer/editBuyHouseDemand?" +
                tokenQuery();
    }

    public String getHaveBuyHouse() {
        return baseUrl + "customer/getHaveBuyHouse?" +
                tokenQuery();
    }

    public String getBlacklist() {
        return baseUrl + "customer/blacklist?" +
                tokenQuery();
    }

    public String getDemandHouseDetailUrl() {
        return baseUrl + "customer/demandHouseDetail?" +
                tokenQuery();
    }

    public String getVisitDemandHouseListUrl() {
        return baseUrl + "customer/getClientVisitList?" +
                tokenQuery();
    }


    public String getVisitHouseRentListUrl() {
        return baseUrl + "customer/getRentHouseVisitList?" +
                tokenQuery();
    }


    public String getSetCity() {
        return baseUrl + "customer/setCityId?" +
                tokenQuery();
    }

    public String getSetCustomerLocationUrl() {
        return baseUrl + "customer/setCustomerLocation?" +
                tokenQuery();
    }

    public String getVisitedAgentListUrl() {
        return baseUrl + "customer/erpHouseVisitList?" +
                tokenQuery();
    }


    public String getUploadAvatarUrl() {
        return baseUrl + "customer/avatarUploadUri?" +
                tokenQuery();
    }

    /**
     * The upload endpoints below sit under the data/ path rather than customer/, except
     * getUploadImageSale.
     */
    public String getUploadImage() {
        return baseUrl + "data/imageUploadUri?" +
                tokenQuery();

	}
	
    public String getUploadImageSale() {
        return baseUrl + "customer/saleHouseUploadUri?" +
                tokenQuery();
	}
	
    public String getUploadAudio() {
        return baseUrl + "data/audioUploadUri?" +
                tokenQuery();
    }

	public String getAttentionHouse() {
		return baseUrl + "customer/addFavorites?" +
				tokenQuery();
	}
	
	public String getRequestChangeUrl() {
		return baseUrl + "customer/requestChange?" +
				tokenQuery();
	}
    public String getUpdateProfileUrl() {
        return baseUrl + "customer/updateProfile?" +
                tokenQuery();
    }

    public String getChangeAccountVerifyUrl() {
        return baseUrl + "customer/changeAccountVerify?" +
                tokenQuery();
    }

    public String getVisitTimeUrl() {
        return baseUrl + "customer/getVisitTime?" +
                tokenQuery();
    }

    public String getAddSaleHouseFromValuationHouse() {
        return baseUrl + "customer/addSaleHouseFromValuationHouse?" +
                tokenQuery();
    }

    public String getAddValuationHouseFromSaleHouse() {
        return baseUrl + "customer/addValuationHouseFromSaleHouse?" +
                tokenQuery();
    }

    public String getUpdatePurchaseDemandSubmitInfo() {
        return baseUrl + "customer/updateDemandHouse?" +
                tokenQuery();
    }

    public String getAddNewHouseFavorite() {
        return baseUrl + "customer/addNewHouseFavorite?" +
                tokenQuery();
    }

    public String getAddRentHouseFavorite() {
        return baseUrl + "customer/addRentHouseFavorite?" +
                tokenQuery();
    }

    public String getAddSecondHouseFavorite() {
        return baseUrl + "customer/addSaleHouseFavorite?" +
                tokenQuery();
    }

    public String getBuyHouseDemand() {
        return baseUrl + "customer/getBuyHouseDemand?" +
                tokenQuery();
    }

    public String getAgents() {
        return baseUrl + "customer/getAgents?" +
                tokenQuery();
    }

    public String getAgentDetail() {
        return baseUrl + "customer/agentDetail?" +
                tokenQuery();
    }

    public String getValuationHouseList() {
        return baseUrl + "customer/valuationHouseList?" +
                tokenQuery();
    }

    public String getValuationHouseDetail() {
        return baseUrl + "customer/valuationHouseDetail?" +
                tokenQuery();
    }

    public String getSaleHouseDetail() {
        return baseUrl + "customer/saleHouseDetail?" +
                tokenQuery();
    }

    public String getAgentInfo() {
        return baseUrl + "customer/getAgentInfo?" +
                tokenQuery();
    }

    public String getAgentReviewList() {
        return baseUrl + "customer/agentReviewList?" +
                tokenQuery();
    }

    public String getAgentReview() {
        return baseUrl + "customer/agentReview?" +
                tokenQuery();
    }

    public String getDeleteSaleHouse() {
        return baseUrl + "customer/deleteSaleHouseInfo?" +
                tokenQuery();
    }

    public String getUpdateSaleHouse() {
        return baseUrl + "customer/editSaleHouseInfo?" +
                tokenQuery();
    }

    public String getBuyHouseDetail() {
        return baseUrl + "customer/getSaleHouseDetail?" +
                tokenQuery();
    }

    public String getUpdateVisitTime() {
        return baseUrl + "customer/updateVisitTime?" +
                tokenQuery();
    }

    public String getUpdateVerifyCodeUrl() {
        // Resending a verification code goes without a token but needs connectivity.
        return baseUrl + "customer/resendVerifyCode?" +
                getCheckedParams();
    }

    public String getVisitUrl() {
        return baseUrl + "customer/getVisit?" +
                tokenQuery();
    }

    public String getRegisterVerifyUrl() {
        return baseUrl + "customer/registerVerify?" +
                getCheckedParams();
    }

    public String getRentHouseDetail() {
        return baseUrl + "customer/getRentHouseDetail?" +
                tokenQuery();
    }

    public String getRentHouseHistoryList() {
        return baseUrl + "customer/getRentHouseHistoryList?" +
                tokenQuery();
    }

    public String getNewHouseHistoryList() {
        return baseUrl + "customer/getNewHouseHistoryList?" +
                tokenQuery();
    }

    public String getSecondHouseHistoryList() {
        return baseUrl + "customer/getSaleHouseHistoryList?" +
                tokenQuery();
    }

    public String updateHouseNote() {
        return baseUrl + "customer/addSaleHouseNote?" +
                tokenQuery();
    }

    public String getVisitBonusFinishedListUrl() {
        return baseUrl + "customer/visitBonusFinishedList?" +
                tokenQuery();
    }


    public String getVisitBonusAppointmentListUrl() {
        return baseUrl + "customer/visitBonusAppointmentList?" +
                tokenQuery();
    }

    public String getVisitBonusMoneyUseLogListUrl() {
        return baseUrl + "customer/visitBonusMoneyUseLogList?" +
                tokenQuery();
    }

    public String getVisitBonusHistoryUrl() {
        return baseUrl + "customer/visitBonusHistory?" +
                tokenQuery();
    }


    public String getApplyVisitBonusArbitrationUrl() {
        return baseUrl + "customer/applyVisitBonusArbitration?" +
                tokenQuery();

    }

    public String getAppointmentListUrl() {
        return baseUrl + "customer/visitAppointmentList?" +
                tokenQuery();
    }

    public String workingVisitBonus() {
        return baseUrl + "customer/workingVisitBonus?" +
                tokenQuery();
    }

    public String getResetPasswordCompleteUrl() {
        return baseUrl + "customer/resetpasswordComplete?" +
                tokenQuery();
    }

    public String getNewSendVerifyCode() {
        return baseUrl + "customer/sendVerify?" +
                getCheckedParams();
    }

    public String getNewLogin() {
        // Builds exactly the same URL as getLoginUrl.
        return baseUrl + "customer/login?" +
                getCheckedParams();
    }

    public String testDeleteAccount() {
        return baseUrl + "customer/delete?" +
                tokenQuery();
    }

    public String getNotificationListUrl() {
        return baseUrl + "customer/notificationList?" +
                tokenQuery();
    }

    public String getRegisterCompleteUrl() {
        return baseUrl + "customer/registerComplete?" + getCheckedParams();
    }

    public String getNewHouseFavourite() {
        // Builds exactly the same URL as getAddNewHouseFavorite.
        return baseUrl + "customer/addNewHouseFavorite?" + tokenQuery();
    }

    public String getWithLookHouse() {
        return baseUrl + "customer/getNotSeeHouseList?" + tokenQuery();
    }

    public String getAlreadyWithLookHouse() {
        return baseUrl + "customer/getSawHouseList?" + tokenQuery();
    }

    public String getAgentEvaluationList() {
        return baseUrl + "customer/getAgentEvaluationList?" + tokenQuery();
    }

    public String getAgentEvaluationDetail() {
        return baseUrl + "customer/getAgentEvaluationDetail?" + tokenQuery();
    }

    public String getAnonymousCall() {
        return baseUrl + "customer/anonymousCall?" + tokenQuery();
    }

    public String getCheckUpgradeUrl() {
        // Checking for upgrades sends only the common parameters and needs connectivity.
        return baseUrl + "customer/checkUpgrade?" + getCheckedParams();
    }


    public String getAgentListUrl() {
        return baseUrl + "customer/getAgentList?" + tokenQuery();
    }

    public String getHistoryListUrl() {
        return baseUrl + "customer/historyList?" + tokenQuery();
    }

    /**
     * The getters below return the static values from the most recent construction.
     */
    public String getUdid() {
        return udid;
    }

    public String getChannel() {
        return channel;
    }

    public String getDevice() {
        return device;
    }

    public String getOsv() {
        return osVersion;
    }

    public String userInfo() {
        return baseUrl + "data/userInfo?" + getCheckedParams();
    }

    public String getCommunityDetail() {
        return baseUrl + "data/getCommunityInfo?" + tokenQuery();
    }

    public String getHomeConfig() {
        return baseUrl + "customer/homeConfig?" + getCheckedParams();
    }

    public String getCityAvailable() {
        return baseUrl + "data/cityAvailable?" + getCheckedParams();
    }

    public String getAutoCompleteCommunity() {
        return baseUrl + "data/autoCompleteCommunity?" + tokenQuery();
    }

    /**
     * Same path as getAutoCompleteCommunity, but without the c_t token and with a connectivity
     * check.
     */
    public String getAutoCompleteCommunityWithOutToken() {
        return baseUrl + "data/autoCompleteCommunity?" + getCheckedParams();
    }

    public String getCommunityHouseListUrl() {
        // The searchSaleHouseList path is also built by getMapSearchHouse, which sends no token,
        // and by searchErpHouseList, which sends a token.
        return baseUrl + "customer/searchSaleHouseList?" + tokenQuery();
    }

    public String getRecentlyLookHouseNewListUrl() {
        return baseUrl + "customer/getNewHouseRecentViewList?" + tokenQuery();
    }

    public String getShareWeibo() {
        return baseUrl + "share/weibo?" + getCheckedParams();
    }

    public String getRecentlyLookHouseRentListUrl() {
        return baseUrl + "customer/getRecentViewHouseRentList?" + tokenQuery();
    }

    public String getFavoritesListUrl() {
        return baseUrl + "customer/favoritesList?" + tokenQuery();
    }

    public String getValuationListUrl() {
        return baseUrl + "customer/valuationList?" + tokenQuery();
    }

    /**
     * Builds exactly the same URL as getValuationListUrl.
     */
    public String getValuationList() {
        return baseUrl + "customer/valuationList?" + tokenQuery();
    }

    public String getResetPasswordVerifyUrl() {
        return baseUrl + "customer/resetPasswordVerify?" + tokenQuery();
    }

    public String getResetPasswordUrl() {
        return baseUrl + "customer/resetpassword?" + tokenQuery();
    }

    public String addSaleHouse() {
        return baseUrl + "customer/addSaleHouseByOwner?" + tokenQuery();
    }

    public String searchHouseRentList() {
        return baseUrl + "customer/searchRentHouseList?" + getCheckedParams();
    }

    public String getMapSearchHouse() {
        return baseUrl + "customer/searchSaleHouseList?" + getCheckedParams();
    }

    public String getCommunityList() {
        // Same URL as getAutoCompleteCommunity.
        return baseUrl + "data/autoCompleteCommunity?" + tokenQuery();
    }

    public String getRegisterUrl() {
        return baseUrl + "customer/register?" +
                getCheckedParams();
    }

    public String getVerifyImage() {
        return baseUrl + "customer/sendImageVerify?" +
                getCheckedParams();
    }

    public String getUnReadCount() {
        // Picks the query by login state. With a stored non-empty token the URL carries c_t and
        // skips the network check; otherwise it uses the checked common parameters and throws when
        // offline.
        if (checkToken()) {
            return baseUrl + "customer/getCount?" +
                    tokenQuery();
        } else {

            return baseUrl + "customer/getCount?" +
                    getCheckedParams();
        }
    }

    public String getLoginUrl() {
        return baseUrl + "customer/login?" +
                getCheckedParams();
    }

    public String getChangePasswordUrl() {
        return baseUrl + "customer/changePassword?" +
                tokenQuery();
    }

    public String getLogoutUrl() {
        return baseUrl + "customer/logout?" +
                tokenQuery();
    }

    public String addValuationHouse() {
        return baseUrl + "customer/addValuationHouse?" +
                tokenQuery();
    }

    public String addAgentEvaluation() {
        return baseUrl + "customer/addAgentEvaluation?" +
                tokenQuery();
    }

    public String getbuyHouseByCustomer() {
        return baseUrl + "customer/buyHouseByCustomer?" +
                tokenQuery();
    }

    public String searchErpHouseList() {
        return baseUrl + "customer/searchSaleHouseList?" +
                tokenQuery();
    }

    public String reportVisit() {
        return baseUrl + "customer/reportVisit?" +
                tokenQuery();
    }

    public String recentContactOrWatch() {
        return baseUrl + "customer/addContact?" +
                tokenQuery();
    }

    public String addHouseRentContact() {
        return baseUrl + "customer/addHouseRentContact?" +
                tokenQuery();
    }

    public String getRecentlyContactHouseRentListUrl() {
        return baseUrl + "customer/getContactHouseRentList?" +
                tokenQuery();
    }

    public String addressOpenToAgentUrl() {
        return baseUrl + "customer/addressOpenToAgent?" +
                tokenQuery();
    }

    public String getOfferVisitBonusUrl() {
        return baseUrl + "customer/offerVisitBonus?" +
                tokenQuery();
    }

    public String getAppKey() {
        return appKey;
    }

    public String getVersion() {
        return version;
    }

    public String getHouseVisitListUrl() {
        return baseUrl + "customer/visitList?" +
                tokenQuery();
    }

    public String updateAppointmentUrl() {
        return baseUrl + "customer/processVisitAppointment?" +
                tokenQuery();
    }

    public String getSaleHosueListUrl() {
        return baseUrl + "customer/getSaleHouseInfoList?" +
                tokenQuery();
    }


    public String deleteDemandHouseUrl() {
        return baseUrl + "customer/deleteDemandHouse?" +
                tokenQuery();
    }

    public String uploadLog() {
        // Read from the chow.stats_url system property on each call. It ignores baseUrl and
        // appends no common parameters.
        return System.getProperty("chow.stats_url", "http://stats.example/e.gif?");
    }

    public String getCreateBonusMissionUrl() {
        return baseUrl + "customer/createVisitBonusOrder?" +
                tokenQuery();
    }

    public String getStopVisitBonusUrl() {
        return baseUrl + "customer/stopVisitBonus?" +
                tokenQuery();
    }

    public String getIsBlocked() {
        return baseUrl + "customer/isBlocked?" +
                tokenQuery();
    }

    public String getAddReservationSeeHouse() {
        return baseUrl + "customer/addReservationSeeHouse?" +
                tokenQuery();
    }


    //预约看房
    public String getReservationSeeHouseList() {
        return baseUrl + "customer/getReservationSeeHouseList?" +
                tokenQuery();
    }

    public String getCancelReservationSeeHouse()
    {
        return baseUrl+"customer/cancelAppointment?"+
                tokenQuery();
        
    }    
    public  String getActivateUrl()
    {
        // Activation goes without a token and throws when offline.
        return baseUrl+"customer/activate?"+
                getCheckedParams();

    }

}
