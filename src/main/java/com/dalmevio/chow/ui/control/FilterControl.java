/*
 * Loads property listings, agents, communities and search configuration by calling the api,
 * storing each result in the shared model and announcing it with a named message through
 * sendMessage. Paged loaders come in pairs: a first-page method puts its rows under key 1 and a
 * More method puts the next page under key 2. Both advance the one pageNumber field and pick an
 * Adequate, Inadequate or Empty message by comparing the row count with pageSize. Search
 * configuration is read from two shared-preference caches first, fetched from the network only
 * when a cache lacks it, then split back into those caches. getSearchConfigAndCommunityHouseData
 * blocks on a CountDownLatch that most first-page loaders release in their finally blocks.
 */
package com.dalmevio.chow.ui.control;

import android.util.Log;

import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.ADEntity;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.DemandHouseDetailListEntity;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.HomeConfigEntity;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.entity.RentRecommendHouseEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.VisitDemandHouseEntity;
import com.dalmevio.chow.entity.filter.FilterAgentConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.exception.NonException;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.shareprefrence.DistrictsListSharePreference;
import com.dalmevio.chow.shareprefrence.FilterConfigSharePreference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Every paged method reads and writes the same pageNumber, so calls for two different lists on one
 * instance advance a single counter between them; call a list's first-page method before its More
 * method.
 */
public class FilterControl extends BaseControl {
    /**
     * Next page to request. A first-page call resets it to 1 and leaves it at 2, each More call
     * reads and then advances it, and a failure steps it back so a retry asks for the same page
     * again.
     */
    private int pageNumber = 1;
    /**
     * Rows requested per page; a response of exactly this many rows is reported as Adequate, fewer
     * but more than zero as Inadequate.
     */
    private int pageSize = 20;
    /**
     * Non-null only while getSearchConfigAndCommunityHouseData is waiting, since that method is
     * the only place it is created and the place it is cleared.
     */
    private CountDownLatch latch;

    public FilterControl(MessageProxy proxy) {
        super(proxy);
    }

