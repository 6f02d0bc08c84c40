/*
 * Turns each server operation into one method call. A public method takes its URL from UrlManager
 * and packs its arguments into NameValuePairs through p, verifyKey, concat or beanParams. It then
 * builds a GET or POST on the shared HttpApi and hands it to a runner that decides how the reply
 * is read: send uses only the status, json returns an org.json object, object and list parse
 * through AbstractJSONParser.forClass, and a few calls read one named string field. Every request
 * goes through the one HttpApiWithSession built in the constructor, so all methods share its
 * client and session; EallApplication.getApi keeps one EallApi for the process. Verify seeds chain
 * calls: resetPassword yields a verify_seed that resetPasswordVerify and resetpasswordComplete
 * send back with its verify_key.
 */
package com.dalmevio.chow.api;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.api.network.HttpApi;
import com.dalmevio.chow.api.network.HttpApiWithSession;
import com.dalmevio.chow.api.parser.AbstractJSONParser;
import com.dalmevio.chow.entity.AccountEntity;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.AgentDetail;
import com.dalmevio.chow.entity.AgentEvaluationEntity;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.CommunityDetailEntity;
import com.dalmevio.chow.entity.DemandHouseDetailEntity;
import com.dalmevio.chow.entity.DemandHouseDetailListEntity;
import com.dalmevio.chow.entity.EallLocation;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.FormReplenishEntity;
import com.dalmevio.chow.entity.HaveBuyHouse;
import com.dalmevio.chow.entity.HomeConfigEntity;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseContractInfo;
import com.dalmevio.chow.entity.HouseEvaluateAddDetail;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseNewDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.entity.HouseSaleAddDetail;
import com.dalmevio.chow.entity.HouseSaleDetailEntity;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.MapSearchEntity;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.NotificationEntity;
import com.dalmevio.chow.entity.PurchaseDemandConfigEntity;
import com.dalmevio.chow.entity.PurchaseDemandSubmitEntity;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.entity.RentRecommendHouseEntity;
import com.dalmevio.chow.entity.ReportHouseEntity;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.UpdateEntity;
import com.dalmevio.chow.entity.VisitBonusEntity;
import com.dalmevio.chow.entity.VisitDemandHouseEntity;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.entity.WarpVisitTime;
import com.dalmevio.chow.entity.Weibo;
import com.dalmevio.chow.entity.filter.FilterAgentConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.map.MapOverlayEntity;
import com.dalmevio.chow.entity.response.AddValuationHouseFromSaleHouseResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;

/**
 * The app's client of its HTTP server: each method builds its URL with UrlManager, sends its
 * arguments as request parameters and returns what its caller reads.
 * Reads are GETs (parameters appended to the query), writes are form POSTs, files go as
 * multipart POSTs. Paged lists send "page" and "size", cursor lists "last_id" and "size".
 * Entity arguments are sent field by field under their getter names (nested values as JSON text).
 */
public class EallApi {

    /** Part name of an uploaded file. */
    static final String FILE_PART = "file";

    /**
     * Supplies every URL, the device fields that uploadLog sends and, statically, the verify key;
     * built once per EallApi from the given context.
     */
    private final UrlManager urlManager;
    /**
     * The single HTTP layer for every request below, so any session state it keeps is shared by
     * all calls made through this object.
     */
    private final HttpApi http;

    /**
     * EallApplication.getApi calls this lazily under synchronization and passes the Application,
     * so normally one instance and one underlying client exist per process.
     */
    public EallApi(Context context) {
        urlManager = new UrlManager(context);
        // AndroidHttpClient.newInstance takes the user agent string, here "chow"; the one client
        // it returns serves every request this object makes.
        http = new HttpApiWithSession(AndroidHttpClient.newInstance("chow"), null, context);
    }

    // -------------------------------------------------------------------------
    // SingleControl
    // -------------------------------------------------------------------------

    public VistInfoEntity getVisitDetail(String id) {
        // A GET whose id goes into the query; object parses the reply into one VistInfoEntity.
        return object(get(urlManager.getVisitUrl(), p("id", id)), VistInfoEntity.class);
    }

    public void updateAppointment(String id, int type) {
        // The int type goes through String.valueOf in p, so 2 is sent as "2"; send runs the
        // request only for its status.
        send(post(urlManager.updateAppointmentUrl(), p("id", id), p("type", type)));
    }

    public ArrayList<Community> getAutoCompleteCommunity(String cityId, String name) {
        // Shares its URL with getPurchaseDemandCommunity, which sends biz_area, district and term
        // in place of name; a null name yields a null pair from p instead of an empty value.
        return list(get(urlManager.getAutoCompleteCommunity(), p("city_id", cityId), p("name", name)), Community.class);
    }

    public ArrayList<VisitBonusEntity> visitBonusHistory(String houseId, int page, int size) {
        // Page-based list: page 3 and size 20 are sent as the texts "3" and "20"; each array item
        // is parsed as a VisitBonusEntity.
        return list(get(urlManager.getVisitBonusHistoryUrl(), p("house_id", houseId), p("page", page), p("size", size)),
                VisitBonusEntity.class);
    }

    public void offerVisitBonus(String id) {
        send(post(urlManager.getOfferVisitBonusUrl(), p("id", id)));
    }

