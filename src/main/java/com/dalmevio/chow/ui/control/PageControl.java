/*
 * Loads the paged personal lists (favourites, history, notifications, purchase demands, visits,
 * sale houses) for the screen that owns this control. Each public method hands a lambda that
 * fetches one page to first() or more(), and both go through page(), which stores the page in the
 * model, names the outcome in a message and then sends getDataComplete. All lists share the one
 * page counter, so a first call must come before the more calls of the same list. The two delete
 * and call methods send their callback only on success.
 */
package com.dalmevio.chow.ui.control;

import static com.dalmevio.chow.proxy.AsyncMethod.ArgType.atom;

import com.dalmevio.chow.exception.NonException;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;

import java.util.List;
import java.util.function.IntFunction;

/**
 * Paged personal lists as in FilterControl: first page in model key 1 (getData* messages), next
 * pages in key 2 (getMoreData*), then getDataComplete. Cursor lists ignore the page counter.
 */
public class PageControl extends BaseControl {
    /**
     * Page size for lists whose caller passes no size; it is also the threshold between Adequate
     * and Inadequate for those lists.
     */
    private static final int SIZE = 20;
    /**
     * Next page number to ask for; first() resets it to 1 and each page() call that returns a list
     * moves it on by one.
     */
    private int pageNumber = 1;

    public PageControl(MessageProxy proxy) {
        super(proxy);
    }

    /**
     * Starting again from page 1 lets a pull reload the list from the top; after a successful
     * first page the counter is 2, ready for more().
     */
    private void first(int size, IntFunction<List<?>> pager) {
        pageNumber = 1;
        page(1, "getData", size, pager);
    }

    private void more(int size, IntFunction<List<?>> pager) {
        page(2, "getMoreData", size, pager);
    }

    /** The next page into model key; prefix + Empty, Adequate, Inadequate or Fail, then getDataComplete. */
    private void page(int key, String prefix, int size, IntFunction<List<?>> pager) {
        try {
            // The post-increment hands the current number to the pager and advances it before the
            // request runs, so the catch below must undo it.
            List<?> list = pager.apply(pageNumber++);
            model.put(key, list);
            // With size 20, a page of 20 rows sends getDataAdequate (more may follow), 7 rows
            // sends getDataInadequate and 0 rows sends getDataEmpty; more() sends the same
            // outcomes with the getMoreData prefix.
            sendMessage(prefix + (list.isEmpty() ? "Empty" : list.size() >= size ? "Adequate" : "Inadequate"));
        } catch (Exception e) {
            // Undoing the increment makes the next more() ask for the same page again instead of
            // skipping it.
            pageNumber--;
            // NonException counts as no data: the screen gets the Empty message and no tip.
            if (e instanceof NonException) {
                sendMessage(prefix + "Empty");
            } else {
                handleException(e);
                sendMessage(prefix + "Fail");
            }
        } finally {
            // The finally block sends getDataComplete whatever the outcome, including Fail and
            // Empty.
            sendMessage("getDataComplete");
        }
    }

    @AsyncMethod(methodType = atom)
    public void getSecondHouseFavouriteList(String lastId, int size) {
        // Cursor lists pick the page by lastId and ignore p, although the counter still advances.
        first(size, p -> api.getSecondHouseFavoriteList(lastId, size));
    }

    @AsyncMethod(methodType = atom)
    public void getSecondHouseFavouriteListMore(String lastUid, int size) {
        more(size, p -> api.getSecondHouseFavoriteList(lastUid, size));
    }

    @AsyncMethod(methodType = atom)
    public void getSecondHouseHistoryList(String type, int size) {
        first(size, p -> api.getSecondHouseHistoryList(type, p, size));
    }

    @AsyncMethod(methodType = atom)
    public void getSecondHouseHistoryListMore(String type, int size) {
        more(size, p -> api.getSecondHouseHistoryList(type, p, size));
    }

    @AsyncMethod(methodType = atom)
    public void getNewHouseFavouriteList(String lastId, int size) {
        first(size, p -> api.getNewHouseFavoriteList(lastId, size));
    }

    @AsyncMethod(methodType = atom)
    public void getNewHouseFavouriteListMore(String lastUid, int size) {
        more(size, p -> api.getNewHouseFavoriteList(lastUid, size));
    }

