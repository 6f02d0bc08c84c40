/*
 * Tests NewMainEntryActivity, the main screen with check-box tabs, an end drawer and a
 * RecyclerView home list, as started through TestApp.main. Each test resets state and seeds
 * preferences or StubServer data. It then starts the screen and drives tabs, back presses, new
 * intents, dialogs and list clicks. Where the screen posts delayed work, the main looper is run by
 * hand. The controller field keeps the lifecycle handle so that a test can deliver new intents or
 * stop and restart the screen. The helpers report which fragment is visible and which view type
 * ends the home list.
 */
package com.dalmevio.chow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.ui.fragment.MainChatFragment;
import com.dalmevio.chow.ui.fragment.MainHomeFragment;
import com.dalmevio.chow.ui.fragment.MainSearchFragment;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.widget.dialog.MarketScorePopDialog;
import com.dalmevio.chow.widget.dialog.SucEnterDialog;

import de.devland.esperandro.Esperandro;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen as the splash's tap opens it, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Replaced on every start, so newIntent and the pause, stop and destroy calls reach the
     * current screen.
     */
    private ActivityController<NewMainEntryActivity> controller;

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private NewMainEntryActivity start(Intent extras) {
        controller = TestApp.main(extras);
        return controller.get();
    }

    private static DefaultSharePrefrence prefs() {
        return Esperandro.getPreferences(DefaultSharePrefrence.class, RuntimeEnvironment.getApplication());
    }

    /**
     * True when some fragment of the type is present and not hidden. Fragments of other tabs can
     * stay in the manager, so presence alone would not tell which tab is showing.
     */
    private static boolean shown(NewMainEntryActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }

    private static boolean back(NewMainEntryActivity a) {
        // Sends only the key-down of a back press. The return value tells whether the screen
        // consumed it.
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static RecyclerView home(NewMainEntryActivity a) {
        return (RecyclerView) a.findViewById(R.id.main_layout);
    }

    private static int lastType(RecyclerView list) {
        // The home list fills in stages, so tests wait on the last row's view type reaching a
        // given value rather than on a row count.
        return list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void tabsKeepOneCheckedAndBackReturnsHomeThenFinishes() {
        NewMainEntryActivity a = start(null);
        CheckBox home = (CheckBox) a.findViewById(R.id.home);
        CheckBox search = (CheckBox) a.findViewById(R.id.search);
        search.performClick();
        search.performClick(); // unchecking the current tab keeps it
        // Runs whatever the clicks posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isChecked());
        assertFalse(home.isChecked());
        assertTrue(shown(a, MainSearchFragment.class));
        assertFalse(shown(a, MainHomeFragment.class));

        // From another tab, back is consumed and returns to home without finishing.
        assertTrue(back(a));
        assertTrue(home.isChecked());
        assertFalse(search.isChecked());
        assertFalse(a.isFinishing());
        // From home, back finishes the screen, but only after the slide duration. The looper is
        // therefore advanced by exactly that resource value before the check.
        back(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                a.getResources().getInteger(R.integer.slide_duration_time_normal)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawerOpensFromTheEndAndItsEntriesOpenNoDisturbAndLogin() {
        // Saved quiet hours that NoDisturbActivity must display unchanged.
        prefs().no_disturb("23:00-07:00");
        NewMainEntryActivity a = start(null);
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        a.findViewById(R.id.me).performClick();
        for (int i = 0; i < 20; i++) { // nothing draws here: run the slide by hand
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // computeScroll steps the drawer's scroller, which a drawn frame would otherwise do.
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        assertTrue(a.findViewById(R.id.profile_image).getScaleX() > 0); // follows the slide
        // Logged out, the history entry stays hidden; countsShowBadgeAndBlacklistEntry checks the
        // logged-in case.
        assertEquals(View.GONE, a.findViewById(R.id.tv_history).getVisibility());
        a.findViewById(R.id.tv_no_disturb).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(NoDisturbActivity.class.getName(), started.getComponent().getClassName());
        Activity noDisturb = Robolectric.buildActivity(NoDisturbActivity.class, started).setup().get();
        assertEquals("23:00-07:00", ((TextView) noDisturb.findViewById(R.id.tv_no_disturb)).getText().toString());
        a.findViewById(R.id.tv_login_or_register).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushLaunchOpensChatTabAndNotificationsAndNewIntentShowsLoginDialog() {
        // A launch marked as coming from push selects the chat tab and also starts
        // NotificationActivity.
        Intent push = new Intent().putExtra("from", "push");
        NewMainEntryActivity a = start(push);
        assertTrue(((CheckBox) a.findViewById(R.id.chat)).isChecked());
        assertTrue(shown(a, MainChatFragment.class));
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Delivered through onNewIntent: a restart with dialogType 1 returns to the home tab and
        // shows SucEnterDialog. The screen also writes -1 back as dialogType in its own intent.
        controller.newIntent(new Intent(a, NewMainEntryActivity.class).putExtra("actionType", "restart")
                .putExtra("dialogType", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) a.findViewById(R.id.home)).isChecked());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SucEnterDialog);
        assertEquals(-1, a.getIntent().getIntExtra("dialogType", 0));
    }

    @Test
    public void countsShowBadgeAndBlacklistEntry() {
        EallApi api = TestApp.login();
        // A blocked agent gives the drawer a blacklist entry to show.
        api.setBlocked("A001", 1);
        api.AddReservationSeeHouse("S1001"); // the server notifies the reservation: one unread notice
        NewMainEntryActivity a = start(null);
        // The blacklist entry and the unread badge come from separate responses, so the wait
        // covers both.
        TestApp.await(() -> a.findViewById(R.id.tv_blacklist).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.iv_chat_unread).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_history).getVisibility());
    }

    @Test
    public void ratingPromptOnSecondCountedResumeAndRateResetsCounters() {
        // Seeded so that this start's resume raises enter_main_page_count from 1 to 2 while
        // user_app_count is 10, which brings up MarketScorePopDialog.
        prefs().user_app_count(10);
        prefs().enter_main_page_count(1);
        start(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MarketScorePopDialog);
        assertEquals(2, prefs().enter_main_page_count());

        // The dialog's layout is the first child of its content, and child 1 of that layout is the
        // rate button.
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick(); // rate: no market app here
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
        // After rating, both counters are set to -2.
        assertEquals(-2, prefs().user_app_count());
        assertEquals(-2, prefs().enter_main_page_count());
    }

    @Test
    public void startsAfterTheFirstLoginCountToTheRatingPrompt() {
        NewMainEntryActivity a = start(null);
        controller.newIntent(new Intent(a, NewMainEntryActivity.class).putExtra("dialogType", 1)); // the login's return
        // Destroying after each pass makes the next start behave like a fresh launch.
        controller.pause().stop().destroy();
        for (int n = 2; n <= 10; n++) { // the login's start was the first
            start(null);
            controller.pause().resume();
            // The prompt must appear exactly at start 10. That start also has an extra pause and
            // resume, so those extra resumes must not add to the count.
            assertEquals("start " + n, n == 10, ShadowDialog.getLatestDialog() instanceof MarketScorePopDialog);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void hideCallWarnsUntilNotRemindedThenCallsDirectly() {
        NewMainEntryActivity a = start(null);
        // Called directly; the same warning flow serves the house screens' agent rows.
        a.hideCall("A001");
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.title_dialog_hide_call), shadowOf(warning).getTitle());
        ((CheckBox) ((ViewGroup) shadowOf(warning).getView()).getChildAt(0)).setChecked(true);
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a dialog other than the warning, which is the done message.
        TestApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != warning);
        assertEquals(a.getString(R.string.message_dialog_suc_hid_call),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Once not-remind is ticked, a later hideCall skips the warning and shows the done
        // message.
        ShadowAlertDialog.reset();
        a.hideCall("A001");
        TestApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(a.getString(R.string.message_dialog_suc_hid_call),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void agentRowsMessageOrCallAndABlockedAgentIsUnblockedFirst() {
        EallApi api = TestApp.login();
        NewMainEntryActivity a = start(null);
        RecyclerView list = home(a);
        // The first tab's rows are in once the last type is 7. Scrolling binds position 4, whose
        // view tagged agent switches the tab; rows from that tab end with type 6.
        TestApp.await(() -> lastType(list) == 7);
        list.scrollBy(0, 400);
        list.findViewHolderForAdapterPosition(4).itemView.findViewWithTag("agent").performClick();
        TestApp.await(() -> lastType(list) == 6);
        // Position 5 is the first agent row of the new tab.
        View row = list.findViewHolderForAdapterPosition(5).itemView;

        row.findViewById(R.id.tv_im_private).performClick(); // 170: the chat
        // The chat opens later, so the intent is peeked at while waiting and popped only for the
        // check.
        TestApp.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.tv_im_phone).performClick(); // 171: the hidden call's warning
        TestApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.title_dialog_hide_call), shadowOf(warning).getTitle());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the call is placed by the agent's IM name
        TestApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != warning);
        assertEquals(a.getString(R.string.message_dialog_suc_hid_call),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        ShadowAlertDialog.reset();
        // Blocking A001 after the row shows means messaging first asks to unblock. Confirming
        // empties the blacklist on the server and then opens the chat.
        api.setBlocked("A001", 1);
        row.findViewById(R.id.tv_im_private).performClick();
        TestApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(a.getString(R.string.framework_blacklist_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(api.getBlacklist().isEmpty());
    }

    /** The calculator that the Beijing home's calculator grid opens at the position. */
    private Activity calculator(int position) {
        // City id 2 is the selection whose home carries the calculator entry.
        SpUtil.setSelectCity(RuntimeEnvironment.getApplication(), new City("北京", "2"));
        NewMainEntryActivity a = start(null);
        TestApp.await(() -> lastType(home(a)) == 7); // the header shows the city
        GridView grid = (GridView) a.findViewById(R.id.calculator_grid);
        a.findViewById(R.id.calculator_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the grid shows after 100 ms
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The class built below is chosen here by position: 0 gives CalculatorActivity, any other
        // position gives TaxCalculatorActivity.
        grid.performItemClick(null, position, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        Class<? extends Activity> type = position == 0 ? CalculatorActivity.class : TaxCalculatorActivity.class;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The calculator's result with its fields typed in, in order. */
    private static String result(Activity calculator, String... input) {
        // The form is the content's first child. Its EditText children take input[0], input[1] and
        // so on in layout order. The result is read straight after typing, so the screen must
        // recompute on each text change. Passing fewer inputs than fields throws
        // ArrayIndexOutOfBoundsException.
        ViewGroup form = (ViewGroup) ((ViewGroup) calculator.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0, field = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText) {
                ((EditText) form.getChildAt(i)).setText(input[field++]);
            }
        }
        return ((TextView) calculator.findViewById(R.id.tv_calculator_result)).getText().toString();
    }

    @Test
    public void calculatorsComputeLoanAndDeedTax() {
        Activity loan = calculator(0);
        // Inputs are amount, years and rate. The figures agree with equal monthly instalments on
        // 1,000,000 over 360 months at 4.9%/12 a month: 5307.27 a month, and 360 × 5307.27 −
        // 1,000,000 ≈ 910616 in interest.
        assertEquals("每月还款 5307.27 元\n总利息 910616.19 元", result(loan, "100", "30", "4.9"));
        assertEquals("每月还款 1954.38 元\n总利息 34525.67 元", result(loan, "20", "10", "3.25"));
        // With the rate left empty, the result text is empty.
        assertEquals("", result(loan, "20", "10", ""));
        Activity tax = calculator(1);
        // 300 and 90 give 1% of 3,000,000 as tax, and 90.5 gives 1.5%. An area of 90 therefore
        // falls in the lower band, and the total adds the tax to the price.
        assertEquals("契税 30000.00 元\n合计 3030000.00 元", result(tax, "300", "90"));
        assertEquals("契税 45000.00 元\n合计 3045000.00 元", result(tax, "300", "90.5"));
    }

    @Test
    public void aTabChangeReportsOnlyRowsTheListHas() {
        RecyclerView list = home(start(null));
        TestApp.await(() -> lastType(list) == 7);
        list.scrollBy(0, 400);
        // Largest amount by which any change notice ran past the list's current end. It must stay
        // 0.
        int[] past = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                // start + count − itemCount: a change of 5 rows from position 5 on an 8-row list
                // gives 5 + 5 − 8 = 2.
                past[0] = Math.max(past[0], start + count - list.getAdapter().getItemCount());
            }
        });
        list.findViewHolderForAdapterPosition(4).itemView.findViewWithTag("agent").performClick();
        TestApp.await(() -> lastType(list) == 6);
        assertEquals(0, past[0]);
    }

    @Test
    public void homeConfigBuildsTabsAndFallsBackForAnUnservedCity() {
        RecyclerView list = home(start(null));
        TestApp.await(() -> lastType(list) == 7); // first tab (second-hand) rows after the header rows
        // With the first tab shown, position 4 has view type 4.
        assertEquals(4, list.getAdapter().getItemViewType(4));

        // City id 999 gets the fallback home: 5 rows and a city grid of 3 entries.
        SpUtil.setSelectCity(RuntimeEnvironment.getApplication(), new City("火星", "999"));
        NewMainEntryActivity b = start(null);
        RecyclerView fallback = home(b);
        TestApp.await(() -> fallback.getAdapter().getItemViewType(3) == 3);
        assertEquals(5, fallback.getAdapter().getItemCount());
        assertEquals(3, ((GridView) b.findViewById(R.id.city_grid)).getAdapter().getCount());

        // a home opened for a served city gets that city's config, whatever the saved selection
        MainHomeFragment served = new MainHomeFragment();
        Bundle args = new Bundle();
        // The home's inputCity argument wins over the saved selection, which is still id 999 here.
        args.putSerializable("inputCity", SpUtil.getDefaultCity());
        served.setArguments(args);
        b.getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, served).commit();
        b.getSupportFragmentManager().executePendingTransactions();
        RecyclerView servedList = (RecyclerView) served.getView().findViewById(R.id.main_layout);
        TestApp.await(() -> servedList.getAdapter().getItemCount() > 5 && lastType(servedList) == 7);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recommendationTabLoadsMoreUntilNoMoreFooter() {
        // StubServer's sales, keyed by uid, taken from its internal state.
        Map<String, JSONObject> sales = (Map<String, JSONObject>) TestApp.state(TestApp.state(null, "store"), "sales");
        for (int i = 0; i < 18; i++) { // 4 seeded + 18 = one full page of 20 and 2 more
            // Each copy gets its own uid, S1910 to S1927, so the server lists 18 more houses.
            JSONObject copy = (JSONObject) sales.get("S1001").clone();
            copy.put("uid", "S19" + (10 + i));
            sales.put(copy.getString("uid"), copy);
        }
        RecyclerView list = home(start(null));
        // 5 header rows, the first page of 20 and the loading footer, whose view type is 203.
        TestApp.await(() -> list.getAdapter().getItemCount() == 5 + 20 + 1 && lastType(list) == 203);
        // a person scrolls down to the loading footer once; the short page comes with the no-more footer
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        TestApp.await(() -> {
            // Scrolls only while the loading footer is the last row and position 25 is not yet in
            // view. The loop stops once the no-more footer, type 201, ends the list.
            if (lastType(list) == 203 && rows.findLastVisibleItemPosition() < 25) {
                list.scrollBy(0, 300);
            }
            return lastType(list) == 201;
        });
        assertEquals(201, lastType(list));
        // 5 header rows, 22 houses and one footer.
        assertEquals(5 + 22 + 1, list.getAdapter().getItemCount());
    }
}