    public void addAgentEvaluation(String uid, float score1, float score2, float score3, String content) {
        // The float scores pass through String.valueOf, so 4.5f is sent as "4.5" and 4f as "4.0",
        // not "4".
        send(post(urlManager.addAgentEvaluation(), p("uid", uid), p("score1", score1), p("score2", score2),
                p("score3", score3), p("content", content)));
    }

    public AgentEvaluationEntity getAgentEvaluationDetail(String id) {
        // One entity per id, parsed by the class handed to object.
        return object(get(urlManager.getAgentEvaluationDetail(), p("id", id)), AgentEvaluationEntity.class);
    }

    /** The caller ignores the answer; the payload is returned as JSON text. */
    public String valuationList(String cityId) {
        // Uses the same runner as send, but hands the payload text back to the caller unparsed.
        return http.doHttpRequestWrapString(get(urlManager.getValuationListUrl(), p("city_id", cityId)));
    }

    public HouseEvaluateDetailR valuationHouseDetail(String id) {
        // Same id-in-the-query shape as getVisitDetail, with a different entity class.
        return object(get(urlManager.getValuationHouseDetail(), p("id", id)), HouseEvaluateDetailR.class);
    }

    public org.json.JSONObject addSaleHouseFromValuationHouse(FormReplenishEntity entity) {
        // beanParams flattens the entity, so the form field names are fastjson's names for its
        // getters and any null property is missing from the form.
        return json(post(urlManager.getAddSaleHouseFromValuationHouse(), beanParams(entity)));
    }

    public org.json.JSONObject addValuationHouse(HouseEvaluateAddDetail detail) {
        // The same flattening as addSaleHouseFromValuationHouse; the reply comes back as a
        // JSONObject for the caller to inspect.
        return json(post(urlManager.addValuationHouse(), beanParams(detail)));
    }

    /** Token URL when logged in, plain URL otherwise (UrlManager.getUnReadCount). */
    public InitCountEntity getInitCount() {
        // A GET with no parameters at all, so the URL alone tells the variants apart.
        return object(get(urlManager.getUnReadCount()), InitCountEntity.class);
    }

    public AgentDetail agentDetail(String uid) {
        // One agent by uid, parsed into AgentDetail.
        return object(get(urlManager.getAgentDetail(), p("uid", uid)), AgentDetail.class);
    }

    public void anonymousCallId(String id) {
        // Shares its URL with anonymousCallUid; only the parameter name, id here and uid there,
        // tells the server which kind of key it got.
        send(post(urlManager.getAnonymousCall(), p("id", id)));
    }

    public void anonymousCallUid(String uid) {
        send(post(urlManager.getAnonymousCall(), p("uid", uid)));
    }

    public WarpVisitTime getVisitTime(String id) {
        // Reads the visit time for one visit; updateVisitTime writes it back with the same id.
        return object(get(urlManager.getVisitTimeUrl(), p("id", id)), WarpVisitTime.class);
    }

    public void updateVisitTime(String id, String time) {
        // time is sent exactly as the caller formatted it; no date conversion happens here.
        send(post(urlManager.getUpdateVisitTime(), p("id", id), p("time", time)));
    }

    /** The caller ignores the answer; the payload is returned as JSON text. */
    public String getAgents(String cityId) {
        // Like valuationList, the payload text is returned unparsed.
        return http.doHttpRequestWrapString(get(urlManager.getAgents(), p("city_id", cityId)));
    }

    public void recentContactOrWatch(String uid) {
        // One uid in a POST, run only for its status.
        send(post(urlManager.recentContactOrWatch(), p("uid", uid)));
    }

    /** Called as (account, password, verify_seed); verify_key is derived from the seed. */
    public AccountEntity newLogin(String account, String password, String verifySeed) {
        // The seed is sent twice, as verify_seed in plain and, through verifyKey, as verify_key; a
        // null seed makes both p and verifyKey return null.
        return object(post(urlManager.getNewLogin(), p("account", account), p("password", password),
                p("verify_seed", verifySeed), verifyKey(verifySeed)), AccountEntity.class);
    }

    public void setCustomerLocation(EallLocation location) {
        // The location bean is flattened field by field by beanParams.
        send(post(urlManager.getSetCustomerLocationUrl(), beanParams(location)));
    }

    public CommunityDetailEntity getCommunityDetailEntity(String city, String community, String selCityId) {
        // Three query values, each of which may be null and then yields a null pair from p.
        return object(get(urlManager.getCommunityDetail(), p("city", city), p("community", community),
                p("city_id", selCityId)), CommunityDetailEntity.class);
    }

    public ArrayList<SaleHouseListEntity> getConformDemandHouseList(String city, int page, int size) {
        // city is a name-style parameter here, unlike the city_id used by most other reads.
        return list(get(urlManager.getConformDemandHouseListUrl(), p("city", city), p("page", page), p("size", size)),
                SaleHouseListEntity.class);
    }

    public ArrayList<SaleHouseListEntity> searchSaleHouseList(FilterConditionEntity condition, int page, int size) {
        // formatParams supplies the filter pairs and concat appends page and size after them; with
        // filter pairs [district, price] and page 1, size 10, four pairs are sent in that order.
        return list(get(urlManager.searchErpHouseList(), concat(condition.formatParams(), p("page", page),
                p("size", size))), SaleHouseListEntity.class);
    }