    /**
     * Loads the first page of sale listings for the filter: pageNumber is reset to 1, and the
     * post-increment passes 1 to the api while leaving 2 for the next More call. With pageSize 20,
     * 20 rows send getDataAdequate, 0 rows getDataEmpty and 1 to 19 rows getDataInadequate.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void searchErpHouseList(FilterConditionEntity entity) {
        try {
            pageNumber = 1;
            List<SaleHouseListEntity> list = api.searchSaleHouseList(entity,
                    pageNumber++, pageSize);
            model.put(1, list);
            if (list.size() == pageSize)
                sendMessage("getDataAdequate");
            else if (list.size() == 0)
                sendMessage("getDataEmpty");
            else
                sendMessage("getDataInadequate");
        } catch (Exception e) {
            // The post-increment already ran when the call's arguments were evaluated, even though
            // the api then threw, so this returns the counter from 2 to 1.
            pageNumber--;
            handleException(e);
            sendMessage("getDataFail");
        } finally {
            // These messages go out on success and failure alike, so the receiver can end its
            // loading state in one place.
            sendMessage("getDataComplete");
            sendMessage("getDataCompleteAndScrollTop");
            // Counting down here, even after a failed fetch, lets a waiting
            // getSearchConfigAndCommunityHouseData return instead of blocking.
            if (null != latch)
                latch.countDown();
        }
    }

    /**
     * Fetches the page pageNumber points at and advances it; right after a first-page call that is
     * page 2. Rows go under key 2, apart from the first page's key 1.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom)
    public void searchErpHouseListMore(FilterConditionEntity entity) {
        try {
            List<SaleHouseListEntity> list = api.searchSaleHouseList(entity,
                    pageNumber++, pageSize);
            model.put(2, list);
            if (list.size() == 0)
                sendMessage("getMoreDataEmpty");
            else if (list.size() == pageSize)
                sendMessage("getMoreDataAdequate");
            else
                sendMessage("getMoreDataInadequate");
        } catch (Exception e) {
            // Undoes the advance so the same page is requested again: a failed fetch of page 3
            // leaves the counter at 3, not 4.
            pageNumber--;
            handleException(e);
            sendMessage("getMoreDataFail");
        } finally {
            // Only getDataComplete is sent here; More calls never send the scroll-to-top message.
            sendMessage("getDataComplete");
        }
    }

    /**
     * anonymousCallFinish is sent only when the api call returns normally; on failure only
     * handleException runs and the caller gets no finish message.
     */
    @AsyncMethod
    public void anonymousCallUid(String uid) {
        try {
            api.anonymousCallUid(uid);
            sendMessage("anonymousCallFinish");
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Same flow as anonymousCallUid, keyed by a buyer id and ending with the same finish message.
     */
    @AsyncMethod
    public void anonymousCallId(String buyer_id) {
        try {
            api.anonymousCallId(buyer_id);
            sendMessage("anonymousCallFinish");
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Sends recentContactOrWatchFinish only on success; nothing is put in the model.
     */
    @AsyncMethod
    public void recentContactOrWatch(String data) {
        try {
            api.recentContactOrWatch(data);
            sendMessage("recentContactOrWatchFinish");
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * A null or empty result sends getCommunityListEmpty and writes nothing under key 1.
     */
    @AsyncMethod
    public void getCommunityList(String cityId, String communityName) {
        try {
            List<Community> listComm = api.getCommunityList(cityId, communityName);
            if (null == listComm || listComm.size() == 0) {
                sendMessage("getCommunityListEmpty");
            } else {
                // Sorts in place over the inclusive index range 0 to size minus 1, so a list of 5
                // communities is sorted over indices 0 to 4 before being stored.
                SingleControl.quickSortCommunityList(listComm, 0, listComm.size() - 1);
                model.put(1, listComm);
                sendMessage("getCommunityListListCallBack");
            }
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Takes cityId first but passes name first to the api. The list is stored before the empty
     * check, so a null list reaches isEmpty, throws, and goes to handleException with neither
     * message sent.
     */
    @AsyncMethod
    public void getAutoCompleteCommunity(String cityId, String name) {
        try {
            List<Community> listComm = api
                    .getAutoCompleteCommunityWithOutToken(name, cityId);
            model.put("listCommunity", listComm);
            if (listComm.isEmpty())
                sendMessage("getAutoCompleteCommunityEmpty");
            else
                sendMessage("getAutoCompleteCommunityFinish");
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Uses the cached configuration when it exists and its conditions carry a property_limit;
     * otherwise it falls through to getSearchConfig, so the caller then receives
     * getFilterConfigNetCallBack instead of getFilterConfigLocalCallBack, or no message at all if
     * that fetch fails.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getFilterConfig(City city) {
        FilterConfigEntity entity = getSharePreference(FilterConfigSharePreference.class)
                .containerValueAsync();
        if (entity == null
                || entity.getConditions().getProperty_limit() == null) {
            getSearchConfig(city);
        } else {
            model.put("filterConfigEntity", entity);
            sendMessage("getFilterConfigLocalCallBack");
        }
    }

    /**
     * Districts come from their own cache, written by saveFilterConfig. On a miss the full search
     * configuration is fetched, which puts districts under the same key but announces
     * getFilterConfigNetCallBack, so a caller must listen for that message as well.
     */
    @AsyncMethod
    public void loadDistrict(City city) {
        ArrayList<District> districts = getSharePreference(DistrictsListSharePreference.class)
                .containerValueAsync();
        if (districts == null) {
            getSearchConfig(city);
        } else {
            model.put("districts", districts);
            sendMessage("getDistrictsFromLocalCallBack");
        }
    }

    /**
     * Same lookup as loadDistrict; only the annotation's withDialog flag differs.
     */
    @AsyncMethod(withDialog = true)
    public void loadDistrictWithDialog(City city) {
        ArrayList<District> districts = getSharePreference(DistrictsListSharePreference.class)
                .containerValueAsync();
        if (districts == null) {
            getSearchConfig(city);
        } else {
            model.put("districts", districts);
            sendMessage("getDistrictsFromLocalCallBack");
        }
    }

    /**
     * Always fetches the configuration, keeps only its districts in the model and, unlike
     * getSearchConfig, writes neither cache.
     */
    @AsyncMethod(withDialog = true)
    public void loadDistrictByNet(City city) {
        try {
            FilterConfigEntity entity = api.getSearchConfig(city.getId());
            model.put("districts", entity.getDistricts());
            sendMessage("getDistrictsFromNetCallBack");
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Fetches the available cities, then the home configuration for the city id turned into a
     * string, then the init counts only when UrlManager.checkToken() returns true. Any exception
     * in these steps replaces all three results with defaults and still sends
     * getHomeConfigCallBack, so the receiver gets exactly one callback either way.
     */
    @AsyncMethod
    public void getHomeConfig(City city) {
        try {
            List<City> cityList = api.getCityAvailable();
            HomeConfigEntity entity = api.getHomeConfig("" + city.getId());
            model.put(1, entity);
            // Without a token the success path does not write key 3.
            if (UrlManager.checkToken()) {
                InitCountEntity infoEntity = api.getInitCount();
                model.put(3, infoEntity);
            }
            model.put(new ModelMap.GString("list"), cityList);
            sendMessage("getHomeConfigCallBack");
        } catch (Exception e) {
            handleException(e);
            // Defaults overwrite keys 1, 3 and list even when earlier fetches succeeded, so a
            // failure in getInitCount also discards the city list and home configuration already
            // fetched.
            model.put(1, getDefaultHomeConfig());
            model.put(3, getDefaultInitCount());
            model.put(new ModelMap.GString("list"), getDefaultCities());
            sendMessage("getHomeConfigCallBack");
        }
    }

    /**
     * Fallback city list of three fixed name and id pairs, used only when getHomeConfig fails.
     */
    private List<City> getDefaultCities() {
        List<City> list = new ArrayList<City>();
        list.add(new City("北京", "2"));
        list.add(new City("天津", "74"));
        list.add(new City("上海", "6"));
        return list;
    }

    private InitCountEntity getDefaultInitCount() {
        return new InitCountEntity();
    }

    /**
     * Fallback home configuration holding a single ad built from fixed values; every other field
     * keeps what the no-argument constructor gives it.
     */
    private HomeConfigEntity getDefaultHomeConfig() {
        HomeConfigEntity entity = new HomeConfigEntity();
        ArrayList<ADEntity> ad = new ArrayList<ADEntity>();
        ADEntity adEntity = new ADEntity("2130837623", "");
        ad.add(adEntity);
        entity.setAd(ad);
        return entity;
    }

    /**
     * Network path behind getFilterConfig, loadDistrict and loadDistrictWithDialog on a cache
     * miss. Failures go only to handleException, so no callback follows them.
     */
    @AsyncMethod(withDialog = true)
    public void getSearchConfig(City city) {
        try {
            FilterConfigEntity entity = api.getSearchConfig(city.getId());
            model.put("filterConfigEntity", entity);
            // Districts are taken out before saveFilterConfig, which sets this entity's districts
            // to null.
            model.put("districts", entity.getDistricts());
            saveFilterConfig(entity);
            sendMessage("getFilterConfigNetCallBack");
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Splits the configuration across two caches: districts go to DistrictsListSharePreference and
     * the rest to FilterConfigSharePreference. A null entity writes nothing; null districts skip
     * the districts cache and only the configuration cache is written.
     */
    private void saveFilterConfig(FilterConfigEntity entity) {
        if (entity != null) {
            ArrayList<District> districts = entity.getDistricts();
            if (null != districts) {
                getSharePreference(DistrictsListSharePreference.class)
                        .containerValueAsync(districts);
            }
            // This changes the caller's entity, so afterwards it no longer holds its districts; a
            // caller that needs them must read them first, as getSearchConfig does.
            entity.setDistricts(null);
            getSharePreference(FilterConfigSharePreference.class)
                    .containerValueAsync(entity);
        }
    }

    /**
     * Loads only the first page of community houses, then waits on a one-count latch that
     * getCommunityHouseList counts down in its finally block, so this returns only after that load
     * has succeeded or failed.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getSearchConfigAndCommunityHouseData(
            FilterConditionEntity fcEntity) {
        latch = new CountDownLatch(1);
        getCommunityHouseList(fcEntity);
        try {
            // An interrupt while waiting is swallowed and the method goes on to clear the latch.
            latch.await();
        } catch (Exception e) {
        }
        // Cleared so later first-page loads skip their countDown; each call makes a fresh latch.
        latch = null;
    }


    /**
     * First page of buyer's agents, with the same counter handling and messages as
     * searchErpHouseList, except that its finally block sends no getDataCompleteAndScrollTop.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getBuyHouseAgentList(FilterConditionEntity fcEntity) {
        try {
            pageNumber = 1;
            List<HouseBuyAgentEntity> list = api.getBuyHouseAgentList(fcEntity, pageNumber++,
                    pageSize);
            model.put(1, list);
            if (list.size() == pageSize)
                sendMessage("getDataAdequate");
            else if (list.size() == 0)
                sendMessage("getDataEmpty");
            else
                sendMessage("getDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
            if (null != latch)
                latch.countDown();
        }
    }

    /**
     * Next page of agents under key 2; the counter steps back on failure so a retry repeats the
     * same page.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom)
    public void getBuyHouseAgentListMore(FilterConditionEntity fcEntity) {
        try {
            List<HouseBuyAgentEntity> list = api.getBuyHouseAgentList(fcEntity, pageNumber++,
                    pageSize);
            model.put(2, list);
            if (list.size() == 0)
                sendMessage("getMoreDataEmpty");
            else if (list.size() == pageSize)
                sendMessage("getMoreDataAdequate");
            else
                sendMessage("getMoreDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getMoreDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    /**
     * First page of listings for a community filter. This is the load
     * getSearchConfigAndCommunityHouseData waits on, so its finally block must keep the countDown.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getCommunityHouseList(FilterConditionEntity fcEntity) {
        try {
            pageNumber = 1;
            List<ErpHouseListEntity> list = api.getCommunityHouseList(fcEntity,
                    pageNumber++, pageSize);
            model.put(1, list);
            if (list.size() == pageSize)
                sendMessage("getDataAdequate");
            else if (list.size() == 0)
                sendMessage("getDataEmpty");
            else
                sendMessage("getDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
            sendMessage("getDataCompleteAndScrollTop");
            if (null != latch)
                latch.countDown();
        }
    }

    /**
     * Next page of community listings; same counter and message rules as searchErpHouseListMore.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom)
    public void getCommunityHouseListMore(FilterConditionEntity fcEntity) {
        try {
            List<ErpHouseListEntity> list = api.getCommunityHouseList(fcEntity,
                    pageNumber++, pageSize);
            model.put(2, list);
            if (list.size() == 0)
                sendMessage("getMoreDataEmpty");
            else if (list.size() == pageSize)
                sendMessage("getMoreDataAdequate");
            else
                sendMessage("getMoreDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getMoreDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    // 新房
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getNewHouseList(FilterConditionEntity fcEntity) {
        // First page of new-development listings, handled like the other first-page loaders apart
        // from one kind of exception.
        try {
            pageNumber = 1;
            List<NewHouseEntity> list = api.getNewHouseList(fcEntity,
                    pageNumber++, pageSize);
            model.put(1, list);
            if (list.size() == pageSize)
                sendMessage("getDataAdequate");
            else if (list.size() == 0)
                sendMessage("getDataEmpty");
            else
                sendMessage("getDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            // A NonException from the api is reported as an empty result: getDataEmpty is sent and
            // handleException is skipped, while the counter is still stepped back to 1.
            if(e instanceof NonException){
                sendMessage("getDataEmpty");
            } else {
                handleException(e);
                sendMessage("getDataFail");
            }
        } finally {
            sendMessage("getDataComplete");
            sendMessage("getDataCompleteAndScrollTop");
            if (null != latch)
                latch.countDown();
        }
    }

    /**
     * The More call has no NonException case, so such an exception here ends in getMoreDataFail.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom)
    public void getNewHouseListMore(FilterConditionEntity fcEntity) {
        try {
            List<NewHouseEntity> list = api.getNewHouseList(fcEntity,
                    pageNumber++, pageSize);
            model.put(2, list);
            if (list.size() == 0)
                sendMessage("getMoreDataEmpty");
            else if (list.size() == pageSize)
                sendMessage("getMoreDataAdequate");
            else
                sendMessage("getMoreDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getMoreDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    // 带看需求下房源
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getVisitDemandHouseList(String visitId) {
        // Pages the houses under one visit, chosen by its id instead of a filter, with the same
        // counter and messages as the filter lists.
        try {
            pageNumber = 1;
            List<VisitDemandHouseEntity> list = api.getVisitDemandHouseList(
                    visitId, pageNumber++, pageSize);
            model.put(1, list);
            if (list.size() == pageSize)
                sendMessage("getDataAdequate");
            else if (list.size() == 0)
                sendMessage("getDataEmpty");
            else
                sendMessage("getDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            // String.valueOf turns a null exception message into the text null before logging.
            Log.e("------> ",String.valueOf(e.getMessage()));
            handleException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
            sendMessage("getDataCompleteAndScrollTop");
            if (null != latch)
                latch.countDown();
        }
    }

    /**
     * Next page for the same visit id under key 2; a failure steps the counter back.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom)
    public void getVisitDemandHouseListMore(String visitId) {
        try {
            List<VisitDemandHouseEntity> list = api.getVisitDemandHouseList(
                    visitId, pageNumber++, pageSize);
            model.put(2, list);
            if (list.size() == 0)
                sendMessage("getMoreDataEmpty");
            else if (list.size() == pageSize)
                sendMessage("getMoreDataAdequate");
            else
                sendMessage("getMoreDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getMoreDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    // 获取买方需求
    @AsyncMethod(withDialog = true)
    public void getBuyHouseDemand(String visitId) {
        // Only the first demand record is kept, under key 1, and only when the response is
        // non-null and its data is non-empty. getEntitySuccessCallBack is sent in every case that
        // does not throw, so the receiver must handle key 1 not having been written by this call.
        try {
            DemandHouseDetailListEntity entity = api
                    .getHouseDemand(visitId);
            if(null != entity && !entity.getData().isEmpty())
                model.put(1, entity.getData().get(0));
            sendMessage("getEntitySuccessCallBack");
        } catch (Exception e) {
            handleException(e);
        }
    }

    // 获取匹配需要的房源(推荐)
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getConformDemandHouseList(FilterConditionEntity fcEntity) {
        // First page of matching sale listings; it releases a waiting latch but sends no
        // scroll-to-top message.
        try {
            pageNumber = 1;

            List<SaleHouseListEntity> list = api.getConformDemandHouseList("", pageNumber++,
                    pageSize);
            model.put(1, list);
            if (list.size() == pageSize)
                sendMessage("getDataAdequate");
            else if (list.size() == 0)
                sendMessage("getDataEmpty");
            else
                sendMessage("getDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
            if (null != latch)
                latch.countDown();
        }
    }

    /**
     * Next page of matching listings under key 2, with the usual step back on failure.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom)
    public void getConformDemandHouseListMore(FilterConditionEntity fcEntity) {
        try {
            List<SaleHouseListEntity> list = api.getConformDemandHouseList("",
                    pageNumber++, pageSize);
            model.put(2, list);
            if (list.size() == 0)
                sendMessage("getMoreDataEmpty");
            else if (list.size() == pageSize)
                sendMessage("getMoreDataAdequate");
            else
                sendMessage("getMoreDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getMoreDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    // 看房房源(推荐)
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getReservationSeeHouseList() {
        // Pages the listings for viewings with no filter or id; it releases a waiting latch but
        // sends no scroll-to-top message.
        try {
            pageNumber = 1;

            List<SaleHouseListEntity> list = api.getReservationSeeHouseList(
                    pageNumber++, pageSize);
            model.put(1, list);
            if (list.size() == pageSize)
                sendMessage("getDataAdequate");
            else if (list.size() == 0)
                sendMessage("getDataEmpty");
            else
                sendMessage("getDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
            if (null != latch)
                latch.countDown();
        }
    }

    /**
     * Next page of viewing listings under key 2; a failure returns the counter to the page that
     * failed.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom)
    public void getReservationSeeHouseListMore() {
        try {
            List<SaleHouseListEntity> list = api.getReservationSeeHouseList(
                    pageNumber++, pageSize);
            model.put(2, list);
            if (list.size() == 0)
                sendMessage("getMoreDataEmpty");
            else if (list.size() == pageSize)
                sendMessage("getMoreDataAdequate");
            else
                sendMessage("getMoreDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getMoreDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    /**
     * First page of rentals for the filter; same messages and latch handling as
     * searchErpHouseList, with RentHouseListEntity rows.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void searchHouseRentList(FilterConditionEntity fcEntity) {
        try {
            pageNumber = 1;
            List<RentHouseListEntity> list = api.searchHouseRentList(
                    fcEntity, pageNumber++, pageSize);
            model.put(1, list);
            if (list.size() == pageSize)
                sendMessage("getDataAdequate");
            else if (list.size() == 0)
                sendMessage("getDataEmpty");
            else
                sendMessage("getDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
            sendMessage("getDataCompleteAndScrollTop");
            if (null != latch)
                latch.countDown();
        }
    }

    /**
     * Next page of rentals under key 2; the counter steps back on failure.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom)
    public void searchHouseRentListMore(FilterConditionEntity fcEntity) {
        try {
            List<RentHouseListEntity> list = api.searchHouseRentList(
                    fcEntity, pageNumber++, pageSize);
            model.put(2, list);
            if (list.size() == 0)
                sendMessage("getMoreDataEmpty");
            else if (list.size() == pageSize)
                sendMessage("getMoreDataAdequate");
            else
                sendMessage("getMoreDataInadequate");
        } catch (Exception e) {
            pageNumber--;
            handleException(e);
            sendMessage("getMoreDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    /**
     * Unpaged search by name within a city. The list is stored under newHouseList before the
     * check, and a null list throws in isEmpty and reaches handleException without either message.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getNewHouseSearchList(String name, String cityId) {
        try {
            List<NewHouseEntity> newHouseList = api.getNewHouseSearchList(name, cityId);
            model.put("newHouseList", newHouseList);
            if (newHouseList.isEmpty())
                sendMessage("getNewHouseSearchListEmpty");
            else
                sendMessage("getNewHouseSearchListFinish");
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Same flow as getNewHouseSearchList for rentals, stored under rentHouseList.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getRentHouseSearchList(String name, String cityId) {
        try {
            List<RentRecommendHouseEntity> rentHouseList = api.getRentHouseSearchList(name, cityId);
            model.put("rentHouseList", rentHouseList);
            if (rentHouseList.isEmpty())
                sendMessage("getRentHouseSearchListEmpty");
            else
                sendMessage("getRentHouseSearchListFinish");
        } catch (Exception e) {
            handleException(e);
        }
    }


    /**
     * Unpaged agent query through the overload that takes FilterAgentConditionEntity; it neither
     * reads nor moves pageNumber. It checks for null before size, so a null result sends the empty
     * callback instead of throwing.
     */
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
    public void getHouseBuyAgentList(FilterAgentConditionEntity fcEntity) {
        try {
            List<HouseBuyAgentEntity> list = api.getBuyHouseAgentList(fcEntity);
            model.put(1, list);
            if(null == list || list.size() == 0){
                sendMessage("getHouseBuyAgentListEmptyCallBack");
            } else {
                sendMessage("getHouseBuyAgentListCallBack");
            }

        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Loads the first page of recommended items of one kind chosen by type: 5 for new houses, 6
     * for buyer's agents, 7 for sale listings, each filtered by city with is_recommend set to 1.
     * The chosen list's size picks the message as in the other first-page loaders; any other type
     * leaves size at 0, stores no list and sends getDataEmpty. Unlike them it never counts down
     * the latch.
     */
    @AsyncMethod
    public void getRecommedData(Object type,String cityId) {
        try {
            pageNumber = 1;
            List<NewHouseEntity> newHouseList = null;
            List<SaleHouseListEntity> sales = null;
            List<HouseBuyAgentEntity> buyAgent = null;

            int size = 0;
            // type must hold an Integer: null throws NullPointerException and any other class
            // throws ClassCastException, and both reach the catch below.
            int recommendType = (int) type;
            switch (recommendType) {
                case 5:
                    FilterConditionEntity fEntity = new FilterConditionEntity();
                    fEntity.addFilterCondition(new SelectionEntity("",
                            "city_id", cityId));
                    fEntity.addFilterCondition(new SelectionEntity("",
                            "is_recommend", "1"));
                    newHouseList = api.getNewHouseList(fEntity, pageNumber++, this.pageSize);
                    size = newHouseList.size();
                    model.put(1, newHouseList);
                    break;
                case 6:
                    FilterAgentConditionEntity af = new FilterAgentConditionEntity();
                    af.setCity_id("" + cityId);
                    af.setIs_recommend("1");
                    // The agent call takes no page arguments, so the counter stays at 1 for this
                    // type; a list of exactly 20 agents still reports getDataAdequate.
                    buyAgent = api.getBuyHouseAgentList(af);
                    size = buyAgent.size();
                    model.put(1, buyAgent);
                    break;
                case 7:
                    FilterConditionEntity fe = new FilterConditionEntity();
                    fe.addFilterCondition(new SelectionEntity("",
                            "city_id", cityId));
                    fe.addFilterCondition(new SelectionEntity("",
                            "is_recommend", "1"));
                    sales = api.searchSaleHouseList(fe, pageNumber++, this.pageSize);
                    size = sales.size();
                    model.put(1, sales);
                    break;
                default:
                    break;

            }

            // type is stored on every path that reaches here, including the default case where no
            // list was stored.
            model.put("type", type);
            if (size == this.pageSize)
                sendMessage("getDataAdequate");
            else if (size == 0)
                sendMessage("getDataEmpty");
            else
                sendMessage("getDataInadequate");
        } catch (Exception e) {
            // Back to the first page: only cases 5 and 7 advanced it, the agents' case and a
            // failed cast did not.
            pageNumber = 1;
            handleException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    /**
     * Next page for a recommended kind, stored under key 2 and reported with the More messages.
     * For type 6 the same unpaged agent query runs again and the counter does not move.
     */
    @AsyncMethod
    public void getRecommedDataMore(Object type, String cityId) {
        // Captured before any case runs so the catch can restore it: starting at 3, a failed type
        // 7 fetch has already moved the counter to 4 and is put back to 3.
        int page = pageNumber;
        try {

            List<NewHouseEntity> newHouseList = null;
            List<SaleHouseListEntity> sales = null;
            List<HouseBuyAgentEntity> buyAgent = null;

            int size = 0;
            int recommendType = (int) type;
            switch (recommendType) {
                case 5:
                    FilterConditionEntity fEntity = new FilterConditionEntity();
                    fEntity.addFilterCondition(new SelectionEntity("",
                            "city_id", cityId));
                    fEntity.addFilterCondition(new SelectionEntity("",
                            "is_recommend", "1"));
                    newHouseList = api.getNewHouseList(fEntity, pageNumber++, this.pageSize);
                    size = newHouseList.size();
                    model.put(2, newHouseList);
                    break;
                case 6:
                    FilterAgentConditionEntity af = new FilterAgentConditionEntity();
                    af.setCity_id("" + cityId);
                    af.setIs_recommend("1");
                    buyAgent = api.getBuyHouseAgentList(af);
                    size = buyAgent.size();
                    model.put(2, buyAgent);
                    break;
                case 7:
                    FilterConditionEntity fe = new FilterConditionEntity();
                    fe.addFilterCondition(new SelectionEntity("",
                            "city_id", cityId));
                    fe.addFilterCondition(new SelectionEntity("",
                            "is_recommend", "1"));
                    sales = api.searchSaleHouseList(fe, pageNumber++, this.pageSize);
                    size = sales.size();
                    model.put(2, sales);
                    break;
                default:
                    break;

            }

            model.put("type", type);

            if (size == 0)
                sendMessage("getMoreDataEmpty");
            else if (size == this.pageSize)
                sendMessage("getMoreDataAdequate");
            else
                sendMessage("getMoreDataInadequate");
        } catch (Exception e) {
            // The page it started from, whether or not the failed case advanced it.
            pageNumber = page;
            handleException(e);
            sendMessage("getMoreDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }
}
