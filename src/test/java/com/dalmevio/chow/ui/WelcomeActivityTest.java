/*
 * Tests WelcomeActivity's timed hand-off. It swallows the back key, and after about two seconds on
 * the main looper it starts SplashActivity on a first run, or OpenAdvertActivity once version_2_7
 * is stored as false, then finishes. A first run also writes the flag as false and stores the
 * default no-disturb range, while a later run keeps the no-disturb value already stored.
 * Preferences are read through Esperandro with the activity as context.
 */
package com.dalmevio.chow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.dalmevio.chow.R;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;

import de.devland.esperandro.Esperandro;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private static Intent afterTwoSeconds(WelcomeActivity activity) {
        // Advancing 1800 ms with nothing started, then 300 ms more, pins the delay between 1.8 and
        // 2.1 seconds of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensSplashStoresFlagAndDefaultNoDisturb() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A true return means the back key was consumed, and the activity must not finish because
        // of it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        Intent next = afterTwoSeconds(activity);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        AccountSharePreference account = Esperandro.getPreferences(AccountSharePreference.class, activity);
        // contains proves the key was written, so the false below is not just the getter's
        // default.
        assertTrue(account.contains("version_2_7"));
        assertFalse(account.version_2_7());
        assertEquals(activity.getString(R.string.no_disturb_default),
                Esperandro.getPreferences(DefaultSharePrefrence.class, activity).no_disturb());
    }

    @Test
    public void laterRunOpensAdvertAndKeepsNoDisturb() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // These writes come after setup but before the delay ends, so the test relies on the next
        // screen being chosen when the timer fires.
        Esperandro.getPreferences(AccountSharePreference.class, first).version_2_7(false);
        Esperandro.getPreferences(DefaultSharePrefrence.class, first).no_disturb("23:30-06:30");

        Intent next = afterTwoSeconds(first);
        assertEquals(OpenAdvertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("23:30-06:30", Esperandro.getPreferences(DefaultSharePrefrence.class, first).no_disturb());
    }
}
