package com.dalmevio.chow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.HouseSaleAddDetail;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.SplashActivity;

import chowstub.StubServer;
import chowstub.XmppServer;

import de.devland.esperandro.Esperandro;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: starts the stand-in servers with their seed state and clears what the app keeps in statics, since each
 * Robolectric test gets a new application but the same loaded classes.
 */
public final class TestApp {

    private TestApp() {
    }

    /** Call first in each test's set-up. */
    public static void reset() {
        StubServer.ensureStarted();
        StubServer.reset();
        XmppServer.ensureStarted();
        try {
            Field instance = Esperandro.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Object esperandro = instance.get(null);
            if (esperandro != null) {
                Field cache = Esperandro.class.getDeclaredField("preferenceInstances");
                cache.setAccessible(true);
                ((Map<?, ?>) cache.get(esperandro)).clear();
            }
            Field token = UrlManager.class.getDeclaredField("token");
            token.setAccessible(true);
            token.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account logged in on the stand-in server, its token stored as LoginControl stores it. */
    public static EallApi login() {
        return login(String.format("139%08d", System.nanoTime() % 100000000L));
    }

    /** The account of the phone number logged in on the stand-in server (made there if new), as login() does. */
    public static EallApi login(String phone) {
        EallApi api = EallApplication.getInstance().getApi();
        api.sendVerifyCode(phone, null);
        UrlManager.initTokenWithSeed(api.newLogin(phone, StubServer.verifyCode(phone), phone).getToken_seed());
        return api;
    }

    /** A field of the stand-in server's state (owner null: StubServer's store) or of an object in it. */
    public static Object state(Object owner, String name) {
        try {
            Field field = (owner == null ? StubServer.class : owner.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main screen as the splash's tap opens it, with the extras (or none: null) added to its intent. */
    public static ActivityController<NewMainEntryActivity> main(Intent extras) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.iv_picture).performClick();
        assertTrue(splash.isFinishing());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(NewMainEntryActivity.class, intent).setup();
    }

    /** A sale house of the logged-in account added on the stand-in server; returns its uid. */
    public static String listHouse(EallApi api, String community, String area, String price) {
        HouseSaleAddDetail house = new HouseSaleAddDetail();
        house.setCommunity(community);
        house.setBuilding_area(area);
        house.setExpect_price(price);
        return api.addSaleHouse(house).optString("uid");
    }

    /** The list's own adapter, without the one that adds its header and footer views (null while it has none). */
    public static Adapter rows(ListView list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** How many rows the list's own adapter has (0 while it has none). */
    public static int count(ListView list) {
        return list.getAdapter() == null ? 0 : rows(list).getCount();
    }

    /** Measures and lays the view out 480 wide and height tall, as nothing draws here (a list then makes its rows). */
    public static <V extends View> V layOut(V view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
        return view;
    }

    /** Runs the main looper until the condition holds, 10 s at most (controls answer from worker threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