    /** location is "longitude,latitude". */
    public ArrayList<MapOverlayEntity> getCommunityMap(String cityId, String location, String level) {
        // The location string is sent as given; no coordinates are parsed or checked here.
        return list(get(urlManager.getCommunityMap(), p("city_id", cityId), p("location", location), p("level", level)),
                MapOverlayEntity.class);
    }

    public FilterConfigEntity getSearchConfig(String cityId) {
        // The filter choices for one city, parsed into a FilterConfigEntity.
        return object(get(urlManager.getSearchConfig(), p("city_id", cityId)), FilterConfigEntity.class);
    }

    public ArrayList<City> getCityAvailable() {
        // No parameters; each array item becomes a City.
        return list(get(urlManager.getCityAvailable()), City.class);
    }

    public ArrayList<NewDemandHouseDetailEntity> getNewBuyHouseDemand(String cityId, int page, int size) {
        // Page-based list keyed by city_id, with NewDemandHouseDetailEntity items.
        return list(get(urlManager.getBuyHouseDemand(), p("city_id", cityId), p("page", page), p("size", size)),
                NewDemandHouseDetailEntity.class);
    }

    public DemandHouseDetailEntity getDemandHouseDetail() {
        // Called without visit_id; getHouseDemand uses the same path with one and parses a
        // different entity.
        return object(get(urlManager.getDemandHouseDetailUrl()), DemandHouseDetailEntity.class);
    }

    public void deleteDemandHouse() {
        // A POST with an empty form; the URL alone tells the server what to delete.
        send(post(urlManager.deleteDemandHouseUrl()));
    }

    public PurchaseDemandConfigEntity getPurchaseDemandConfig(String city) {
        return object(get(urlManager.getPurchaseDemandConfig(), p("city", city)), PurchaseDemandConfigEntity.class);
    }

    public ArrayList<Community> getPurchaseDemandCommunity(String cityId, String bizArea, String district, String term) {
        // Same URL as getAutoCompleteCommunity, but the search text goes under term and the area
        // narrows by biz_area and district.
        return list(get(urlManager.getAutoCompleteCommunity(), p("city_id", cityId), p("biz_area", bizArea),
                p("district", district), p("term", term)), Community.class);
    }

    public void purchaseDemandSubmitInfo(PurchaseDemandSubmitEntity entity) {
        // The entity is flattened by beanParams, so only its non-null properties reach the server.
        send(post(urlManager.getPurchaseDemandSubmitInfo(), beanParams(entity)));
    }

    public void purchaseUpdateDemandSubmitInfo(PurchaseDemandSubmitEntity entity) {
        // Same entity type and flattening as purchaseDemandSubmitInfo; only the URL tells an
        // update from a create.
        send(post(urlManager.getUpdatePurchaseDemandSubmitInfo(), beanParams(entity)));
    }

    /** The image verify code's picture URL: payload {"url": ...}. */
    public String sendImageVerify() {
        // Reads one string field by name instead of parsing an entity.
        return http.doHttpRequestObjectString(get(urlManager.getVerifyImage()), "url");
    }

    public void cancelReservationSeeHouse(String houseId) {
        // The house_id POSTs from here to AddSecondHouseFavorite differ only in URL, and each
        // ignores the payload.
        send(post(urlManager.getCancelReservationSeeHouse(), p("house_id", houseId)));
    }

    public void AddReservationSeeHouse(String houseId) {
        send(post(urlManager.getAddReservationSeeHouse(), p("house_id", houseId)));
    }

    public void AddNewHouseFavorite(String houseId) {
        send(post(urlManager.getAddNewHouseFavorite(), p("house_id", houseId)));
    }

    public void AddRentHouseFavorite(String houseId) {
        send(post(urlManager.getAddRentHouseFavorite(), p("house_id", houseId)));
    }

    public void AddSecondHouseFavorite(String houseId) {
        send(post(urlManager.getAddSecondHouseFavorite(), p("house_id", houseId)));
    }

    public org.json.JSONObject stopVisitBonus(String visitId) {
        // Unlike applyVisitBonusArbitration, which only checks the status, this hands the reply
        // back as a JSONObject.
        return json(post(urlManager.getStopVisitBonusUrl(), p("visit_id", visitId)));
    }

    public void applyVisitBonusArbitration(String visitId, String msg) {
        send(post(urlManager.getApplyVisitBonusArbitrationUrl(), p("visit_id", visitId), p("msg", msg)));
    }

    /** type "1" follows, "0" unfollows. */
    public void purchaseHouseDetailAttention(String id, String type) {
        // type goes as the given string, so "1" and "0" reach the server unchanged.
        send(post(urlManager.getAttentionHouse(), p("id", id), p("type", type)));
    }

    public void updateHouseNote(String key, String value) {
        // A generic note update: the caller chooses the field through key.
        send(post(urlManager.updateHouseNote(), p("key", key), p("value", value)));
    }

    public HouseNewDetailEntity getNewHouseDetail(String id) {
        // The detail getters for new, sale, buy and rent houses share one shape: an id in the
        // query and one parsed entity.
        return object(get(urlManager.getNewHouseDetailUrl(), p("id", id)), HouseNewDetailEntity.class);
    }