    @AsyncMethod(methodType = atom)
    public void getNewHouseHistoryList(int size) {
        first(size, p -> api.getNewHouseHistoryList(p, size));
    }

    @AsyncMethod(methodType = atom)
    public void getNewHouseHistoryListMore(int size) {
        more(size, p -> api.getNewHouseHistoryList(p, size));
    }

    @AsyncMethod(methodType = atom)
    public void getRentHouseFavouriteList(String lastId, int size) {
        first(size, p -> api.getRentHouseFavoriteList(lastId, size));
    }

    @AsyncMethod(methodType = atom)
    public void getRentHouseFavouriteListMore(String lastUid, int size) {
        more(size, p -> api.getRentHouseFavoriteList(lastUid, size));
    }

    @AsyncMethod(methodType = atom)
    public void getRentHouseHistoryList(int size) {
        first(size, p -> api.getRentHouseHistoryList(p, size));
    }

    @AsyncMethod(methodType = atom)
    public void getRentHouseHistoryListMore(int size) {
        more(size, p -> api.getRentHouseHistoryList(p, size));
    }

    /** lastId "0" = newest first page; the server pages by the last id. */
    @AsyncMethod(methodType = atom)
    public void getNotificationList(String lastId) {
        // Notifications ask the server for no size, so SIZE only decides between Adequate and
        // Inadequate.
        first(SIZE, p -> api.getNotificationList(lastId));
    }

    @AsyncMethod(methodType = atom)
    public void getNotificationListMore(String lastId) {
        more(SIZE, p -> api.getNotificationList(lastId));
    }

    /** Logged out: an empty list, without a request. */
    @AsyncMethod(methodType = atom)
    public void getEmptyList() {
        // Sends the same two messages as an empty first page, without touching the model or the
        // page counter.
        sendMessage("getDataEmpty");
        sendMessage("getDataComplete");
    }

    @AsyncMethod(methodType = atom)
    public void getPurchaseHouseList(String cityId) {
        first(SIZE, p -> api.getNewBuyHouseDemand(cityId, p, SIZE));
    }

    @AsyncMethod(methodType = atom)
    public void getPurchaseHouseListMore(String cityId) {
        more(SIZE, p -> api.getNewBuyHouseDemand(cityId, p, SIZE));
    }

    /** The server deletes by id alone; cityId is the caller's form. */
    @AsyncMethod
    public void deleteBuyHouseDemand(String cityId, String id) {
        try {
            // Only a successful delete sends deleteHouseDemandCallBack; on failure handleException
            // shows the tip and the screen gets no callback.
            api.deleteBuyHouseDemand(id);
            sendMessage("deleteHouseDemandCallBack");
        } catch (Exception e) {
            handleException(e);
        }
    }

    @AsyncMethod(methodType = atom)
    public void getVisitedAgentList(String houseUid) {
        first(SIZE, p -> api.getVisitedAgentList(houseUid, p, SIZE));
    }

    @AsyncMethod(methodType = atom)
    public void getVisitedAgentListMore(String houseUid) {
        more(SIZE, p -> api.getVisitedAgentList(houseUid, p, SIZE));
    }

    @AsyncMethod(methodType = atom)
    public void getVisitHouseRentList(String rentUid) {
        first(SIZE, p -> api.getVisitHouseRentList(rentUid, p, SIZE));
    }

    @AsyncMethod(methodType = atom)
    public void getVisitHouseRentListMore(String rentUid) {
        more(SIZE, p -> api.getVisitHouseRentList(rentUid, p, SIZE));
    }

    @AsyncMethod(methodType = atom)
    public void getSaleHouseList() {
        first(SIZE, p -> api.getSaleHouseList(p, SIZE));
    }

    @AsyncMethod(methodType = atom)
    public void getSaleHouseListMore() {
        more(SIZE, p -> api.getSaleHouseList(p, SIZE));
    }

    @AsyncMethod
    public void anonymousCallId(String callId) {
        try {
            // As with the delete, anonymousCallFinish goes out only when the request returns
            // without an exception.
            api.anonymousCallId(callId);
            sendMessage("anonymousCallFinish");
        } catch (Exception e) {
            handleException(e);
        }
    }
}
