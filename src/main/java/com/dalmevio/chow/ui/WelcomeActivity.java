/*
 * Holds a welcome screen for two seconds, then routes once. It goes to the splash screen when the
 * version_2_7 flag is missing or true, clearing the flag so the next start goes to the advert
 * screen. It goes straight to the advert screen when the flag is already false. The same delayed
 * step also seeds no_disturb with its default text if it is empty. Back is swallowed so the wait
 * cannot be cut short.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.IsNullOrEmpty;

import de.devland.esperandro.Esperandro;

public class WelcomeActivity extends BaseActivity {

    private Handler handler = new Handler();

    private void initPreferences() {
        AccountSharePreference share = Esperandro.getPreferences(AccountSharePreference.class, this);
        // contains separates a missing key from a stored false, since reading the flag alone could
        // not tell those two cases apart.
        if (share.contains("version_2_7")) {
            if (!share.version_2_7()) {
                gotoMain();
            } else {
                share.version_2_7(false);
                gotoSplash();
            }
        } else {
            share.version_2_7(false);
            gotoSplash();
        }

        // This runs after gotoMain or gotoSplash, because finish only schedules closing and does
        // not stop this method.
        DefaultSharePrefrence defaultSharePrefrence = Esperandro.getPreferences(DefaultSharePrefrence.class, this);
        if (IsNullOrEmpty.isEmpty(defaultSharePrefrence.no_disturb())) {
            defaultSharePrefrence.no_disturb(getString(R.string.no_disturb_default));
        }
    }

    public void gotoMain() {
        NavigateManager.gotoOpenAdvertActivity(WelcomeActivity.this);
        WelcomeActivity.this.finish();
    }

    public void gotoSplash() {
        NavigateManager.gotoSplashActivity(WelcomeActivity.this);
        WelcomeActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        ButterKnife.inject(this);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                initPreferences();
            }
        }, 2 * 1000);

    }

    @Override
    protected void onDestroy() {
        // A destroyed instance (rotated or left) drops its pending route; a new one posts its own.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