    public HouseSaleDetailEntity getSaleDetail(String id) {
        return object(get(urlManager.getSaleHouseDetail(), p("id", id)), HouseSaleDetailEntity.class);
    }

    public HouseBuyDetailEntity getBuyDetail(String id) {
        return object(get(urlManager.getBuyHouseDetail(), p("id", id)), HouseBuyDetailEntity.class);
    }

    public HouseRentDetailEntity getRentDetail(String id) {
        return object(get(urlManager.getRentHouseDetail(), p("id", id)), HouseRentDetailEntity.class);
    }

    public void deleteSaleHouse(String id) {
        // The three deletes below each send a single id and ignore the payload.
        send(post(urlManager.getDeleteSaleHouse(), p("id", id)));
    }

    public void deleteValuation(String id) {
        send(post(urlManager.getDeleteValuationHouse(), p("id", id)));
    }

    public void deleteBuyHouseDemand(String id) {
        send(post(urlManager.getDeleteBuyHouseDemand(), p("id", id)));
    }

    public void editBuyHouseDemand(String id, String state, String region, String room, String price) {
        // Five strings sent as given; p turns any null one into a null pair rather than an empty
        // field.
        send(post(urlManager.getEditBuyHouseDemand(), p("id", id), p("state", state), p("region", region),
                p("room", room), p("price", price)));
    }

    public void buyHouseByCustomer(String city, String state, String region, String community, String room,
                                   String price) {
        // Six strings, city first, sent in the order written.
        send(post(urlManager.getbuyHouseByCustomer(), p("city", city), p("state", state), p("region", region),
                p("community", community), p("room", room), p("price", price)));
    }

    public void addHouseRentContact(String id) {
        send(post(urlManager.addHouseRentContact(), p("id", id)));
    }

    public AddValuationHouseFromSaleHouseResponse addValuationHouseFromSaleHouse(String id) {
        // A POST whose reply is parsed as an entity, not returned as JSON.
        return object(post(urlManager.getAddValuationHouseFromSaleHouse(), p("id", id)),
                AddValuationHouseFromSaleHouseResponse.class);
    }

    public ArrayList<MapSearchEntity> getMapSearchHouse(String cityId, String houseType, String keyword) {
        // house_type and keyword are passed through without checks.
        return list(get(urlManager.getMapSearchHouse(), p("city_id", cityId), p("house_type", houseType),
                p("keyword", keyword)), MapSearchEntity.class);
    }

    public void getNewHouseFavourite(String buildId) {
        // Sends a POST with build_id and reads only the status.
        send(post(urlManager.getNewHouseFavourite(), p("build_id", buildId)));
    }

    public void addFavoriteForHouseRent(String houseId, String focus) {
        // focus is sent as given; the caller picks its value.
        send(post(urlManager.addFavoriteForHouseRent(), p("house_id", houseId), p("focus", focus)));
    }

    public org.json.JSONObject addressOpenToAgent(String agentId, String houseId) {
        // The reply is returned as a JSONObject so the caller can read the outcome.
        return json(post(urlManager.addressOpenToAgentUrl(), p("agent_id", agentId), p("house_id", houseId)));
    }

    public void reportVisit(ReportHouseEntity entity) {
        // reportVisit and reportHouse flatten the same entity type and differ only in URL;
        // reportHouseRent takes its fields as separate strings.
        send(post(urlManager.reportVisit(), beanParams(entity)));
    }

    public void reportHouse(ReportHouseEntity entity) {
        send(post(urlManager.reportHouse(), beanParams(entity)));
    }

    public void reportHouseRent(String houseId, String reportTypeId, String remark) {
        send(post(urlManager.reportHouseRent(), p("house_id", houseId), p("report_type_id", reportTypeId),
                p("remark", remark)));
    }

    public HaveBuyHouse getHaveBuyHouse() {
        // No parameters; the parsed HaveBuyHouse is returned.
        return object(get(urlManager.getHaveBuyHouse()), HaveBuyHouse.class);
    }

    public HouseContractInfo getHouseContractInfo(String houseUid) {
        // house_uid in the query; the parsed HouseContractInfo is returned.
        return object(get(urlManager.getHouseContractInfo(), p("house_uid", houseUid)), HouseContractInfo.class);
    }

    /** Anonymous IM account for this device (c_u in the query): {fail, jid, password}. */
    public org.json.JSONObject getActivateAccount() {
        // An empty POST whose reply is returned as a JSONObject.
        return json(post(urlManager.getActivateUrl()));
    }

    public void shareWeibo(Weibo weibo) {
        // The Weibo bean is flattened by beanParams.
        send(post(urlManager.getShareWeibo(), beanParams(weibo)));
    }

    public void setCity(String cityId) {
        // Sends the chosen city_id and reads only the status.
        send(post(urlManager.getSetCity(), p("city_id", cityId)));
    }

    public ArrayList<AgentBase> getBlacklist() {
        // No parameters; each array item becomes an AgentBase.
        return list(get(urlManager.getBlacklist()), AgentBase.class);
    }

