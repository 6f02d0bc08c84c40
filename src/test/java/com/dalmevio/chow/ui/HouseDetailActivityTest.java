/*
 * Drives the buy, rent and new house detail screens the way the app opens them: through
 * NavigateManager or through a list fragment's item click, against StubServer. Each test builds a
 * host, pops the intent the host started and builds the detail from it with open. It then checks
 * the title, the favourite label and the agent rows, and follows clicks into the screens they lead
 * to. A favourite change travels back to its list through the detail's result intent. Agent
 * actions open LoginActivity when no one is logged in.
 */
package com.dalmevio.chow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.entity.HouseNewDetailEntity;
import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.fragment.SecondHouseHistoryFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HouseDetailActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /** Opens the detail the way a list fragment does; returns the started screen once loaded. */
    private static <A extends BaseHouseDetailActivity> A open(Class<A> type, Intent intent) {
        // setup() only starts loading; the wait below decides when the screen is ready.
        A detail = Robolectric.buildActivity(type, intent).setup().get();
        // A loaded detail shows its favourite button, while a detail for an unknown house finishes
        // instead. Waiting on either condition keeps unknownHouseFinishes from waiting forever.
        TestApp.await(() -> detail.findViewById(R.id.detail_favourite).getVisibility() == View.VISIBLE || detail.isFinishing());
        return detail;
    }

    /**
     * Adds the fragment to a bare FragmentActivity's content and runs the transaction at once, so
     * the fragment's view exists when this returns. Activities the fragment starts are recorded on
     * this host.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String title(Activity detail) {
        // The title view is a group whose first child holds the house name.
        return ((TextView) ((ViewGroup) detail.findViewById(R.id.detail_title)).getChildAt(0)).getText().toString();
    }

    @Test
    public void favouriteUndoneInBuyDetailLeavesTheFavouritesList() {
        // Logs in and favourites only S1002, so the favourites list awaited below has exactly one
        // row.
        TestApp.login().AddSecondHouseFavorite("S1002");
        SecondHouseHistoryFragment list = SecondHouseHistoryFragment.getInstance(new RecentlyTypeContentEntity(3));
        FragmentActivity host = host(list);
        ListView rows = (ListView) list.getView().findViewById(R.id.pull_list);
        TestApp.await(() -> TestApp.count(rows) == 1);
        // Clicking row 0 makes the fragment start the buy detail for a result, and the host
        // records that start.
        list.onItemClick(rows, null, 0, 0);

        // The intent is kept so the detail's result can be routed back under the same request.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        HouseBuyDetailActivity detail = open(HouseBuyDetailActivity.class, started.intent);
        assertEquals("仁恒滨江园", title(detail));
        // A favourited house shows the unfavourite label. Clicking it calls the server, and the
        // label turns to 收藏 only once that returns.
        assertEquals("取消收藏", text(detail.findViewById(R.id.detail_favourite)));
        detail.findViewById(R.id.detail_favourite).performClick();
        TestApp.await(() -> "收藏".equals(text(detail.findViewById(R.id.detail_favourite))));

        // Undoing the favourite sets RESULT_OK. receiveResult passes the detail's result intent
        // through the host to the fragment, which must then drop the row, leaving zero.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(0, TestApp.rows(rows).getCount());
    }

    @Test
    public void unknownHouseFinishes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // S9999 is not a house StubServer knows, so the detail finishes instead of showing.
        NavigateManager.gotoHouseBuyDetailActivity(host, "S9999");
        assertTrue(open(HouseBuyDetailActivity.class, shadowOf(host).getNextStartedActivity()).isFinishing());
    }

    @Test
    public void rentDetailShowsTitleAndAgentRows() {
        // A plain fragment is enough to start the rent detail for a result; the started intent is
        // recorded on its host.
        Fragment list = new Fragment();
        FragmentActivity host = host(list);
        NavigateManager.gotoHouseRentDetailActivityFromFragment(list, "R3001");
        HouseRentDetailActivity detail = open(HouseRentDetailActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        assertEquals("仁恒滨江园", title(detail));
        ViewGroup agents = (ViewGroup) detail.findViewById(R.id.detail_agents);
        // R3001 has exactly one agent row.
        assertEquals(1, agents.getChildCount());
        assertEquals("王磊", text(agents.getChildAt(0).findViewById(R.id.agent_name)));
    }

    @Test
    public void newHouseDetailShowsProject() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigateManager.gotoHouseNewDetailActivity(host, "N7001");
        HouseNewDetailActivity detail = open(HouseNewDetailActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("前滩晶耀名邸", title(detail));
        // Without a login, the new house shows the plain 收藏 label.
        assertEquals("收藏", text(detail.findViewById(R.id.detail_favourite)));
    }

    @Test
    public void shareThenVisitedAgentsHideCallWarnsUntilTickedAndMessageOpensChat() {
        TestApp.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigateManager.gotoHouseBuyDetailActivity(host, "S1001");
        HouseBuyDetailActivity detail = open(HouseBuyDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // Sharing reveals the bottom action grid.
        detail.findViewById(R.id.detail_share).performClick();
        assertTrue(detail.findViewById(R.id.gv_bottom_action).isShown());
        // The visited link starts VisitedAgentsActivity, built here from the popped intent;
        // S1001's list has two agents.
        detail.findViewById(R.id.detail_visited).performClick();
        VisitedAgentsActivity agents = Robolectric.buildActivity(VisitedAgentsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TestApp.await(() -> agents.adapter.getCount() == 2);
        View row = agents.adapter.getView(0, null, null);
        // The message shown once a hidden call has been placed.
        String done = agents.getString(R.string.message_dialog_suc_hid_call);

        // The first call opens a warning whose view starts with a checkbox. Ticking it and
        // confirming places the call, and the done message follows.
        row.findViewWithTag("tag_call_agent").performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) ((ViewGroup) shadowOf(warning).getView()).getChildAt(0)).setChecked(true);
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> done.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // After the reset, a second call must go straight to the done message with no warning,
        // because the tick was remembered.
        ShadowAlertDialog.reset();
        row.findViewWithTag("tag_call_agent").performClick();
        TestApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(done, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Messaging opens ChatActivity with the agent's id and the house the list was opened for.
        row.findViewWithTag("tag_message_agent").performClick();
        Intent chat = shadowOf(agents).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("A001", chat.getStringExtra("agent_id"));
        assertEquals("S1001", chat.getStringExtra("house_id"));
    }

    @Test
    public void rentAgentMessagesCarryTheRentHouse() {
        TestApp.login();
        // The rent detail can also be opened directly with just a uid extra.
        HouseRentDetailActivity detail = open(HouseRentDetailActivity.class, new Intent().putExtra("uid", "R3001"));
        ((ViewGroup) detail.findViewById(R.id.detail_agents)).getChildAt(0).findViewWithTag("tag_message_agent").performClick();
        assertEquals("R3001", shadowOf(detail).getNextStartedActivity().getStringExtra("house_id"));
        detail.findViewById(R.id.detail_visited).performClick();
        VisitHouseRentActivity visits = Robolectric.buildActivity(VisitHouseRentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TestApp.await(() -> visits.adapter.getCount() > 0);
        visits.adapter.getView(0, null, null).findViewWithTag("tag_message_agent").performClick();
        assertEquals("R3001", shadowOf(visits).getNextStartedActivity().getStringExtra("house_id"));
    }

    @Test
    public void loggedOutAgentRowOpensLogin() {
        // No login in this test, so agent actions must ask for one.
        HouseRentDetailActivity detail = open(HouseRentDetailActivity.class,
                new Intent().putExtra("uid", "R3001"));
        View row = ((ViewGroup) detail.findViewById(R.id.detail_agents)).getChildAt(0);
        // Each click's intent is popped inside the loop, so every action is checked on its own
        // start.
        for (String tag : new String[]{"tag_call_agent", "tag_message_agent"}) {
            row.findViewWithTag(tag).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aNewHouseFeeGivenAsTextShowsAsSent() {
        HouseNewDetailEntity detail = new HouseNewDetailEntity();
        detail.setProperty_fee("12元/㎡/月"); // as the server sends it
        // The activity is built without setup only to supply a context. A fee sent as text is
        // returned unchanged.
        assertEquals("12元/㎡/月", detail.getPropertyFeeText(Robolectric.buildActivity(Activity.class).get()));
    }
}
