package com.dalmevio.chow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.api.UrlManager;

import chowstub.StubServer;
import chowstub.XmppServer;

import de.devland.esperandro.Esperandro;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
        EallApi api = EallApplication.getInstance().getApi();
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        api.sendVerifyCode(phone, null);
        UrlManager.initTokenWithSeed(api.newLogin(phone, StubServer.verifyCode(phone), phone).getToken_seed());
        return api;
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