    /** The payment order text: payload {"info": ...}. */
    public String createBonusMission(String amount, String sellMsg, String payTypePrice, String bindNums,
                                     String bindMax, String method) {
        // The amount and prices go as the caller formatted them; nothing is converted to a number
        // here, and the "info" field is what comes back.
        return http.doHttpRequestObjectString(post(urlManager.getCreateBonusMissionUrl(), p("amount", amount),
                p("sell_msg", sellMsg), p("pay_type_price", payTypePrice), p("bind_nums", bindNums),
                p("bind_max", bindMax), p("method", method)), "info");
    }

    public void setBlocked(String uid, int flag) {
        // flag is an int, so 1 goes as "1".
        send(post(urlManager.getSetBlocked(), p("uid", uid), p("flag", flag)));
    }

    public void reportAgent(String uid, String content) {
        // uid and free text, run only for the status.
        send(post(urlManager.getReportAgent(), p("uid", uid), p("content", content)));
    }

    /** Called as (verify_seed, text): the seed of the image code and the text typed for it. */
    public AccountVerifyCode sendVerifyCode(String verifySeed, String text) {
        // Uses the same seed-and-key pair as newLogin; verifyKey is fed the same seed, so both
        // fields always come from one value.
        return object(post(urlManager.getNewSendVerifyCode(), p("verify_seed", verifySeed), p("text", text),
                verifyKey(verifySeed)), AccountVerifyCode.class);
    }

    // -------------------------------------------------------------------------
    // FilterControl
    // -------------------------------------------------------------------------

    public ArrayList<Community> getCommunityList(String cityId, String name) {
        // A community search keyed by city_id and name.
        return list(get(urlManager.getCommunityList(), p("city_id", cityId), p("name", name)), Community.class);
    }

    public ArrayList<Community> getAutoCompleteCommunityWithOutToken(String name, String cityId) {
        // The signature takes name first, and the pairs are built in that order too.
        return list(get(urlManager.getAutoCompleteCommunityWithOutToken(), p("name", name), p("city_id", cityId)),
                Community.class);
    }

    public HomeConfigEntity getHomeConfig(String cityId) {
        // Home screen settings for one city.
        return object(get(urlManager.getHomeConfig(), p("city_id", cityId)), HomeConfigEntity.class);
    }

    public ArrayList<HouseBuyAgentEntity> getBuyHouseAgentList(FilterConditionEntity condition, int page, int size) {
        // This overload sends filter pairs plus paging; the next one on the same URL flattens a
        // FilterAgentConditionEntity, so it sends only that entity's non-null properties.
        return list(get(urlManager.getAgentListUrl(), concat(condition.formatParams(), p("page", page),
                p("size", size))), HouseBuyAgentEntity.class);
    }

    public ArrayList<HouseBuyAgentEntity> getBuyHouseAgentList(FilterAgentConditionEntity condition) {
        // beanParams of a null condition is an empty array, so the GET then carries no parameters.
        return list(get(urlManager.getAgentListUrl(), beanParams(condition)), HouseBuyAgentEntity.class);
    }

    public ArrayList<ErpHouseListEntity> getCommunityHouseList(FilterConditionEntity condition, int page, int size) {
        // Same filter-plus-paging pattern as searchSaleHouseList, parsed as ErpHouseListEntity.
        return list(get(urlManager.getCommunityHouseListUrl(), concat(condition.formatParams(), p("page", page),
                p("size", size))), ErpHouseListEntity.class);
    }

    public ArrayList<NewHouseEntity> getNewHouseList(FilterConditionEntity condition, int page, int size) {
        // getNewHouseSearchList uses this URL as well, with name and city_id instead of filter
        // pairs.
        return list(get(urlManager.getNewHouseList(), concat(condition.formatParams(), p("page", page),
                p("size", size))), NewHouseEntity.class);
    }

    public ArrayList<VisitDemandHouseEntity> getVisitDemandHouseList(String visitId, int page, int size) {
        // Page-based list for one visit.
        return list(get(urlManager.getVisitDemandHouseListUrl(), p("visit_id", visitId), p("page", page),
                p("size", size)), VisitDemandHouseEntity.class);
    }

    /** Same path as getDemandHouseDetail, told apart by visit_id: payload {"data":[...]}. */
    public DemandHouseDetailListEntity getHouseDemand(String visitId) {
        return object(get(urlManager.getDemandHouseDetailUrl(), p("visit_id", visitId)),
                DemandHouseDetailListEntity.class);
    }

    public ArrayList<SaleHouseListEntity> getReservationSeeHouseList(int page, int size) {
        // Page-based list with no filter.
        return list(get(urlManager.getReservationSeeHouseList(), p("page", page), p("size", size)),
                SaleHouseListEntity.class);
    }

    public ArrayList<RentHouseListEntity> searchHouseRentList(FilterConditionEntity condition, int page, int size) {
        // getRentHouseSearchList shares this URL but parses items as RentRecommendHouseEntity.
        return list(get(urlManager.searchHouseRentList(), concat(condition.formatParams(), p("page", page),
                p("size", size))), RentHouseListEntity.class);
    }

    public ArrayList<NewHouseEntity> getNewHouseSearchList(String name, String cityId) {
        // Reuses getNewHouseList's URL without filter pairs or paging.
        return list(get(urlManager.getNewHouseList(), p("name", name), p("city_id", cityId)), NewHouseEntity.class);
    }

