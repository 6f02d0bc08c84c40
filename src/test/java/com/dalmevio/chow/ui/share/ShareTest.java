/*
 * Tests the share panel filled from ShareManager data and its message way, which hands text to the
 * SMS app. It also covers the Weibo editor's send path and the analytics events stored and
 * uploaded by EallMobclickAgent. Panels are shown on a host activity; grid finds the panel added
 * last, and tap clicks one of its cells and returns the intent that cell started. In these tests
 * cell 5 is the message way and cell 2 the Weibo way. The event test points uploads at the stub
 * server through the chow.stats_url property, which tearDown clears.
 */
package com.dalmevio.chow.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.event.analyse.EallMobclickAgent;
import com.dalmevio.chow.im.db.EventEntity;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.WeiboActivity;
import com.dalmevio.chow.ui.listener.ShareItemClickListener;
import com.dalmevio.chow.ui.share.detail.ErpHouseDetailShareImpl;
import com.dalmevio.chow.ui.share.detail.ValuationHouseShareImpl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.ui.share.view.ShareAdapter;
import com.dalmevio.chow.ui.share.way.MessageShareImpl;
import com.dalmevio.chow.views.IDetailValuatePriceAutoEntity;

import chowstub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The share panel and its ways, the Weibo editor and the analytics events. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("chow.stats_url");
    }

    /** The grid of the panel shown last (the main screen has a market panel too). */
    private static GridView grid(Activity a) {
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        // Panels are added as children of the content view, so its last child is the one shown
        // most recently.
        return (GridView) content.getChildAt(content.getChildCount() - 1).findViewById(R.id.gv_bottom_action);
    }

    /** Taps the panel's cell and returns the intent the way started. */
    private static Intent tap(Activity a, int position) {
        grid(a).performItemClick(null, position, position);
        // Takes the intent out of the started queue, so each tap returns its own way's intent.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void drawerShareShowsSixWaysAndMessageHandsTextToSms() {
        NewMainEntryActivity a = TestApp.main(null).get();
        a.findViewById(R.id.tv_share_app).performClick();
        GridView grid = grid(a);
        assertTrue(grid.isShown());
        // Six ways; position 5, the message way, builds an ACTION_SENDTO to smsto: with the text
        // in sms_body.
        assertEquals(6, grid.getAdapter().getCount());
        Intent sms = tap(a, 5);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        // The share text's "。" becomes "..." in the body, and the app link is appended at the end.
        assertTrue(body, body.startsWith(a.getString(R.string.share_app_content).replace("。", "...")));
        assertTrue(body, body.endsWith(a.getString(R.string.share_app_url)));
    }

    @Test
    public void weiboRefusesEmptyTextThenSendsAndFinishes() {
        NewMainEntryActivity a = TestApp.main(null).get();
        a.findViewById(R.id.tv_share_app).performClick();
        // The intent from cell 2 is turned into a real WeiboActivity, which is prefilled with the
        // share text.
        WeiboActivity w = Robolectric.buildActivity(WeiboActivity.class, tap(a, 2)).setup().get();
        EditText edit = (EditText) w.findViewById(R.id.et_content);
        assertTrue(edit.getText().toString().startsWith(a.getString(R.string.share_app_content).replace("。", "...")));
        edit.setText("  ");
        // Spaces count toward the counter: two typed spaces leave 138.
        assertEquals("138", ((TextView) w.findViewById(R.id.tv_limit)).getText().toString());
        // Blank text is not refused on the device; it goes to the server, whose error is shown as
        // a toast while the editor stays open.
        shadowOf(w).clickMenuItem(R.id.action_send);
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("缺少参数 content", ShadowToast.getTextOfLatestToast()); // the server's refusal
        assertFalse(w.isFinishing());
        edit.setText("好房");
        shadowOf(w).clickMenuItem(R.id.action_send);
        // After a successful send the editor finishes and the success message is the latest toast.
        TestApp.await(w::isFinishing);
        assertEquals(w.getString(R.string.msg_suc_share), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickAndScreenStoredThenClosedOnesUploadedAndRemoved() {
        // Uploads go to the stub server so the number of events sent can be counted.
        System.setProperty("chow.stats_url", StubServer.baseUrl() + "e.gif?");
        TestApp.login();
        ActivityController<NewMainEntryActivity> c = TestApp.main(null);
        c.get().findViewById(R.id.tv_history).performClick();
        // Pausing closes the main screen's event by giving it an end time.
        c.pause();
        String closed = "eventendtime IS NOT NULL AND eventid = ?";
        assertEquals(1, EventEntity.find(EventEntity.class, closed, "NewMainEntryActivity").size());
        assertEquals(1, EventEntity.find(EventEntity.class, "eventid = ?", "click_personal_history").size());
        // Counts every closed event before the upload, for comparison with what the server
        // receives.
        int sent = EventEntity.find(EventEntity.class, "eventendtime IS NOT NULL").size();
        // init uploads closed events and deletes them, so the table has no closed rows once the
        // upload is done.
        new EallMobclickAgent().init(); // as at the next start
        TestApp.await(() -> EventEntity.find(EventEntity.class, "eventendtime IS NOT NULL").isEmpty());
        assertEquals(sent, StubServer.statsEventCount());
        // a click has no end: it waits for an upload of a later process
        assertEquals(1, EventEntity.find(EventEntity.class, "eventid = ?", "click_personal_history").size());
    }

    @Test
    public void valuationHouseShareReachesAWayThroughThePanel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HouseEvaluateDetailR detail = new HouseEvaluateDetailR();
        detail.setUid("U1");
        detail.setCommunity("汤臣一品");
        // Only the id and the price text matter here; the body is built from them and the
        // community name.
        IDetailValuatePriceAutoEntity price = new IDetailValuatePriceAutoEntity() {
            public String getId(Context c) {
                return "P9";
            }

            public String getSharePrice(Context c) {
                return "估价：800万，";
            }
        };
        new BottomGirdActionView(host, false, "", true).show(new ShareAdapter<>(host,
                new ShareManager(host).fillData(), new ValuationHouseShareImpl(detail, price)),
                new ShareItemClickListener());
        // The body starts with the community, contains the price text, and ends with a link built
        // from uid U1 and id P9.
        String body = tap(host, 5).getStringExtra("sms_body");
        assertTrue(body, body.startsWith("小区：汤臣一品，"));
        assertTrue(body, body.contains("估价：800万"));
        assertTrue(body, body.endsWith(" http://m.valuation.example/v/U1/P9"));
    }

    @Test
    public void houseWithoutUnitPriceAndShortTextStillShare() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HouseBuyDetailEntity detail = new HouseBuyDetailEntity();
        detail.setUid("S1");
        detail.setCommunity_name("汤臣一品");
        // A sale price with no unit price must still produce a body that includes the price.
        detail.setSale_price("300"); // no unit price
        new BottomGirdActionView(host, false, "", true).show(new ShareAdapter<>(host,
                new ShareManager(host).fillData(), new ErpHouseDetailShareImpl(detail, host)),
                new ShareItemClickListener());
        String body = tap(host, 5).getStringExtra("sms_body");
        assertTrue(body, body.startsWith("小区：汤臣一品，"));
        assertTrue(body, body.contains("售价：300万"));

        String marker = host.getString(R.string.share_item_share_url_empty);
        MessageShareImpl share = new MessageShareImpl(host);
        // baseFormatContent turns a "。" just before the empty-link marker into "...", and leaves
        // the marker alone when no full stop precedes it.
        assertEquals("..." + marker, share.baseFormatContent("。" + marker));
        assertEquals(marker, share.baseFormatContent(marker));
    }
}
