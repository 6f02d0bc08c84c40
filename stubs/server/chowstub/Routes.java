// Stand-in for the app's HTTP backend: the router (path -> handler) and the handlers, working on Store.
package chowstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Routes {
    static final class Route {
        final boolean needsAccount;
        final Function<Req, Object> handler;

        Route(boolean needsAccount, Function<Req, Object> handler) {
            this.needsAccount = needsAccount;
            this.handler = handler;
        }
    }

    private final Map<String, Route> map = new HashMap<>();
    private final Store s;

    Route get(String path) {
        return map.get(path);
    }

    /** Anonymous callers allowed (a valid token still names the account). */
    private void open(String path, Function<Req, Object> h) {
        map.put(path, new Route(false, h));
    }

    /** Needs a valid token: anonymous or wrong tokens get status 3. */
    private void auth(String path, Function<Req, Object> h) {
        map.put(path, new Route(true, h));
    }

    /** Another path for the route already registered at same. */
    private void alias(String path, String same) {
        Route route = map.get(same);
        if (route == null) throw new IllegalArgumentException("no route " + same);
        map.put(path, route);
    }

    Routes(Store store) {
        s = store;
        // cities, configuration, counts
        open("data/cityAvailable", this::cityAvailable);
        open("customer/setCityId", this::setCity);
        open("customer/getSearchConfig", this::searchConfig);
        open("customer/homeConfig", this::homeConfig);
        open("customer/getCount", this::count);
        open("customer/getHaveBuyHouse", r -> obj("buy_house", r.account != null
                && (!r.account.buyDemands.isEmpty() || r.account.demandHouse != null)));
        open("customer/activate", this::activate);
        open("customer/checkUpgrade", r -> s.seed.getJSONObject("upgrade"));
        open("customer/setCustomerLocation", this::setLocation);
        open("share/weibo", this::shareWeibo);
        open("e.gif", r -> record(s.events, r));
        // accounts
        open("customer/sendImageVerify", this::imageVerify);
        open("customer/sendVerify", this::sendVerify);
        open("customer/playVoiceVerifyCode", r -> sendCode(r.need("mobile", "phone"), null));
        open("customer/resendVerifyCode", this::resendCode);
        open("customer/login", this::login);
        open("customer/register", this::register);
        open("customer/registerVerify", this::registerVerify);
        open("customer/registerComplete", this::registerComplete);
        open("customer/resetpassword", this::resetPassword);
        open("customer/resetPasswordVerify", this::resetPasswordVerify);
        open("customer/resetpasswordComplete", this::resetPasswordComplete);
        auth("customer/requestChange", this::requestChange);
        auth("customer/continueChange", this::continueChange);
        auth("customer/changeAccountVerify", this::changeAccountVerify);
        auth("customer/changePassword", this::changePassword);
        auth("customer/logout", r -> { r.user().tokenSeed = null; return null; });
        auth("customer/delete", this::deleteAccount);
        auth("customer/updateProfile", this::updateProfile);
        open("customer/avatarUploadUri", r -> uploadUri("avatar"));
        auth("customer/saleHouseUploadUri", r -> uploadUri("sale"));
        open("data/imageUploadUri", r -> uploadUri("image"));
        open("data/audioUploadUri", r -> uploadUri("audio"));
        open("data/upload", this::upload);
        open("data/userInfo", this::userInfo);
        // houses: lists and details
        open("customer/searchSaleHouseList", this::searchSale);
        open("customer/searchRentHouseList", this::searchRent);
        open("customer/getNewHouseList", this::searchNew);
        open("customer/getAgentList", this::agentList);
        open("customer/getAgents", this::agentList);
        open("data/autoCompleteCommunity", this::communities);
        open("data/getCommunityInfo", this::communityInfo);
        open("customer/communityMap", this::communityMap);
        open("customer/getSaleHouseDetail", this::saleDetail);
        open("customer/saleHouseDetail", this::saleDetail);
        open("customer/getRentHouseDetail", this::rentDetail);
        open("customer/getNewHouseDetail", this::newDetail);
        open("customer/agentDetail", this::agentDetail);
        open("customer/getAgentInfo", this::agentDetail);
        open("customer/erpHouseVisitList", r -> houseAgents(s.sale(r.need("uid", "house_uid", "id", "house_id")), r));
        open("customer/getRentHouseVisitList", r -> houseAgents(s.rent(r.need("uid", "rent_uid", "id", "house_id")), r));
        open("customer/anonymousCall", this::anonymousCall);
        // favourites and history (cursor paging for favourites, page paging for history)
        auth("customer/addSaleHouseFavorite", r -> favourite(r, r.user().favSale, s.sale(houseId(r)), "is_favorite"));
        auth("customer/addRentHouseFavorite", r -> favourite(r, r.user().favRent, s.rent(houseId(r)), "is_favorite"));
        alias("customer/addFavoriteForHouseRent", "customer/addRentHouseFavorite");
        auth("customer/addNewHouseFavorite", r -> favourite(r, r.user().favNew, s.newHouse(houseId(r)), "focused"));
        auth("customer/getSaleHouseFavoriteList", r -> cursor(r, r.user().favSale, s.sales, h -> s.saleItem(h, r.account)));
        auth("customer/getRentHouseFavoriteList", r -> cursor(r, r.user().favRent, s.rents, h -> s.rentItem(h, r.account)));
        auth("customer/getNewHouseFavoriteList", r -> cursor(r, r.user().favNew, s.news, h -> s.newItem(h, r.account)));
        auth("customer/getSaleHouseHistoryList", r -> paged(r, r.user().histSale, s.sales, h -> s.saleItem(h, r.account)));
        auth("customer/getRentHouseHistoryList", r -> paged(r, r.user().histRent, s.rents, h -> s.rentItem(h, r.account)));
        alias("customer/getRecentViewHouseRentList", "customer/getRentHouseHistoryList");
        auth("customer/getNewHouseHistoryList", r -> paged(r, r.user().histNew, s.news, h -> s.newItem(h, r.account)));
        alias("customer/getNewHouseRecentViewList", "customer/getNewHouseHistoryList");
        auth("customer/historyList", r -> paged(r, r.user().histSale, s.sales, h -> s.saleItem(h, r.account)));
        auth("customer/favoritesList", r -> paged(r, r.user().favSale, s.sales, h -> s.saleItem(h, r.account)));
        auth("customer/addContact", r -> { Store.pushFront(r.user().contacts, s.agent(r.need("uid", "agent_uid", "id")).getString("uid")); return null; });
        auth("customer/addHouseRentContact", r -> { Store.pushFront(r.user().rentContacts, s.rent(houseId(r)).getString("uid")); return null; });
        auth("customer/getContactHouseRentList", r -> paged(r, r.user().rentContacts, s.rents, h -> s.rentItem(h, r.account)));
        auth("customer/addSaleHouseNote", this::houseNote);
        // reservations and visits
        auth("customer/addReservationSeeHouse", this::reserve);
        auth("customer/cancelAppointment", this::cancelReservation);
        auth("customer/getReservationSeeHouseList", r -> paged(r, r.user().reservations, s.sales, h -> s.saleItem(h, r.account)));
        auth("customer/getNotSeeHouseList", r -> visitsWhere(r, v -> v.getIntValue("status") < 2));
        auth("customer/getSawHouseList", r -> visitsWhere(r, v -> v.getIntValue("status") >= 2));
        auth("customer/visitList", r -> visitsWhere(r, v -> true));
        auth("customer/visitAppointmentList", r -> visitsWhere(r, v -> v.getIntValue("status") == 0));
        auth("customer/getVisit", r -> visit(r));
        auth("customer/processVisitAppointment", this::processAppointment);
        auth("customer/getVisitTime", this::visitTime);
        auth("customer/updateVisitTime", this::updateVisitTime);
        auth("customer/getClientVisitList", this::clientVisitList);
        auth("customer/offerVisitBonus", this::offerBonus);
        auth("customer/stopVisitBonus", this::stopBonus);
        auth("customer/applyVisitBonusArbitration", this::arbitration);
        auth("customer/visitBonusHistory", this::bonusHistory);
        auth("customer/visitBonusFinishedList", r -> visitsWhere(r, v -> "stopped".equals(v.getString("bonus_state"))));
        auth("customer/visitBonusAppointmentList", r -> visitsWhere(r, v -> !"0".equals(v.getString("bonus_id"))));
        alias("customer/visitBonusMoneyUseLogList", "customer/visitBonusAppointmentList");
        auth("customer/workingVisitBonus", r -> visitsWhere(r, v -> "working".equals(v.getString("bonus_state"))));
        auth("customer/createVisitBonusOrder", this::bonusOrder);
        // buy demands (list) and the demand house (single)
        auth("customer/buyHouseByCustomer", this::addBuyDemand);
        auth("customer/editBuyHouseDemand", this::editBuyDemand);
        auth("customer/deleteBuyHouseDemand", this::deleteBuyDemand);
        auth("customer/getBuyHouseDemand", this::buyDemands);
        open("customer/getDemandHouseConfig", this::demandConfig);
        auth("customer/addDemandHouse", this::saveDemandHouse);
        auth("customer/updateDemandHouse", this::saveDemandHouse);
        auth("customer/demandHouseDetail", this::demandHouseDetail);
        auth("customer/deleteDemandHouse", r -> { r.user().demandHouse = null; return null; });
        auth("customer/getDemandMatchedHouseList", this::demandMatched);
        auth("customer/addFavorites", this::attention);
        // owner's houses and valuations
        auth("customer/addSaleHouseByOwner", this::addOwnSale);
        auth("customer/editSaleHouseInfo", this::editOwnSale);
        auth("customer/deleteSaleHouseInfo", this::deleteOwnSale);
        auth("customer/getSaleHouseInfoList", r -> pageOf(r, r.user().ownSales.stream().map(this::ownSaleRow).collect(Collectors.toList())));
        auth("customer/getHouseContractInfo", this::contractInfo);
        auth("customer/getContractHouseList", r -> pageOf(r, r.user().ownSales.stream()
                .filter(h -> h.getIntValue("contract") == 1).collect(Collectors.toList())));
        auth("customer/addValuationHouse", this::addValuation);
        auth("customer/addValuationHouseFromSaleHouse", this::valuationFromSale);
        auth("customer/valuationHouseDetail", r -> valuationDetail(find(r.user().valuations, r.need("id", "uid"))));
        auth("customer/valuationList", r -> pageOf(r, r.user().valuations));
        alias("customer/valuationHouseList", "customer/valuationList");
        auth("customer/deleteValuationHouse", r -> { r.user().valuations.remove(find(r.user().valuations, r.need("id", "uid"))); return null; });
        auth("customer/saleHouseFromValuationHouse", r -> saleFromValuation(r, false));
        auth("customer/addSaleHouseFromValuationHouse", r -> saleFromValuation(r, true));
        // agents: blacklist, evaluations, reports
        auth("customer/blacklist", r -> r.user().blacklist.stream().map(u -> s.agentItem(s.agent(u))).collect(Collectors.toList()));
        auth("customer/setBlocked", this::setBlocked);
        auth("customer/isBlocked", r -> obj("blocked", r.user().blacklist.contains(r.need("uid", "agent_uid")) ? 1 : 0));
        auth("customer/reportAgent", r -> report(r, "agent"));
        auth("customer/reportVisit", r -> report(r, "visit"));
        auth("customer/reportErpHouse", r -> report(r, "sale_house"));
        auth("customer/reportHouseRent", r -> report(r, "rent_house"));
        auth("customer/addAgentEvaluation", this::addEvaluation);
        auth("customer/getAgentEvaluationDetail", r -> find(r.user().evaluations, r.need("id")));
        auth("customer/getAgentEvaluationList", r -> pageOf(r, r.user().evaluations));
        open("customer/agentReviewList", r -> pageOf(r, evaluationsOf(s.agent(r.need("uid", "agent_uid")).getString("uid"))));
        alias("customer/agentReview", "customer/agentReviewList");
        auth("customer/addressOpenToAgent", this::addressOpen);
        // notifications
        auth("customer/notificationList", this::notifications);
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A whole number as a long, otherwise the double. */
    static Object whole(double d) {
        return d == Math.rint(d) ? (Object) (long) d : (Object) d;
    }

    private static String houseId(Req r) {
        return r.need("house_id", "id", "uid", "build_id", "house_uid");
    }

    private static JSONObject find(List<JSONObject> list, String id) {
        for (JSONObject o : list)
            if (id.equals(o.getString("id")) || id.equals(o.getString("uid"))) return o;
        throw new Req.Fail(1, "记录不存在");
    }

    /** Whether k is one of the request's own parameters, not one the client adds to every request. */
    private static boolean ownParam(String k) {
        return !k.startsWith("c_") && !"device".equals(k) && !"os_v".equals(k);
    }

    /** Stores all non-common parameters of r as a new record with a fresh id. */
    private JSONObject record(List<JSONObject> into, Req r) {
        JSONObject o = new JSONObject(true);
        o.put("id", s.newId());
        for (Map.Entry<String, String> e : r.params.entrySet())
            if (ownParam(e.getKey())) o.put(e.getKey(), e.getValue());
        o.put("create_time", System.currentTimeMillis() / 1000);
        into.add(0, o);
        return obj("id", o.getString("id"));
    }

    private static <T> List<T> pageOf(Req r, List<T> all) {
        return Store.page(all, r.page(), r.size());
    }

    private static List<JSONObject> paged(Req r, List<String> ids, Map<String, JSONObject> from,
                                          Function<JSONObject, JSONObject> view) {
        return pageOf(r, ids).stream().map(from::get).filter(h -> h != null).map(view)
                .collect(Collectors.toList());
    }

    private static List<JSONObject> cursor(Req r, List<String> ids, Map<String, JSONObject> from,
                                           Function<JSONObject, JSONObject> view) {
        return Store.after(ids, r.get("last_id", "lastId", "last_uid", "id"), r.size()).stream().map(from::get)
                .filter(h -> h != null).map(view).collect(Collectors.toList());
    }

    private void notify(Store.Account a, String title, String content, String type, String target) {
        JSONObject n = obj("id", s.newId(), "title", title, "content", content, "type", type, "target_id", target,
                "create_time", System.currentTimeMillis() / 1000, "is_read", 0);
        a.notifications.add(0, n);
    }

    private JSONObject city(Req r) {
        String id = r.get("city_id", "cityId", "city", "selCityId");
        if (id != null && !s.cities.containsKey(id)) {
            for (JSONObject c : s.cities.values()) if (id.contains(c.getString("name"))) return c;
        }
        return s.city(id != null ? id : r.account != null ? r.account.cityId : "6");
    }

    // ------------------------------------------------------------------ cities and configuration

    private Object cityAvailable(Req r) {
        return s.cities.values().stream().map(c -> Store.pick(c, "id", "name", "image", "latitude", "longitude"))
                .collect(Collectors.toList());
    }

    private Object setCity(Req r) {
        JSONObject c = s.city(r.need("city_id", "cityId", "id"));
        if (r.account != null) r.account.cityId = c.getString("id");
        return obj("city_id", c.getString("id"), "name", c.getString("name"));
    }

    private Object searchConfig(Req r) {
        JSONObject city = city(r);
        JSONObject conditions = new JSONObject(true);
        JSONObject seedConditions = s.seed.getJSONObject("conditions");
        for (String key : seedConditions.keySet()) {
            JSONArray selections = new JSONArray();
            for (Object o : seedConditions.getJSONArray(key)) {
                JSONArray pair = (JSONArray) o;
                selections.add(obj("title", pair.getString(0), "name", pair.getString(0), "key", key,
                        "value", pair.getString(1)));
            }
            conditions.put(key, obj("selections", selections));
        }
        conditions.put("cities", cityAvailable(r));
        JSONObject sorters = new JSONObject(true);
        JSONObject seedSorters = s.seed.getJSONObject("sorters");
        for (String key : seedSorters.keySet()) {
            JSONArray list = new JSONArray();
            for (Object o : seedSorters.getJSONArray(key)) {
                JSONArray t = (JSONArray) o;
                list.add(obj("title", t.getString(0), "sorter", t.getString(1), "order", t.getString(2)));
            }
            sorters.put(key, list);
        }
        return obj("conditions", conditions, "sorters_all", sorters, "districts", districtsOf(city));
    }

    private JSONArray districtsOf(JSONObject city) {
        JSONArray out = new JSONArray();
        for (Object o : city.getJSONArray("districts")) {
            JSONObject d = (JSONObject) o;
            JSONArray biz = new JSONArray();
            for (Object b : d.getJSONArray("biz_area"))
                biz.add(Store.pick((JSONObject) b, "biz_area", "biz_area_id", "district", "district_id", "latitude", "longitude"));
            out.add(obj("district", d.getString("district"), "district_id", d.getString("district_id"), "biz_area", biz));
        }
        return out;
    }

    private Object homeConfig(Req r) {
        city(r); // unknown cities are refused
        return s.seed.getJSONObject("home");
    }

    private Object count(Req r) {
        Store.Account a = r.account;
        if (a == null) return obj("notification_unread", 0, "have_notification", 0, "blacklist", 0, "sale_house_count", 0);
        int unread = (int) a.notifications.stream().filter(n -> n.getIntValue("is_read") == 0).count();
        return obj("notification_unread", unread, "have_notification", a.notifications.isEmpty() ? 0 : 1,
                "blacklist", a.blacklist.size(), "sale_house_count", a.ownSales.size());
    }

    private Object activate(Req r) {
        String udid = r.udid();
        JSONObject im = s.anonymousIm.get(udid);
        if (im == null) {
            im = obj("fail", false, "jid", "anon" + s.newId() + "@" + s.imDomain, "password", Store.randomDigits(8));
            s.anonymousIm.put(udid, im);
            StubServer.imAccountCreated(im.getString("jid"), im.getString("password"));
        }
        return im;
    }

    private Object setLocation(Req r) {
        record(s.locations, r);
        if (r.account != null) r.account.location = r.get("latitude", "lat") + "," + r.get("longitude", "lng", "lon");
        return null;
    }

    private Object shareWeibo(Req r) {
        r.need("content");
        return record(s.shares, r);
    }

    // ------------------------------------------------------------------ accounts

    private Object imageVerify(Req r) {
        String udid = r.udid();
        String text = Store.randomDigits(4);
        s.codes.put("image:" + udid, text);
        System.out.println("[chowstub] image verify text for udid " + udid + ": " + text);
        String url = s.base + "files/verify.png";
        return obj("url", url, "image", url, "verify_image", url, "image_url", url);
    }

    /** Makes a code for a phone and/or a verify seed; answers the AccountVerifyCode. */
    private Object sendCode(String phone, String seed) {
        if (seed == null) seed = s.newSeed(phone);
        String code = s.issueCode(phone, seed);
        return obj("verify_seed", seed, "mobile", phone, "length", code.length(), "expire", 300);
    }

    private Object sendVerify(Req r) {
        String seed = r.get("verify_seed", "seed");
        String phone = r.get("mobile", "phone", "phoneNumber", "phone_number", "account");
        if (seed != null && phone == null) phone = s.seedPhone.get(seed);
        if (phone == null && seed != null && seed.matches("1\\d{10}")) { // a phone sent as verify_seed
            phone = seed;
            seed = null;
        }
        if (phone == null) throw new Req.Fail(1, "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Req.Fail(1, "手机号格式不正确");
        String text = r.get("text", "image_code", "verify_text", "captcha");
        String imageKey = "image:" + r.udid();
        String kept = s.codes.get(imageKey);
        if (text != null && kept != null && !kept.equals(text)) throw new Req.Fail(1, "图形验证码错误");
        if (kept != null && text != null) s.codes.remove(imageKey);
        if (seed != null && !phone.equals(s.seedPhone.get(seed))) seed = null;
        return sendCode(phone, seed);
    }

    private Object resendCode(Req r) {
        String seed = r.need("verify_seed");
        String phone = s.seedPhone.get(seed);
        if (phone == null) throw new Req.Fail(1, "验证信息已过期");
        return sendCode(phone, seed);
    }

    private Object login(Req r) {
        String phone = r.need("account", "mobile", "phone", "name", "username");
        String secret = r.get("code", "verify_code", "password", "pass", "pwd");
        String seed = r.get("verify_seed");
        Store.Account a = s.accountsByMobile.get(phone);
        boolean byCode = secret != null && (s.checkCode(phone, secret) || seed != null
                && phone.equals(s.seedPhone.get(seed)) && s.checkCode(seed, secret));
        if (byCode) return s.signIn(s.findOrCreate(phone));
        if (a == null) throw new Req.Fail(1, secret != null && s.codes.containsKey(phone) ? "验证码错误" : "手机号尚未注册");
        if (secret == null || !secret.equals(a.password))
            throw new Req.Fail(1, a.password == null || s.codes.containsKey(phone) ? "验证码错误" : "密码错误");
        return s.signIn(a);
    }

    private Object register(Req r) {
        String phone = r.need("mobile", "phone", "account");
        String seed = s.newSeed(phone);
        s.issueCode(phone, seed);
        return obj("exist", s.accountsByMobile.containsKey(phone), "verify_seed", seed);
    }

    private final Map<String, Boolean> verifiedSeeds = new LinkedHashMap<>();

    private String verifySeed(Req r) {
        String seed = r.need("verify_seed");
        if (s.seedPhone.get(seed) == null) throw new Req.Fail(1, "验证信息已过期");
        if (!s.checkCode(seed, r.need("code", "verify_code", "input"))) throw new Req.Fail(1, "验证码错误");
        verifiedSeeds.put(seed, true);
        return seed;
    }

    private String verifiedPhone(Req r) {
        String seed = r.need("verify_seed");
        if (!verifiedSeeds.containsKey(seed)) throw new Req.Fail(1, "请先验证手机号");
        return s.seedPhone.get(seed);
    }

    private Object registerVerify(Req r) {
        return obj("verify_seed", verifySeed(r), "upload_avatar_uri", s.base + "data/upload?kind=avatar");
    }

    private Object registerComplete(Req r) {
        String phone = verifiedPhone(r);
        if (s.accountsByMobile.containsKey(phone)) throw new Req.Fail(1, "手机号已注册");
        Store.Account a = s.findOrCreate(phone);
        a.password = r.need("password", "pass");
        a.userName = r.getOr(a.userName, "user_name");
        a.userGender = r.getOr("", "user_gender");
        a.userAvatar = r.getOr("", "user_avatar");
        verifiedSeeds.remove(r.get("verify_seed"));
        return s.signIn(a);
    }

    private Object resetPassword(Req r) {
        String phone = r.need("mobile", "phone", "account");
        if (!s.accountsByMobile.containsKey(phone)) throw new Req.Fail(1, "手机号尚未注册");
        String seed = s.newSeed(phone);
        s.issueCode(phone, seed);
        return obj("verify_seed", seed);
    }

    private Object resetPasswordVerify(Req r) {
        return obj("verify_seed", verifySeed(r));
    }

    private Object resetPasswordComplete(Req r) {
        String phone = verifiedPhone(r);
        String pass = r.need("password", "pass");
        String again = r.get("input", "password2", "confirm");
        if (again != null && !again.equals(pass) && !again.matches("\\d{6}")) throw new Req.Fail(1, "两次密码不一致");
        s.accountsByMobile.get(phone).password = pass;
        verifiedSeeds.remove(r.get("verify_seed"));
        return null;
    }

    private Object requestChange(Req r) {
        Store.Account a = r.user();
        String phone = r.getOr(a.mobile, "mobile", "phone");
        String seed = s.newSeed(phone);
        s.issueCode(phone, seed);
        return obj("verify_seed", seed);
    }

    private Object continueChange(Req r) {
        String phone = r.need("mobile", "phone");
        String seed = s.newSeed(phone);
        s.issueCode(phone, seed);
        return obj("exist", s.accountsByMobile.containsKey(phone), "verify_seed", seed);
    }

    private Object changeAccountVerify(Req r) {
        Store.Account a = r.user();
        String phone = r.need("mobile", "phone");
        String code = r.need("code", "verify_code");
        String seed = r.get("verify_seed");
        if (!s.checkCode(phone, code) && (seed == null || !s.checkCode(seed, code))) throw new Req.Fail(1, "验证码错误");
        if (s.accountsByMobile.containsKey(phone) && s.accountsByMobile.get(phone) != a) throw new Req.Fail(1, "该手机号已被使用");
        s.accountsByMobile.remove(a.mobile);
        a.mobile = phone;
        s.accountsByMobile.put(phone, a);
        return s.signIn(a);
    }

    private Object changePassword(Req r) {
        Store.Account a = r.user();
        String seed = r.get("verify_seed");
        if (seed != null && !verifiedSeeds.containsKey(seed) && s.seedPhone.get(seed) == null)
            throw new Req.Fail(1, "验证信息已过期");
        a.password = r.need("password", "pass");
        return s.signIn(a);
    }

    private Object deleteAccount(Req r) {
        Store.Account a = r.user();
        s.accountsByMobile.remove(a.mobile);
        a.tokenSeed = null;
        return null;
    }

    private Object updateProfile(Req r) {
        Store.Account a = r.user();
        if (r.get("user_name") != null) a.userName = r.get("user_name");
        if (r.get("user_gender") != null) a.userGender = r.get("user_gender");
        if (r.get("user_avatar", "avatar") != null) a.userAvatar = r.get("user_avatar", "avatar");
        return obj("user_name", a.userName, "user_gender", a.userGender, "user_avatar", a.userAvatar);
    }

    private Object uploadUri(String kind) {
        String url = s.base + "data/upload?kind=" + kind;
        return obj("url", url, "uri", url, "upload_uri", url, "upload_avatar_uri", url);
    }

    private Object upload(Req r) {
        Req.Upload f = r.anyFile();
        if (f == null) throw new Req.Fail(1, "没有上传文件");
        String ext = f.filename.contains(".") ? f.filename.substring(f.filename.lastIndexOf('.')) : "";
        String name = r.params.getOrDefault("kind", "file") + "_" + s.newId() + ext.toLowerCase();
        s.files.put(name, f.bytes);
        if (f.contentType != null) s.fileTypes.put(name, f.contentType);
        String url = s.base + "files/" + name;
        return obj("url", url, "name", name, "size", f.bytes.length);
    }

    private Object userInfo(Req r) {
        String id = r.need("jid", "target", "uid", "im", "name", "id");
        String local = id.contains("@") ? id.substring(0, id.indexOf('@')) : id;
        for (JSONObject ag : s.agents.values())
            if (ag.getString("im").startsWith(local + "@") || ag.getString("uid").equals(local)) {
                JSONObject o = s.agentItem(ag);
                o.put("target", local);
                o.put("nickname", ag.getString("user_name"));
                return o;
            }
        for (Store.Account a : s.accountsByMobile.values())
            if (a.jid.startsWith(local + "@") || a.uid.equals(local))
                return obj("uid", a.uid, "user_name", a.userName, "nickname", a.userName, "target", local, "im", a.jid, "letter", "C",
                        "avatar", a.userAvatar, "user_avatar", a.userAvatar, "company", "", "company_name", "");
        throw new Req.Fail(1, "用户不存在");
    }

    // ------------------------------------------------------------------ house lists

    private List<JSONObject> matching(Map<String, JSONObject> from, Req r) {
        return s.sorted(from.values().stream().filter(s.filter(r)).collect(Collectors.toList()), r);
    }

    private Object searchSale(Req r) {
        List<JSONObject> list = matching(s.sales, r);
        return pageOf(r, list).stream().map(h -> saleSearchItem(h, r.account))
                .collect(Collectors.toList());
    }

    /** SaleHouseListEntity fields, plus those of ErpHouseListEntity and MapSearchEntity (same path). */
    private JSONObject saleSearchItem(JSONObject h, Store.Account a) {
        JSONObject o = s.saleItem(h, a);
        JSONObject c = s.communities.get(h.getString("community_id"));
        o.put("id", Integer.parseInt(h.getString("uid").replaceAll("\\D", "")));
        o.put("hid", h.getString("uid"));
        o.put("community", h.getString("community_name"));
        o.put("district", h.getString("district_name"));
        o.put("biz_area", h.getString("biz_area_name"));
        o.put("latitude", c.getString("latitude"));
        o.put("longitude", c.getString("longitude"));
        o.put("building_area", h.getDoubleValue("gross_area"));
        o.put("room_count", h.getString("bedrooms"));
        o.put("hall_count", h.getString("sittingrooms"));
        o.put("towards", h.getString("orientation"));
        o.put("sale_price_unit", h.getDoubleValue("unit_price"));
        o.put("favorites", o.getIntValue("is_favorite"));
        o.putAll(Store.pick(h, "floor_level", "total_floor_num", "built_year", "purpose", "update_time"));
        return o;
    }

    private Object searchRent(Req r) {
        List<JSONObject> list = matching(s.rents, r);
        return pageOf(r, list).stream().map(h -> {
            JSONObject o = s.rentItem(h, r.account);
            // RentRecommendHouseEntity names (same path)
            o.put("id", h.getString("uid"));
            o.put("community", h.getString("community_name"));
            o.put("district", h.getString("district_name"));
            o.put("district_id", h.getString("district_id"));
            o.put("biz_area", h.getString("biz_area_name"));
            o.put("biz_area_id", h.getString("biz_area_id"));
            o.put("city", h.getString("city_name"));
            o.put("rental_price", h.getString("rent_price"));
            o.put("focused", o.getIntValue("is_favorite"));
            o.putAll(Store.pick(h, "floor_level", "total_floor_num", "purpose", "update_time"));
            return o;
        }).collect(Collectors.toList());
    }

    private Object searchNew(Req r) {
        List<JSONObject> list = pageOf(r, matching(s.news, r));
        return list.stream().map(h -> s.newItem(h, r.account)).collect(Collectors.toList());
    }

    private Object agentList(Req r) {
        List<JSONObject> list = s.agents.values().stream().filter(s.filter(r))
                .filter(a -> r.account == null || !r.account.blacklist.contains(a.getString("uid")))
                .collect(Collectors.toList());
        return pageOf(r, list).stream().map(s::agentItem).collect(Collectors.toList());
    }

    private Object communities(Req r) {
        String cityId = r.get("city_id", "cityId"), name = r.get("name", "community", "keyword", "term", "q");
        String biz = r.get("biz_area_id", "biz_area"), district = r.get("district_id", "district");
        final String c = cityId, n = name;
        return s.communities.values().stream()
                .filter(x -> c == null || c.equals(x.getString("city_id")))
                .filter(x -> n == null || x.getString("community").contains(n) || x.getString("letter").equalsIgnoreCase(n)
                        || x.getString("address").contains(n))
                .filter(x -> biz == null || biz.equals(x.getString("biz_area_id")) || biz.equals(x.getString("biz_area_name")))
                .filter(x -> district == null || district.equals(x.getString("district_id")) || district.equals(x.getString("district_name")))
                .map(x -> {
                    JSONObject o = new JSONObject(true);
                    o.putAll(x);
                    o.put("sale_count", countIn(s.sales, x));
                    o.put("rent_count", countIn(s.rents, x));
                    return o;
                }).collect(Collectors.toList());
    }

    private static long countIn(Map<String, JSONObject> houses, JSONObject community) {
        return houses.values().stream().filter(h -> h.getIntValue("if_deleted") == 0
                && community.getString("community_id").equals(h.getString("community_id"))).count();
    }

    private Object communityInfo(Req r) {
        String key = r.need("community_id", "community", "id", "name");
        JSONObject c = s.community(key, key);
        if (c == null) throw new Req.Fail(1, "小区不存在");
        JSONObject o = new JSONObject(true);
        o.putAll(c);
        o.put("sale_count", countIn(s.sales, c));
        o.put("rent_count", countIn(s.rents, c));
        o.put("sale_houses", s.sales.values().stream().filter(h -> c.getString("community_id").equals(h.getString("community_id")))
                .map(h -> s.saleItem(h, r.account)).collect(Collectors.toList()));
        return o;
    }

    /** Overlays for the map: districts (level 1), business areas (2) or communities (other), with house counts. */
    private Object communityMap(Req r) {
        JSONObject city = city(r);
        String level = r.getOr("3", "level");
        List<JSONObject> out = new ArrayList<>();
        if ("1".equals(level)) {
            for (Object o : city.getJSONArray("districts")) {
                JSONObject d = (JSONObject) o;
                JSONObject first = d.getJSONArray("biz_area").getJSONObject(0);
                out.add(obj("id", d.getString("district_id"), "name", d.getString("district"), "latitude", first.getString("latitude"),
                        "longitude", first.getString("longitude"), "count", s.sales.values().stream()
                                .filter(h -> d.getString("district_id").equals(h.getString("district_id"))).count()));
            }
        } else if ("2".equals(level)) {
            for (JSONObject b : s.bizAreas.values())
                if (city.getString("id").equals(b.getString("city_id")))
                    out.add(obj("id", b.getString("biz_area_id"), "name", b.getString("biz_area"), "latitude", b.getString("latitude"),
                            "longitude", b.getString("longitude"), "count", s.sales.values().stream()
                                    .filter(h -> b.getString("biz_area_id").equals(h.getString("biz_area_id"))).count()));
        } else {
            for (JSONObject c : s.communities.values())
                if (city.getString("id").equals(c.getString("city_id")))
                    out.add(obj("id", c.getString("community_id"), "name", c.getString("community"), "latitude", c.getString("latitude"),
                            "longitude", c.getString("longitude"), "count", countIn(s.sales, c), "average_price", c.getString("average_price")));
        }
        return out;
    }

    // ------------------------------------------------------------------ details

    /** The house's uploaded photos, else its cover. */
    private JSONArray photos(JSONObject h) {
        JSONArray a = new JSONArray();
        List<String> urls = new ArrayList<>();
        if (h.get("photo_urls") instanceof List) for (Object u : (List<?>) h.get("photo_urls")) urls.add(String.valueOf(u));
        if (urls.isEmpty()) urls.add(h.getString("cover_photo"));
        for (int i = 0; i < urls.size(); i++)
            a.add(obj("id", h.getString("uid") + "-" + (i + 1), "url", urls.get(i), "thumb", urls.get(i), "image", urls.get(i)));
        return a;
    }

    private Object saleDetail(Req r) {
        JSONObject h = s.sale(r.need("id", "uid", "house_id"));
        Store.Account a = r.account;
        if (a != null) Store.pushFront(a.histSale, h.getString("uid"));
        JSONObject o = new JSONObject(true);
        o.putAll(h);
        o.remove("agents");
        o.remove("photo_urls");
        o.put("is_favorite", a != null && a.favSale.contains(h.getString("uid")) ? 1 : 0);
        o.put("is_reservation", a != null && a.reservations.contains(h.getString("uid")) ? 1 : 0);
        o.put("rooms", h.getString("bedrooms") + "室" + h.getString("sittingrooms") + "厅" + h.getString("bathrooms") + "卫");
        o.put("lifts", h.getIntValue("total_floor_num") > 7 ? "有" : "无");
        o.put("photos", photos(h));
        JSONObject c = s.communities.get(h.getString("community_id"));
        double avg = c.getDoubleValue("average_price");
        o.put("avg_price_diff", avg == 0 ? "0" : String.valueOf(Math.round((h.getDoubleValue("unit_price") - avg) * 100 / avg)));
        List<JSONObject> same = s.sales.values().stream().filter(x -> x != h && x.getIntValue("if_deleted") == 0
                && h.getString("community_id").equals(x.getString("community_id"))).map(x -> {
            JSONObject i = s.saleItem(x, a);
            i.putAll(Store.pick(x, "floor_level", "total_floor_num", "building_type", "purpose", "update_time"));
            return i;
        }).collect(Collectors.toList());
        o.put("community_house_list", same);
        o.put("community_house_count", same.size());
        o.put("recommend_house", s.sales.values().stream().filter(x -> x != h && x.getIntValue("if_deleted") == 0
                && h.getString("district_id").equals(x.getString("district_id"))).limit(5).map(x -> s.saleItem(x, a))
                .collect(Collectors.toList()));
        o.put("agent", agentsOf(h));
        o.put("visit_list", new JSONArray());
        if (a != null) // the signed-in account's open appointment for this house
            a.visits.stream().filter(v -> h.getString("uid").equals(v.getString("house_id")) && v.getIntValue("status") >= 0)
                    .findFirst().ifPresent(v -> o.put("appointment_info", Store.pick(v, "id", "status", "visit_time", "bonus_id", "bonus")));
        o.put("note", a == null ? "" : a.notes.getOrDefault(h.getString("uid"), ""));
        return o;
    }

    private List<JSONObject> agentsOf(JSONObject h) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ids = h.getJSONArray("agents");
        if (ids != null) for (Object id : ids) out.add(s.agentItem(s.agent(id.toString())));
        return out;
    }

    private Object houseAgents(JSONObject h, Req r) {
        return pageOf(r, agentsOf(h));
    }

    private Object rentDetail(Req r) {
        JSONObject h = s.rent(r.need("id", "uid", "house_id"));
        Store.Account a = r.account;
        if (a != null) Store.pushFront(a.histRent, h.getString("uid"));
        JSONObject o = new JSONObject(true);
        o.putAll(h);
        o.remove("agents");
        o.put("is_favorite", a != null && a.favRent.contains(h.getString("uid")) ? 1 : 0);
        o.put("rooms", h.getString("bedrooms") + "室" + h.getString("sittingrooms") + "厅");
        o.put("lifts", h.getIntValue("total_floor_num") > 7 ? "有" : "无");
        o.put("photos", photos(h));
        o.put("agent", agentsOf(h));
        o.put("recommend_house", s.rents.values().stream().filter(x -> x != h
                && h.getString("district_id").equals(x.getString("district_id"))).limit(5).map(x -> s.rentItem(x, a))
                .collect(Collectors.toList()));
        return o;
    }

    private Object newDetail(Req r) {
        JSONObject h = s.newHouse(r.need("id", "uid", "house_id"));
        Store.Account a = r.account;
        if (a != null) Store.pushFront(a.histNew, h.getString("uid"));
        JSONObject o = s.newItem(h, a);
        o.put("id", h.getString("uid"));
        o.put("photos", photos(h));
        JSONArray families = new JSONArray();
        String[] range = h.getString("building_area").split("-");
        int houseNo = Integer.parseInt(h.getString("uid").replaceAll("\\D", ""));
        for (int i = 0; i < range.length; i++) // FamilyEntity: one layout per end of the area range
            families.add(obj("uid", h.getString("uid") + "-F" + (i + 1), "name", (i + 2) + "室2厅", "area",
                    Double.parseDouble(range[i]), "room_count", i + 2, "hall_count", 2, "washroom_count", i + 1,
                    "balcony_count", 1, "towards", "南", "new_house_id", houseNo, "photo_url", s.base + "files/cover.png",
                    "photo_count", "1", "price", String.valueOf(Math.round(h.getDoubleValue("average_price")
                            * Double.parseDouble(range[i]) / 10000)), "deleted", 0,
                    "create_time", h.getLongValue("create_time"), "update_time", h.getLongValue("update_time")));
        o.put("families", families);
        return o;
    }

    private Object agentDetail(Req r) {
        JSONObject ag = s.agent(r.need("uid", "agent_uid", "id"));
        JSONObject o = s.agentItem(ag);
        String uid = ag.getString("uid");
        o.put("sale_houses", s.sales.values().stream().filter(h -> h.getJSONArray("agents").contains(uid))
                .map(h -> s.saleItem(h, r.account)).collect(Collectors.toList()));
        o.put("rent_houses", s.rents.values().stream().filter(h -> h.getJSONArray("agents").contains(uid))
                .map(h -> s.rentItem(h, r.account)).collect(Collectors.toList()));
        o.put("evaluations", evaluationsOf(uid));
        o.put("blocked", r.account != null && r.account.blacklist.contains(uid) ? 1 : 0);
        return o;
    }

    private List<JSONObject> evaluationsOf(String agentUid) {
        List<JSONObject> out = new ArrayList<>();
        for (Store.Account a : s.accountsByMobile.values())
            for (JSONObject e : a.evaluations) if (agentUid.equals(e.getString("uid"))) out.add(e);
        return out;
    }

    private Object anonymousCall(Req r) {
        String uid = r.get("uid", "agent_uid");
        String id = r.get("id", "buyer_id", "visit_id");
        if (uid == null && id == null) throw new Req.Fail(1, "缺少参数 uid");
        String who = uid != null ? uid : id, phone = null;
        for (JSONObject g : s.agents.values()) // by id, or by IM name (the home tab's agent rows)
            if (who.equals(g.getString("uid")) || g.getString("im").startsWith(who + "@")) phone = g.getString("phone");
        for (Store.Account a : s.accountsByMobile.values()) {
            if (a.uid.equals(who)) phone = a.mobile;
            for (JSONObject v : a.visits) if (v.getString("id").equals(who)) phone = v.getJSONObject("agent").getString("phone");
        }
        if (phone == null) throw new Req.Fail(1, "对方号码不存在");
        JSONObject call = obj("id", s.newId(), "uid", uid, "target_id", id, "phone", phone,
                "virtual_phone", "1709" + Store.randomDigits(7), "create_time", System.currentTimeMillis() / 1000);
        s.locations.add(call);
        return call;
    }

    // ------------------------------------------------------------------ favourites and notes

    private Object favourite(Req r, List<String> list, JSONObject house, String flagName) {
        String uid = house.getString("uid");
        String flag = r.get("focus", "type", "is_favorite", "flag", "focused");
        boolean add = flag != null ? !"0".equals(flag) : !list.contains(uid);
        if (add) Store.pushFront(list, uid);
        else list.remove(uid);
        return obj(flagName, add ? 1 : 0, "uid", uid);
    }

    private Object houseNote(Req r) {
        String key = r.need("key", "id", "uid", "house_id");
        r.user().notes.put(key, r.params.getOrDefault("value", r.params.getOrDefault("note", "")));
        return null;
    }

    private Object attention(Req r) {
        String id = r.need("id", "house_id");
        boolean on = !"0".equals(r.get("type", "flag"));
        if (on) Store.pushFront(r.user().attention, id);
        else r.user().attention.remove(id);
        return obj("attention", on ? 1 : 0);
    }

    // ------------------------------------------------------------------ reservations and visits

    private Object reserve(Req r) {
        Store.Account a = r.user();
        JSONObject h = s.sale(r.need("house_id", "id", "uid"));
        String uid = h.getString("uid");
        if (a.reservations.contains(uid)) throw new Req.Fail(1, "已经预约过该房源");
        Store.pushFront(a.reservations, uid);
        JSONObject ag = s.agent(h.getJSONArray("agents").getString(0));
        JSONObject c = s.communities.get(h.getString("community_id"));
        long when = System.currentTimeMillis() / 1000 + 86400;
        JSONObject v = obj("id", s.newId(), "house_id", uid, "status", 0, "bonus_id", "0", "bonus", "0",
                "bonus_state", "", "client_name", a.userName, "client_gender", a.userGender,
                "visit_time", String.valueOf(when), "note", "",
                "agent", obj("uid", ag.getString("uid"), "user_name", ag.getString("user_name"), "company", ag.getString("company"),
                        "user_avatar", ag.getString("user_avatar"), "im", ag.getString("im"), "phone", ag.getString("phone"),
                        "letter", ag.getString("letter")),
                "sale_house", obj("uid", uid, "community", c.getString("community"), "building_no", "1",
                        "unit_no", String.valueOf(h.getIntValue("unit_id") + 1), "room_no", "1" + uid.substring(uid.length() - 2),
                        "sale_price", h.get("sale_price"), "cover_photo", h.getString("cover_photo")));
        a.visits.add(0, v);
        notify(a, "预约看房", "您已预约看房：" + c.getString("community"), "visit", v.getString("id"));
        return obj("id", v.getString("id"));
    }

    private Object cancelReservation(Req r) {
        Store.Account a = r.user();
        String uid = r.need("house_id", "id", "uid");
        if (!a.reservations.remove(uid)) throw new Req.Fail(1, "未预约该房源");
        a.visits.removeIf(v -> uid.equals(v.getString("house_id")) && v.getIntValue("status") < 2);
        return null;
    }

    private JSONObject visit(Req r) {
        return find(r.user().visits, r.need("id", "visit_id"));
    }

    private Object visitsWhere(Req r, Predicate<JSONObject> p) {
        return pageOf(r, r.user().visits.stream().filter(p).collect(Collectors.toList()));
    }

    /** type 1 accepts the agent's appointment, 0 declines it. */
    private Object processAppointment(Req r) {
        JSONObject v = visit(r);
        int type = r.getInt(1, "type", "status");
        v.put("status", type == 1 ? 1 : -1);
        return obj("id", v.getString("id"), "status", v.getIntValue("status"));
    }

    private Object visitTime(Req r) {
        JSONObject v = visit(r);
        JSONArray options = new JSONArray();
        long base = System.currentTimeMillis() / 1000 / 3600 * 3600;
        for (int i = 1; i <= 3; i++) options.add(String.valueOf(base + i * 86400));
        return obj("id", v.getString("id"), "visit_time", v.getString("visit_time"), "times", options);
    }

    private Object updateVisitTime(Req r) {
        JSONObject v = visit(r);
        String t = r.need("time", "visit_time");
        if (!t.matches("\\d+")) throw new Req.Fail(1, "时间格式不正确");
        v.put("visit_time", t);
        return null;
    }

    private Object clientVisitList(Req r) {
        JSONObject v = visit(r);
        JSONObject h = s.sales.get(v.getString("house_id"));
        List<JSONObject> list = new ArrayList<>();
        if (h != null) {
            JSONObject item = s.saleItem(h, r.account);
            item.put("visit_id", v.getString("id"));
            item.put("visit_time", v.getString("visit_time"));
            list.add(item);
        }
        return pageOf(r, list);
    }

    private Object offerBonus(Req r) {
        JSONObject v = visit(r);
        if (!"0".equals(v.getString("bonus_id"))) throw new Req.Fail(1, "已经设置过看房红包");
        v.put("bonus_id", s.newId());
        v.put("bonus", r.getOr("50", "bonus", "amount"));
        v.put("bonus_state", "working");
        return obj("bonus_id", v.getString("bonus_id"));
    }

    private Object stopBonus(Req r) {
        Store.Account a = r.user();
        JSONObject v = find(a.visits, r.need("visit_id", "id"));
        if (!"working".equals(v.getString("bonus_state"))) throw new Req.Fail(1, "红包未在进行中");
        v.put("bonus_state", "stopped");
        int amount = v.getIntValue("bonus");
        int reserved = v.getIntValue("status") >= 2 ? amount : 0;
        return obj("balance", amount - reserved, "reserved", reserved, "refund", amount - reserved);
    }

    private Object arbitration(Req r) {
        JSONObject v = find(r.user().visits, r.need("visit_id", "id"));
        v.put("arbitration", r.params.getOrDefault("msg", ""));
        v.put("bonus_state", "arbitration");
        return null;
    }

    private Object bonusHistory(Req r) {
        String house = r.need("house_id", "id");
        return pageOf(r, r.user().visits.stream().filter(v -> house.equals(v.getString("house_id"))
                && !"0".equals(v.getString("bonus_id"))).map(v -> obj("id", v.getString("bonus_id"), "visit_id",
                v.getString("id"), "bonus", v.getString("bonus"), "state", v.getString("bonus_state"))).collect(Collectors.toList()));
    }

    private Object bonusOrder(Req r) {
        String amount = r.need("amount");
        String method = r.getOr("alipay", "method");
        String order = "CHOW" + s.newId();
        JSONObject o = obj("id", order, "amount", amount, "method", method, "sell_msg", r.get("sell_msg"),
                "bind_nums", r.get("bind_nums"), "bind_max", r.get("bind_max"));
        r.user().reports.add(o);
        return obj("info", "order_id=" + order + "&amount=" + amount + "&method=" + method, "order_id", order);
    }

    // ------------------------------------------------------------------ buy demands

    private Object addBuyDemand(Req r) {
        JSONObject city = city(r);
        JSONObject d = obj("id", s.newId(), "city_id", city.getString("id"), "city", city.getString("name"),
                "state", r.get("state"), "region", r.get("region"), "community", r.get("community"),
                "room", r.get("room"), "price", r.get("price"), "create_time", System.currentTimeMillis() / 1000);
        r.user().buyDemands.add(0, d);
        notify(r.user(), "求购已发布", "您的求购信息已发布", "demand", d.getString("id"));
        return obj("id", d.getString("id"));
    }

    private Object editBuyDemand(Req r) {
        JSONObject d = find(r.user().buyDemands, r.need("id"));
        for (String k : new String[]{"state", "region", "room", "price", "community"})
            if (r.get(k) != null) d.put(k, r.get(k));
        return null;
    }

    /** The demands of the list: those of the buy demand form (demandHouse) and the others. */
    private static List<JSONObject> allDemands(Store.Account a) {
        List<JSONObject> all = new ArrayList<>(a.buyDemands);
        if (a.demandHouse != null) all.add(0, a.demandHouse);
        return all;
    }

    private Object deleteBuyDemand(Req r) {
        Store.Account a = r.user();
        JSONObject d = find(allDemands(a), r.need("id"));
        if (d == a.demandHouse) a.demandHouse = null;
        else a.buyDemands.remove(d);
        return null;
    }

    private Object buyDemands(Req r) {
        String city = r.get("city_id", "city");
        List<JSONObject> list = allDemands(r.user()).stream().filter(d -> city == null || city.equals(d.getString("city_id")))
                .map(d -> {
                    JSONObject o = new JSONObject(true);
                    o.putAll(d);
                    o.put("recommend", demandMatches(d).stream().limit(3).map(h -> s.saleItem(h, r.account))
                            .collect(Collectors.toList()));
                    return o;
                }).collect(Collectors.toList());
        return pageOf(r, list);
    }

    /** Sale houses fitting a demand's city, region (district or biz area name/id), room and price range. */
    private List<JSONObject> demandMatches(JSONObject d) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("city_id", d.getString("city_id"));
        if (d.getString("room") != null) p.put("room_count", d.getString("room").replaceAll("[^0-9\\-,]", ""));
        if (d.getString("price") != null) p.put("sale_price", d.getString("price").replaceAll("[^0-9\\-,]", ""));
        String region = d.getString("region");
        Predicate<JSONObject> f = s.filter(new Req(p));
        if (region != null && !region.isEmpty())
            f = f.and(h -> region.contains(h.getString("district_name")) || region.contains(h.getString("biz_area_name"))
                    || region.equals(h.getString("district_id")) || region.equals(h.getString("biz_area_id")));
        return s.sales.values().stream().filter(f).collect(Collectors.toList());
    }

    private Object demandConfig(Req r) {
        JSONObject city = city(r);
        JSONObject cond = s.seed.getJSONObject("conditions");
        return obj("city_id", city.getString("id"), "city", city.getString("name"), "districts", districtsOf(city),
                "price", cond.getJSONArray("sale_price"), "room", cond.getJSONArray("room_count"),
                "state", JSON.parseArray("[[\"首套\",\"1\"],[\"改善\",\"2\"],[\"投资\",\"3\"]]"));
    }

    private Object saveDemandHouse(Req r) {
        Store.Account a = r.user();
        JSONObject d = a.demandHouse == null ? obj("id", s.newId()) : a.demandHouse;
        for (Map.Entry<String, String> e : r.params.entrySet())
            if (ownParam(e.getKey())) d.put(e.getKey(), e.getValue());
        if (d.getString("city_id") == null) d.put("city_id", a.cityId);
        d.put("update_time", System.currentTimeMillis() / 1000);
        a.demandHouse = d;
        return obj("id", d.getString("id"));
    }

    private Object demandHouseDetail(Req r) {
        Store.Account a = r.user();
        String visitId = r.get("visit_id");
        if (visitId != null) {
            find(a.visits, visitId);
            return obj("data", a.demandHouse == null ? new JSONArray() : new JSONArray(List.of(a.demandHouse)));
        }
        if (a.demandHouse == null) throw new Req.Fail(2, "暂无购房需求");
        return a.demandHouse;
    }

    private Object demandMatched(Req r) {
        Store.Account a = r.user();
        String city = r.get("city", "city_id");
        List<JSONObject> demands = allDemands(a);
        Map<String, JSONObject> found = new LinkedHashMap<>();
        for (JSONObject d : demands)
            for (JSONObject h : demandMatches(d)) found.put(h.getString("uid"), h);
        return pageOf(r, found.values().stream().filter(h -> city == null || city.equals(h.getString("city_id")))
                .map(h -> s.saleItem(h, a)).collect(Collectors.toList()));
    }

    // ------------------------------------------------------------------ owner's houses and valuations

    private JSONObject fieldsOf(Req r) {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, String> e : r.params.entrySet())
            if (ownParam(e.getKey()) && !"verify_key".equals(e.getKey()))
                o.put(e.getKey(), e.getValue().startsWith("[") || e.getValue().startsWith("{") ? parseOr(e.getValue()) : e.getValue());
        return o;
    }

    private static Object parseOr(String text) {
        try {
            return JSON.parse(text);
        } catch (RuntimeException e) {
            return text;
        }
    }

    /** HouseSaleEntity view of a sale house (detail / house of the owner endpoints). */
    private JSONObject houseSale(JSONObject h) {
        JSONObject o = Store.pick(h, "uid", "community_id", "building_no", "unit_no", "room_no", "sale_price", "unit_price",
                "gross_area", "bedrooms", "sittingrooms", "bathrooms", "orientation", "decoration", "cover_photo", "city_id",
                "city_name", "district_name", "biz_area_name", "community_name", "update_time");
        o.put("community", h.getString("community_name"));
        o.put("building_no", h.getString("building_no") == null ? "1" : h.getString("building_no"));
        o.put("unit_no", h.getString("unit_no") == null ? "1" : h.getString("unit_no"));
        o.put("room_no", h.getString("room_no") == null ? "101" : h.getString("room_no"));
        return o;
    }

    /** A sale house an owner lists: kept in the account and in the public list. */
    private JSONObject listHouse(Store.Account a, JSONObject fields) {
        JSONObject c = s.community(fields.getString("community_id"), fields.getString("community"));
        if (c == null) throw new Req.Fail(1, "请选择小区");
        JSONObject h = new JSONObject(true);
        h.put("uid", "S" + s.newId());
        h.put("community_id", c.getString("community_id"));
        h.put("bedrooms", fields.getIntValue("room_count") == 0 ? fields.getIntValue("bedrooms") : fields.getIntValue("room_count"));
        h.put("sittingrooms", fields.getIntValue("hall_count"));
        h.put("bathrooms", fields.getIntValue("washroom_count"));
        h.put("kitchens", 1);
        h.put("balconies", 0);
        h.put("gross_area", whole(Math.max(1, fields.getDoubleValue("building_area") == 0 ? fields.getDoubleValue("gross_area")
                : fields.getDoubleValue("building_area"))));
        h.put("orientation", fields.getString("towards") == null ? "" : fields.getString("towards"));
        h.put("decoration", fields.getString("decoration") == null ? "" : fields.getString("decoration"));
        h.put("sale_price", whole(fields.getDoubleValue("expect_price") == 0 ? fields.getDoubleValue("sale_price")
                : fields.getDoubleValue("expect_price")));
        h.put("floor_level", "中层");
        h.put("total_floor_num", fields.getIntValue("total_floor_num"));
        h.put("building_no", fields.getString("building_no"));
        h.put("unit_no", fields.getString("unit_no"));
        h.put("room_no", fields.getString("room_no"));
        h.put("purpose", "住宅");
        h.put("property_type", "住宅");
        h.put("is_new", 1);
        h.put("is_recommend", 0);
        h.put("owner", a.uid);
        h.put("update_time", System.currentTimeMillis() / 1000);
        h.put("agents", new JSONArray(List.of(s.agents.keySet().iterator().next())));
        s.placeIn(h, c);
        putPhotos(h, fields.get("photos"));
        h.put("unit_price", Store.unitPrice(h));
        s.sales.put(h.getString("uid"), h);
        a.ownSales.add(0, h);
        return h;
    }

    /** The sent photos (a JSON list or comma-separated urls) as the house's photos, the first its cover. */
    private void putPhotos(JSONObject h, Object ph) {
        List<String> urls = new ArrayList<>();
        if (ph instanceof List) for (Object u : (List<?>) ph) urls.add(String.valueOf(u));
        else if (ph != null) for (String u : ph.toString().split(",")) if (!u.isBlank()) urls.add(u.trim());
        h.put("photo_urls", urls);
        h.put("cover_photo", urls.isEmpty() ? s.base + "files/cover.png" : urls.get(0));
    }

    private JSONObject sameOwnHouse(Store.Account a, JSONObject f) {
        for (JSONObject h : a.ownSales)
            if (h.getIntValue("if_deleted") == 0 && f.getString("room_no") != null && f.getString("room_no").equals(h.getString("room_no"))
                    && (f.getString("community_id") == null || f.getString("community_id").equals(h.getString("community_id")))
                    && (f.getString("building_no") == null || f.getString("building_no").equals(h.getString("building_no"))))
                return h;
        return null;
    }

    private Object addOwnSale(Req r) {
        Store.Account a = r.user();
        JSONObject f = fieldsOf(r);
        String uid = f.getString("uid");
        JSONObject old = uid == null ? sameOwnHouse(a, f) : a.ownSales.stream()
                .filter(h -> uid.equals(h.getString("uid")) && h.getIntValue("if_deleted") == 0).findFirst().orElse(null);
        if (old == null && uid != null) { // the uid of a valuation: list that house (once)
            JSONObject v = a.valuations.stream().filter(x -> uid.equals(x.getString("uid"))).findFirst().orElse(null);
            if (v != null && v.getString("sale_house_uid") != null && s.sales.containsKey(v.getString("sale_house_uid")))
                old = s.sales.get(v.getString("sale_house_uid"));
            else if (v != null) {
                JSONObject g = new JSONObject(true);
                g.putAll(v);
                f.remove("uid");
                g.putAll(f);
                f = g;
            }
        }
        if (old != null) return obj("id", old.getString("uid"), "uid", old.getString("uid"), "already_added", 1, "detail", houseSale(old));
        JSONObject h = listHouse(a, f);
        if (uid != null) a.valuations.stream().filter(x -> uid.equals(x.getString("uid"))).forEach(x -> x.put("sale_house_uid", h.getString("uid")));
        notify(a, "房源已发布", "您的房源已发布：" + h.getString("community_name"), "sale_house", h.getString("uid"));
        return obj("id", h.getString("uid"), "uid", h.getString("uid"), "already_added", 0, "detail", houseSale(h));
    }

    private JSONObject ownHouse(Req r) {
        String id = r.need("uid", "id", "house_id");
        return r.user().ownSales.stream().filter(h -> id.equals(h.getString("uid"))).findFirst()
                .orElseThrow(() -> new Req.Fail(1, "房源不存在"));
    }

    private Object editOwnSale(Req r) {
        JSONObject h = ownHouse(r);
        JSONObject f = fieldsOf(r);
        for (String[] k : new String[][]{{"expect_price", "sale_price"}, {"sale_price", "sale_price"}, {"towards", "orientation"},
                {"decoration", "decoration"}, {"building_area", "gross_area"}, {"room_count", "bedrooms"},
                {"hall_count", "sittingrooms"}, {"washroom_count", "bathrooms"}})
            if (f.getString(k[0]) != null) h.put(k[1], f.get(k[0]));
        if (f.get("photos") != null) putPhotos(h, f.get("photos"));
        h.put("unit_price", Store.unitPrice(h));
        h.put("update_time", System.currentTimeMillis() / 1000);
        return null;
    }

    /** An owner's house as a "my sale houses" row (SaleHouseEntityV27); status 0 unless StubServer.setSaleStatus set one. */
    private JSONObject ownSaleRow(JSONObject h) {
        List<JSONObject> agents = agentsOf(h);
        JSONObject a = agents.isEmpty() ? null : agents.get(0);
        return obj("id", h.getString("uid"), "house_id", h.getString("uid"), "status", h.getIntValue("status"),
                "title", h.getString("community_name") + " " + h.getString("gross_area") + "㎡", // what the add form sends
                "expect_price", h.getString("sale_price"), "see_time", h.getLongValue("update_time") * 1000, "remaining_days", "7",
                "agent_info", a == null ? null : obj("id", a.getString("uid"), "user_name", a.getString("user_name"),
                        "im", "agent_" + a.getString("uid").toLowerCase()),
                "todo_survey_list", new JSONArray(), "done_survey_list", new JSONArray());
    }

    private Object deleteOwnSale(Req r) {
        JSONObject h = ownHouse(r);
        r.user().ownSales.remove(h);
        h.put("if_deleted", 1);
        return null;
    }

    private Object contractInfo(Req r) {
        String uid = r.need("house_uid", "uid", "id");
        JSONObject h = s.sale(uid);
        boolean own = r.user().uid.equals(h.getString("owner"));
        List<JSONObject> agents = agentsOf(h);
        return obj("house_uid", uid, "contract", h.getIntValue("contract"), "owner", own ? 1 : 0,
                "agent", agents.isEmpty() ? null : agents.get(0));
    }

    /** A valuation: the owner's description plus a price estimated from the community's average. */
    private JSONObject valuate(Store.Account a, JSONObject f) {
        JSONObject v = new JSONObject(true);
        v.putAll(f);
        v.put("uid", "V" + s.newId());
        v.put("id", v.getString("uid"));
        JSONObject c = s.community(f.getString("community_id"), f.getString("community"));
        if (c != null) {
            v.put("community_id", c.getString("community_id"));
            v.put("community", c.getString("community"));
        }
        double area = f.getDoubleValue("building_area");
        double avg = c == null ? 50000 : c.getDoubleValue("average_price");
        v.put("unit_price", Math.round(avg));
        v.put("total_price", Math.round(avg * area / 10000));
        v.put("create_time", System.currentTimeMillis() / 1000);
        a.valuations.add(0, v);
        return v;
    }

    private Object addValuation(Req r) {
        return obj("uid", valuate(r.user(), fieldsOf(r)).getString("uid"));
    }

    private Object valuationFromSale(Req r) {
        JSONObject h = s.sale(r.need("id", "uid", "house_id"));
        JSONObject f = obj("community_id", h.getString("community_id"), "building_area", h.get("gross_area"),
                "room_count", h.get("bedrooms"), "hall_count", h.get("sittingrooms"), "washroom_count", h.get("bathrooms"),
                "towards", h.getString("orientation"), "decoration", h.getString("decoration"), "sale_house_uid", h.getString("uid"));
        JSONObject v = valuate(r.user(), f);
        return obj("uid", v.getString("uid"), "id", v.getString("uid"), "total_price", v.get("total_price"),
                "unit_price", v.get("unit_price"));
    }

    private Object valuationDetail(JSONObject v) {
        JSONObject o = new JSONObject(true);
        o.putAll(v);
        String sale = v.getString("sale_house_uid");
        if (sale != null && s.sales.containsKey(sale)) o.put("sale_house", houseSale(s.sales.get(sale)));
        if (!(o.get("photos") instanceof List)) o.put("photos", new JSONArray());
        return o;
    }

    private Object saleFromValuation(Req r, boolean create) {
        Store.Account a = r.user();
        JSONObject v = find(a.valuations, r.need("uid", "id", "valuation_id"));
        String sale = v.getString("sale_house_uid");
        if (sale != null && s.sales.containsKey(sale) && s.sales.get(sale).getIntValue("if_deleted") == 0) {
            JSONObject h = houseSale(s.sales.get(sale));
            return obj("uid", sale, "already_added", 1, "detail", h, "house", h);
        }
        if (!create) return obj("uid", "", "already_added", 0);
        JSONObject f = new JSONObject(true);
        f.putAll(v);
        f.putAll(fieldsOf(r));
        if (f.getString("expect_price") == null) f.put("expect_price", v.get("total_price"));
        JSONObject h = listHouse(a, f);
        v.put("sale_house_uid", h.getString("uid"));
        return obj("uid", h.getString("uid"), "already_added", 0, "detail", houseSale(h), "house", houseSale(h));
    }

    // ------------------------------------------------------------------ agents

    private Object setBlocked(Req r) {
        Store.Account a = r.user();
        String uid = s.agent(r.need("uid", "agent_uid")).getString("uid");
        boolean block = r.getInt(1, "flag", "blocked", "type") != 0;
        if (block) Store.pushFront(a.blacklist, uid);
        else a.blacklist.remove(uid);
        return obj("blocked", block ? 1 : 0);
    }

    private Object report(Req r, String kind) {
        JSONObject res = record(r.user().reports, r);
        r.user().reports.get(0).put("kind", kind);
        return res;
    }

    private Object addEvaluation(Req r) {
        JSONObject ag = s.agent(r.need("uid", "agent_uid"));
        JSONObject e = obj("id", s.newId(), "uid", ag.getString("uid"), "user_name", ag.getString("user_name"),
                "score1", r.get("score1", "service_score"), "score2", r.get("score2", "professional_score"),
                "score3", r.get("score3", "attitude_score"), "content", r.params.getOrDefault("content", ""),
                "client_name", r.user().userName, "create_time", System.currentTimeMillis() / 1000);
        r.user().evaluations.add(0, e);
        return obj("id", e.getString("id"));
    }

    private Object addressOpen(Req r) {
        Store.Account a = r.user();
        String key = "open:" + s.agent(r.need("agent_id", "uid", "agent_uid")).getString("uid") + ":" + r.need("house_id", "id");
        boolean visible = !a.notes.containsKey(key);
        if (visible) a.notes.put(key, "1");
        else a.notes.remove(key);
        return obj("visible", visible ? 1 : 0);
    }

    // ------------------------------------------------------------------ notifications

    private Object notifications(Req r) {
        Store.Account a = r.user();
        List<String> ids = a.notifications.stream().map(n -> n.getString("id")).collect(Collectors.toList());
        List<String> pageIds = Store.after(ids, r.get("last_id", "lastId", "id"), r.size());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : a.notifications)
            if (pageIds.contains(n.getString("id"))) {
                out.add((JSONObject) n.clone());
                n.put("is_read", 1);
            }
        return out;
    }
}