    public ArrayList<RentRecommendHouseEntity> getRentHouseSearchList(String name, String cityId) {
        // Same URL as searchHouseRentList; only the parsed item class differs.
        return list(get(urlManager.searchHouseRentList(), p("name", name), p("city_id", cityId)),
                RentRecommendHouseEntity.class);
    }

    // -------------------------------------------------------------------------
    // LoginControl
    // -------------------------------------------------------------------------

    public AccountEntity changeAccountVerify(String mobile, String code) {
        // Returns the account parsed from the reply.
        return object(post(urlManager.getChangeAccountVerifyUrl(), p("mobile", mobile), p("code", code)),
                AccountEntity.class);
    }

    public AccountEntity changePassword(String verifySeed, String password) {
        // Seed and key travel together, as in the other verify_seed calls.
        return object(post(urlManager.getChangePasswordUrl(), p("verify_seed", verifySeed), p("password", password),
                verifyKey(verifySeed)), AccountEntity.class);
    }

    public UpdateEntity getCheckUpgrade() {
        // No parameters; the reply is parsed into an UpdateEntity.
        return object(get(urlManager.getCheckUpgradeUrl()), UpdateEntity.class);
    }

    public org.json.JSONObject continueChange(String mobile, String type) {
        // The reply is returned as a JSONObject.
        return json(post(urlManager.getContinueChangeUrl(), p("mobile", mobile), p("type", type)));
    }

    /** Where to upload the avatar: payload {"upload_avatar_uri": ...}. */
    public String getUploadAvatarUrl() {
        // Returns the upload_avatar_uri field as a string.
        return http.doHttpRequestObjectString(get(urlManager.getUploadAvatarUrl()), "upload_avatar_uri");
    }

    public AccountEntity login(String account, String password) {
        // Unlike newLogin, no seed or key is sent.
        return object(post(urlManager.getLoginUrl(), p("account", account), p("password", password)),
                AccountEntity.class);
    }

    public void logout() {
        // An empty POST run only for its status.
        send(post(urlManager.getLogoutUrl()));
    }

    public void playVoiceVerifyCode(String mobile) {
        // One mobile number, run only for its status.
        send(post(urlManager.getVoiceVerifyCodeUrl(), p("mobile", mobile)));
    }

    public org.json.JSONObject register(String mobile) {
        // The reply is returned as a JSONObject.
        return json(post(urlManager.getRegisterUrl(), p("mobile", mobile)));
    }

    public org.json.JSONObject registerVerify(String verifySeed, String code) {
        // code is sent next to the seed and its key.
        return json(post(urlManager.getRegisterVerifyUrl(), p("verify_seed", verifySeed), p("code", code),
                verifyKey(verifySeed)));
    }

    /** Uploads a local file as the multipart part "file" to a URL given by the server; payload {"url": ...}. */
    public org.json.JSONObject uploadImage(String url, String localPath) {
        // The URL is used exactly as the caller passes it, not built by urlManager; the local path
        // is the value of the "file" part, and createHttpPostWithFile decides how that file is
        // read.
        return json(http.createHttpPostWithFile(url, new NameValuePair[]{p(FILE_PART, localPath)}));
    }

    public AccountEntity registerComplete(String verifySeed, String password, String userName, String userGender,
                                          String inviteCode, String userAvatar) {
        // Seven pairs, verify_key last; any null profile field gives a null pair from p.
        return object(post(urlManager.getRegisterCompleteUrl(), p("verify_seed", verifySeed), p("password", password),
                p("user_name", userName), p("user_gender", userGender), p("invite_code", inviteCode),
                p("user_avatar", userAvatar), verifyKey(verifySeed)), AccountEntity.class);
    }

    public org.json.JSONObject requestChange(String mobile) {
        // The reply is returned as a JSONObject.
        return json(post(urlManager.getRequestChangeUrl(), p("mobile", mobile)));
    }

    public void resendVerifyCode(String verifySeed) {
        // Sends only the seed and its key.
        send(post(urlManager.getUpdateVerifyCodeUrl(), p("verify_seed", verifySeed), verifyKey(verifySeed)));
    }

    /** payload {"verify_seed": ...} */
    public String resetPassword(String mobile) {
        // Returns the verify_seed that starts the reset chain.
        return http.doHttpRequestObjectString(post(urlManager.getResetPasswordUrl(), p("mobile", mobile)),
                "verify_seed");
    }

    public void resetpasswordComplete(String verifySeed, String password, String input) {
        // input is sent as given, next to the seed and its key.
        send(post(urlManager.getResetPasswordCompleteUrl(), p("verify_seed", verifySeed), p("password", password),
                p("input", input), verifyKey(verifySeed)));
    }

    /** payload {"verify_seed": ...} */
    public String resetPasswordVerify(String verifySeed, String code) {
        // Returns the verify_seed read from the reply.
        return http.doHttpRequestObjectString(post(urlManager.getResetPasswordVerifyUrl(),
                p("verify_seed", verifySeed), p("code", code), verifyKey(verifySeed)), "verify_seed");
    }

    public void testDeleteAccount() {
        // An empty POST run only for its status.
        send(post(urlManager.testDeleteAccount()));
    }

