/*
 * Runs VisitDetailActivity's control calls under Robolectric against StubServer and checks how
 * each kind of result reaches the screen. Every test resets app state and sets up the login, token
 * or network it needs. It then opens the screen with a visit_id extra and waits, because results
 * arrive later. A result shows up as the callback with the model filled, as a toast carrying the
 * server's message or the no-network tip, or as LoginActivity opening after the saved token is
 * cleared.
 */
package com.dalmevio.chow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.R;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.util.DeviceUuidFactory;

import chowstub.StubServer;

import de.devland.esperandro.Esperandro;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The control framework as a screen uses it: VisitDetailActivity with SingleControl.getVisitDetail. */
@RunWith(RobolectricTestRunner.class)
public class ControlFrameworkTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /**
     * setup() takes the screen through create, start and resume before it returns. Anything the
     * screen requests in those steps completes later, so callers then wait on a visible effect.
     */
    private static VisitDetailActivity open(String visitId) {
        return Robolectric.buildActivity(VisitDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VisitDetailActivity.class).putExtra("visit_id", visitId)).setup().get();
    }

    /**
     * Reads the first visit id straight from StubServer's visit list, signing the query with the
     * saved token (c_t) and the device id (c_u) that the app uses. It needs a login and at least
     * one visit, or the JSON lookups throw.
     */
    private static String firstVisitId() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String query = "c_t=" + Esperandro.getPreferences(AccountSharePreference.class, app).token()
                + "&c_u=" + new DeviceUuidFactory(app).getDeviceUuid();
        try (InputStream in = new URL(StubServer.baseUrl() + "customer/visitList?" + query).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("data").getJSONObject(0).getString("id");
        }
    }

    /** Records the thread that the control's message reaches. */
    public static class RecordingVisitDetail extends VisitDetailActivity {
        /**
         * Null until the callback runs; the test waits on it becoming set.
         */
        Thread callbackThread;

        @Override
        public void getVisitDetailCallBack() {
            callbackThread = Thread.currentThread();
            // Calling through keeps the real view filling, which the test then checks.
            super.getVisitDetailCallBack();
        }
    }

    @Test
    public void callbackRunsOnTheMainThreadWithTheModelFilled() throws Exception {
        EallApi api = TestApp.login();
        // Booking a viewing gives the account the visit that firstVisitId returns.
        api.AddReservationSeeHouse("S1001");
        final RecordingVisitDetail activity = Robolectric.buildActivity(RecordingVisitDetail.class,
                new Intent().putExtra("visit_id", firstVisitId())).setup().get();
        TestApp.await(() -> activity.callbackThread != null);

        // The callback must run on the main looper's thread, where views may be touched.
        assertEquals(Looper.getMainLooper().getThread(), activity.callbackThread);
        // Model slot 1 holds the visit, and its agent's name must match the header text.
        VistInfoEntity visit = (VistInfoEntity) activity.model.get(1);
        assertEquals(visit.getAgent().getUser_name(), ((TextView) activity.findViewById(R.id.hv_user_name)).getText().toString());
    }

    @Test
    public void serverMessageBecomesTheTip() {
        TestApp.login();
        // An unknown id makes the server answer with an error, and its message (containing 不存在)
        // must become the toast.
        open("no-such-visit");
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
        String tip = ShadowToast.getTextOfLatestToast();
        assertTrue(tip, tip.contains("不存在"));
    }

    @Test
    public void noNetworkGivesItsTip() {
        VisitDetailActivity activity = open("v");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed only after opening, so only the call below meets the missing
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clears toasts from the opening load so the wait sees only the one getCityAvailable
        // produces.
        ShadowToast.reset();
        activity.control.getCityAvailable();
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.framework_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenIsClearedAndLoginOpens() {
        // A token built from a seed the server never issued, so the screen's first request is
        // refused.
        UrlManager.initTokenWithSeed("a seed the server never issued");
        VisitDetailActivity activity = open("v");
        TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Esperandro.getPreferences(AccountSharePreference.class, activity).token());
        assertTrue(!UrlManager.checkToken());
    }
}
