/*
 * Exercises the account's personal lists: favourites and history, viewing appointments, buy
 * demands, notifications and houses put up for sale. Each list is opened through NavigateManager
 * from a bare host activity. Tests seed data through the EallApi that login returns and wait for
 * row counts. They lay lists out tall enough to reach the end so the next page loads, then follow
 * row clicks into detail, visit, agent, trade and chat screens. The price-change test also has a
 * separate XMPP connection for the agent, which receives the chat message the app sends.
 */
package com.dalmevio.chow.ui;

import static com.dalmevio.chow.TestApp.await;
import static com.dalmevio.chow.TestApp.count;
import static com.dalmevio.chow.TestApp.layOut;
import static com.dalmevio.chow.TestApp.listHouse;
import static com.dalmevio.chow.TestApp.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.im.ImPeers;
import com.dalmevio.chow.entity.RecentlyTypeEntity;
import com.dalmevio.chow.entity.SaleHouseAgentInfo;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.adapter.NewHouseSaleGridAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.fragment.NotificationFragment;

import chowstub.StubServer;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest {
    /**
     * Rebuilt before each test. NavigateManager calls start screens from it, and opened pops the
     * latest of those starts.
     */
    private Activity main;

    @Before
    public void setUp() {
        TestApp.reset();
        main = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A list laid out this tall shows every row (reaching its end). */
    private static final int ALL_ROWS = 50000;

    /** The screen the last NavigateManager call on main opened. */
    private <A extends Activity> A opened(Class<A> type) {
        // getNextStartedActivity pops the intent, so each call consumes one start.
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The list of a history screen's tab. */
    private static ListView tab(HistoryListActivity screen, int index) {
        // The history screen's first fragment holds a ViewPager. Its pages are child fragments
        // tagged android:switcher:<pager id>:<index>, the tags FragmentPagerAdapter gives its
        // pages.
        Fragment tabs = screen.getSupportFragmentManager().getFragments().get(0);
        return (ListView) tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpagerId + ":" + index)
                .getView().findViewById(R.id.pull_list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void favouritesPageOnAndHistoryTakesTheReturnedEntity() {
        EallApi api = login();
        // 31 favourites: the first page shows 30, and laying out every row reaches the end and
        // loads the last one.
        for (int i = 0; i < 31; i++) {
            api.AddSecondHouseFavorite(listHouse(api, "汤臣一品", "80", "300"));
        }
        NavigateManager.gotoHistoryList(main, new RecentlyTypeEntity("我的关注", RecentlyTypeEntity.HOUSE_FAVOURITE_TYPE));
        HistoryListActivity screen = opened(HistoryListActivity.class);
        assertEquals("我的关注", screen.getSupportActionBar().getTitle().toString());
        ListView favourites = tab(screen, 0);
        await(() -> count(favourites) == 30);
        layOut(favourites, ALL_ROWS);
        await(() -> count(favourites) == 31);

        // Fetching two buy details records them as viewed. History lists the newer S1002 first, so
        // S1001 is at position 1.
        api.getBuyDetail("S1001");
        api.getBuyDetail("S1002");
        NavigateManager.gotoHistoryList(main, new RecentlyTypeEntity("浏览历史", RecentlyTypeEntity.HOUSE_HISTORY_TYPE));
        HistoryListActivity history = opened(HistoryListActivity.class);
        ListView list = tab(history, 0);
        await(() -> count(list) == 2);
        // The entity is kept so it can be handed back as the detail's result.
        Object viewed = ((HouseListAdapter.HouseItem) list.getItemAtPosition(1)).getEntity();
        list.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult detail = shadowOf(history).getNextStartedActivityForResult();
        assertEquals("S1001", detail.intent.getStringExtra("uid"));
        // A RESULT_OK carrying the viewed entity moves that house to the top: S1001 goes from
        // position 1 to position 0.
        shadowOf(history).receiveResult(detail.intent, Activity.RESULT_OK, new Intent().putExtra("entity", (SaleHouseListEntity) viewed));
        assertEquals("S1001", ((HouseListAdapter.HouseItem) list.getItemAtPosition(0)).getUid());
    }

    @Test
    public void appointmentRowOpensItsHouse() {
        // One booked viewing gives the appointments list its single row.
        login().AddReservationSeeHouse("S1003");
        NavigateManager.goToMyLookAtHouseActivity(main);
        MyLookAtHouseActivity screen = opened(MyLookAtHouseActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.pull_list);
        await(() -> count(list) == 1);
        list.performItemClick(null, 0, 0);
        assertEquals("S1003", shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("uid"));
    }

    @Test
    public void buyDemandDeletedAfterThePrompt() {
        login().buyHouseByCustomer("6", "上海", "浦东", "汤臣一品", "3室", "800");
        NavigateManager.goToHousePurchaseListActivity(main);
        HousePurchaseListActivity screen = opened(HousePurchaseListActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.pull_list);
        await(() -> count(list) == 1);
        // layOut returns the list, so the first row can be read. The row's first child is the
        // summary text and its second is the swipe menu.
        ViewGroup row = (ViewGroup) layOut(list, ALL_ROWS).getChildAt(0);
        assertEquals("浦东 3室 800万", ((TextView) row.getChildAt(0)).getText().toString()); // region, rooms, price
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick(); // the swipe menu's delete
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After deleting, the list is empty and the loading text shows the empty message.
        await(() -> count(list) == 0 && "暂无求购信息".equals(text(screen, R.id.loading_text)));
    }

    @Test
    public void notificationsPageOnAndAreEmptyWhenLoggedOut() {
        EallApi api = login(); // the welcome notification
        // 20 notices plus the welcome one make 21: the first page shows 20, and reaching the end
        // loads the last.
        for (int i = 0; i < 20; i++) {
            api.buyHouseByCustomer("6", "上海", "浦东", "汤臣一品", "3室", "800");
        }
        NavigateManager.gotoNotificationActivity(main);
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ListView list = (ListView) screen.get().findViewById(R.id.pull_list);
        await(() -> count(list) == 20);
        layOut(list, ALL_ROWS);
        await(() -> count(list) == 21);
        // Destroyed before the logged-out screen is built.
        screen.destroy();

        UrlManager.cleanUpToken();
        screen = Robolectric.buildActivity(NotificationActivity.class).setup();
        // The refresh is started through the fragment itself rather than a pull gesture.
        NotificationFragment.getInstance().onRefreshStarted(null);
        Activity loggedOut = screen.get();
        await(() -> "暂无通知".equals(text(loggedOut, R.id.loading_text)));
        screen.destroy();
    }

    @Test
    public void visitNotificationOpensTheVisitAndItsAgent() {
        // The booking adds a visit notice next to the welcome one; row 0 is the visit notice.
        login().AddReservationSeeHouse("S1001");
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class).setup();
        ListView list = (ListView) screen.get().findViewById(R.id.pull_list);
        await(() -> count(list) == 2);
        layOut(list, ALL_ROWS).getChildAt(0).performClick();
        Intent started = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        screen.destroy();
        // The visit screen is built from the intent the notification row started.
        VisitDetailActivity visit = Robolectric.buildActivity(VisitDetailActivity.class, started).setup().get();
        await(() -> "王磊".equals(text(visit, R.id.hv_user_name)));
        visit.findViewById(R.id.iv_agent_head).performClick();
        AgentInfoActivity agent = Robolectric.buildActivity(AgentInfoActivity.class,
                shadowOf(visit).getNextStartedActivity()).setup().get();
        // The agent screen's single TextView must begin with the agent's name.
        await(() -> content(agent).startsWith("王磊"));
    }

    /** The text of a screen whose content view is one TextView. */
    private static String content(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void saleHousesShowARowPerStatusWithItsButtons() {
        EallApi api = login();
        // Two listed houses: one with status 5 and one with status -2.
        StubServer.setSaleStatus(listHouse(api, "汤臣一品", "80", "300"), 5);
        String reported = listHouse(api, "汤臣一品", "80", "300");
        StubServer.setSaleStatus(reported, -2); // a view type a ListView refuses unless mapped
        NavigateManager.gotoHouseSaleList(main);
        HouseSaleListActivity screen = opened(HouseSaleListActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.pull_list);
        await(() -> count(list) == 2);
        layOut(list, ALL_ROWS);
        // Row 0 is the house with status -2, and its detail button opens that house.
        list.getChildAt(0).findViewById(R.id.s_detail).performClick();
        assertEquals(reported, shadowOf(screen).getNextStartedActivity().getStringExtra("uid"));
        // Row 1 is the status-5 house, labelled 已成交, and its trading button opens
        // TransactionDetailActivity.
        assertEquals("已成交", text(list.getChildAt(1), R.id.s_status));
        list.getChildAt(1).findViewById(R.id.s_trading).performClick();
        TransactionDetailActivity trade = opened(TransactionDetailActivity.class);
        await(() -> "未签合同".equals(content(trade)));
    }

    /**
     * A status-1 row with the given agent, which may be null, and empty survey lists, which is
     * enough for the adapter to bind it.
     */
    private static SaleHouseEntityV27 saleRow(SaleHouseAgentInfo agent) {
        SaleHouseEntityV27 row = new SaleHouseEntityV27();
        row.setStatus(1);
        row.setAgent_info(agent);
        row.setTodo_survey_list(new ArrayList<SaleHouseAgentInfo>());
        row.setDone_survey_list(new ArrayList<SaleHouseAgentInfo>());
        return row;
    }

    @Test
    public void saleRowReusedForAHouseWithoutAgentKeepsNoneOfTheLastOnes() {
        SaleHouseAgentInfo agent = new SaleHouseAgentInfo();
        agent.setId("A001");
        agent.setUser_name("王磊");
        agent.setIm("agent_a001");
        NewHouseSaleGridAdapter adapter = new NewHouseSaleGridAdapter(main);
        adapter.setData(Arrays.asList(saleRow(agent), saleRow(null)));
        ListView parent = new ListView(main);
        // Binds row 1 into the view made for row 0, as a ListView recycles views, so anything left
        // over from the agent row would show.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals("", text(row, R.id.s_agent));
        // Clicking agent, chat or price change on the agentless row must start nothing.
        for (int id : new int[]{R.id.s_agent, R.id.s_chat, R.id.s_alter_price}) {
            row.findViewById(id).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void priceChangeSendsTheHouseCardWithTheNewPriceToTheAgent() throws Exception {
        EallApi api = login();
        ImPeers.loginApp();
        StubServer.setSaleStatus(listHouse(api, "汤臣一品", "80", "300"), 1); // not surveyed yet: price change offered
        NavigateManager.gotoHouseSaleList(main);
        HouseSaleListActivity screen = opened(HouseSaleListActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.pull_list);
        await(() -> count(list) == 1);
        layOut(list, ALL_ROWS);
        list.getChildAt(0).findViewById(R.id.s_alter_price).performClick();
        Activity alter = Robolectric.buildActivity(SaleHouseAlterPriceActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) alter.findViewById(R.id.et_price)).setText("280");
        alter.findViewById(R.id.btn_submit).performClick();
        // Submitting starts ChatActivity with the agent, built here from that intent.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(alter).getNextStartedActivity()).setup().get();
        XMPPConnection agent = ImPeers.agent();
        try {
            // The collector is created before the click so the message cannot arrive unseen.
            // nextResult waits up to 5000 ms for it.
            PacketCollector inbox = agent.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
            chat.findViewById(R.id.chat_house).performClick();
            Message got = (Message) inbox.nextResult(5000);
            // The body is JSON whose text field holds the house card line with the new price.
            assertEquals("王磊: 你好,我要将汤臣一品 80㎡挂牌价改为280万元", new JSONObject(got.getBody()).getString("text"));
        } finally {
            // Disconnected in finally, so the agent's connection closes even when the assertion
            // fails.
            agent.disconnect();
        }
    }
}