    public void updateProfile(String userName, String userGender, String userAvatar) {
        // Three profile fields; any null one gives a null pair.
        send(post(urlManager.getUpdateProfileUrl(), p("user_name", userName), p("user_gender", userGender),
                p("user_avatar", userAvatar)));
    }

    // -------------------------------------------------------------------------
    // UploadControl
    // -------------------------------------------------------------------------

    /**
     * Asks for an upload URL (payload {"upload_uri": ...}), then sends the image as the multipart part
     * "file" (payload {"url": ...}) and returns its URL. The running request is kept under "http" so
     * that the caller can abort it.
     */
    public String uploadSaleImage(ImageInfoEntity entity, ConcurrentHashMap<String, HttpRequestBase> activeRequests) {
        // The first of two requests; it is built before it runs so that it can be registered for
        // aborting.
        HttpGet uriRequest = get(urlManager.getUploadImageSale());
        // Registered before it executes, so an abort from another thread can stop it while it
        // waits for the server.
        activeRequests.put("http", uriRequest);
        // The returned string becomes the target of the second request as it is.
        String uploadUrl = http.doHttpRequestObjectString(uriRequest, "upload_uri");
        // The image path comes from the entity and goes as the "file" part.
        HttpPost upload = http.createHttpPostWithFile(uploadUrl, new NameValuePair[]{p(FILE_PART, entity.getImagePath())});
        // Reusing the key "http" replaces the finished GET, so the map always holds the request in
        // flight; ConcurrentHashMap lets another thread read it while this one runs.
        activeRequests.put("http", upload);
        // The "url" field of the upload reply is the image's new URL.
        return http.doHttpRequestObjectString(upload, "url");
    }

    public org.json.JSONObject addSaleHouse(HouseSaleAddDetail detail) {
        // The detail is flattened by beanParams and the reply is returned as JSON.
        return json(post(urlManager.addSaleHouse(), beanParams(detail)));
    }

    public org.json.JSONObject checkSaleHouseFromValuationHouse(FormReplenishEntity entity) {
        // Same flattening as addSaleHouseFromValuationHouse, on a checking URL.
        return json(post(urlManager.getCheckSaleHouseFromValuationHouse(), beanParams(entity)));
    }

    public void updateSaleHouse(HouseSaleAddDetail detail) {
        // Same entity type as addSaleHouse, run only for its status.
        send(post(urlManager.getUpdateSaleHouse(), beanParams(detail)));
    }

    // -------------------------------------------------------------------------
    // PageControl (history, favourite, notification and visit lists)
    // -------------------------------------------------------------------------

    public ArrayList<SaleHouseListEntity> getSecondHouseFavoriteList(String lastId, int size) {
        // Cursor list: pass the last item's id to get the next batch; a null lastId gives no
        // last_id pair.
        return list(get(urlManager.getSecondHouseFavoriteList(), p("last_id", lastId), p("size", size)),
                SaleHouseListEntity.class);
    }

    public ArrayList<SaleHouseListEntity> getSecondHouseHistoryList(String type, int page, int size) {
        // type narrows which history is shown, with page-based paging.
        return list(get(urlManager.getSecondHouseHistoryList(), p("type", type), p("page", page), p("size", size)),
                SaleHouseListEntity.class);
    }

    public ArrayList<NewHouseEntity> getNewHouseFavoriteList(String lastId, int size) {
        // Cursor-based, like the other favourite lists.
        return list(get(urlManager.getNewHouseFavoriteList(), p("last_id", lastId), p("size", size)),
                NewHouseEntity.class);
    }

    public ArrayList<NewHouseEntity> getNewHouseHistoryList(int page, int size) {
        // History lists use page numbers, not cursors.
        return list(get(urlManager.getNewHouseHistoryList(), p("page", page), p("size", size)), NewHouseEntity.class);
    }

    public ArrayList<RentHouseListEntity> getRentHouseFavoriteList(String lastId, int size) {
        // Cursor-based, with RentHouseListEntity items.
        return list(get(urlManager.getRentHouseFavoriteList(), p("last_id", lastId), p("size", size)),
                RentHouseListEntity.class);
    }

    public ArrayList<RentHouseListEntity> getRentHouseHistoryList(int page, int size) {
        // Page-based, with RentHouseListEntity items.
        return list(get(urlManager.getRentHouseHistoryList(), p("page", page), p("size", size)),
                RentHouseListEntity.class);
    }

    public ArrayList<NotificationEntity> getNotificationList(String lastId) {
        // Only last_id is sent, with no size, so the server picks the batch length.
        return list(get(urlManager.getNotificationListUrl(), p("last_id", lastId)), NotificationEntity.class);
    }

    public ArrayList<HouseBuyAgentEntity> getVisitedAgentList(String uid, int page, int size) {
        // Page-based, keyed by uid.
        return list(get(urlManager.getVisitedAgentListUrl(), p("uid", uid), p("page", page), p("size", size)),
                HouseBuyAgentEntity.class);
    }

    public ArrayList<HouseBuyAgentEntity> getVisitHouseRentList(String uid, int page, int size) {
        // Items are parsed as HouseBuyAgentEntity, the same class as getVisitedAgentList.
        return list(get(urlManager.getVisitHouseRentListUrl(), p("uid", uid), p("page", page), p("size", size)),
                HouseBuyAgentEntity.class);
    }

    /** The account's own sale houses (PageControl.getSaleHouseList). */
    public ArrayList<SaleHouseEntityV27> getSaleHouseList(int page, int size) {
        // Page-based, with no owner id in the parameters.
        return list(get(urlManager.getSaleHosueListUrl(), p("page", page), p("size", size)),
                SaleHouseEntityV27.class);
    }

    // -------------------------------------------------------------------------
    // IM (ChatPacketListener)
    // -------------------------------------------------------------------------

    /** The user behind a JID's local part; the caller reads getUserEntity(). */
    public AgentBase userInfo(String jid) {
        // The jid is sent as given.
        return object(get(urlManager.userInfo(), p("jid", jid)), AgentBase.class);
    }

    // -------------------------------------------------------------------------
    // AnalyseControl
    // -------------------------------------------------------------------------

    /**
     * Sends one analytics event to the stats pixel as GET parameters, with the app's app_key, udid,
     * channel, device, os_v and version; the body is not read as JSON.
     */
    public void uploadLog(String eventid, String eventbegintime, String eventendtime) {
        // The device fields are read from urlManager on every call, so a change there shows up in
        // the next event.
        http.doHttpRequestString(get(urlManager.uploadLog(), p("eventid", eventid),
                p("eventbegintime", eventbegintime), p("eventendtime", eventendtime),
                p("app_key", urlManager.getAppKey()), p("udid", urlManager.getUdid()),
                p("channel", urlManager.getChannel()), p("device", urlManager.getDevice()),
                p("os_v", urlManager.getOsv()), p("version", urlManager.getVersion())));
    }

    // -------------------------------------------------------------------------
    // helpers
    // -------------------------------------------------------------------------

    /** A parameter, or null (dropped from the request) when the value is null. */
    private static NameValuePair p(String name, Object value) {
        // String.valueOf turns 12 into "12" and true into "true"; an empty string is not null, so
        // it still yields a pair.
        return value == null ? null : new BasicNameValuePair(name, String.valueOf(value));
    }

    /** verify_key of UrlManager.getVerifyKey, sent next to a verify_seed. */
    private static NameValuePair verifyKey(String verifySeed) {
        // Returns null for a null seed, so callers can list it among other pairs without checking;
        // its result also goes through p.
        return verifySeed == null ? null : p("verify_key", UrlManager.getVerifyKey(verifySeed));
    }

    private HttpGet get(String url, NameValuePair... params) {
        // Varargs keep the pairs in the order each method wrote them, nulls included.
        return http.createHttpGet(url, params);
    }

    private HttpPost post(String url, NameValuePair... params) {
        // Builds the form POST with the pairs in the order given.
        return http.createHttpPost(url, params);
    }

    /** Runs the request for its status only. */
    private void send(HttpRequestBase request) {
        // Uses the same runner as valuationList and throws the text away.
        http.doHttpRequestWrapString(request);
    }

    private org.json.JSONObject json(HttpRequestBase request) {
        // Returns the reply as an org.json object.
        return http.doHttpRequestWrapJson(request);
    }

    private <T> T object(HttpRequestBase request, Class<T> clazz) {
        // A parser for the class is made on each call and handed to the runner.
        return http.doHttpRequestObject(request, AbstractJSONParser.forClass(clazz));
    }

    private <T> ArrayList<T> list(HttpRequestBase request, Class<T> clazz) {
        // Each array item is parsed with the parser for clazz.
        return http.doHttpRequestList(request, AbstractJSONParser.forClass(clazz));
    }

    private static NameValuePair[] concat(NameValuePair[] first, NameValuePair... more) {
        List<NameValuePair> all = new ArrayList<NameValuePair>();
        // formatParams may return null; then only the extra pairs remain.
        if (first != null) {
            for (NameValuePair pair : first) {
                all.add(pair);
            }
        }
        // Null entries are copied through unchanged.
        for (NameValuePair pair : more) {
            all.add(pair);
        }
        // With 3 filter pairs plus page and size, the array has length 5.
        return all.toArray(new NameValuePair[all.size()]);
    }

    /** The bean's properties (fastjson getter names; null ones left out), nested values as JSON text. */
    private static NameValuePair[] beanParams(Object bean) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (bean != null) {
            // toJSON turns a bean into a JSONObject keyed by its properties; any other result,
            // such as a plain string, leaves the list empty.
            Object json = JSON.toJSON(bean);
            if (json instanceof JSONObject) {
                for (Map.Entry<String, Object> entry : ((JSONObject) json).entrySet()) {
                    Object value = entry.getValue();
                    // Skipping nulls means a partly filled entity sends only the fields it holds.
                    if (value == null) {
                        continue;
                    }
                    // toJSON returns nested beans as JSONObject, a Map, and lists as JSONArray, a
                    // Collection, so both are written as JSON text: a list of 1 and 2 goes as
                    // "[1,2]", while a number 3 goes as "3".
                    boolean nested = value instanceof Map || value instanceof Collection;
                    params.add(new BasicNameValuePair(entry.getKey(),
                            nested ? JSON.toJSONString(value) : String.valueOf(value)));
                }
            }
        }
        // A null bean gives an empty array, so the request goes out with no parameters.
        return params.toArray(new NameValuePair[params.size()]);
    }
}
