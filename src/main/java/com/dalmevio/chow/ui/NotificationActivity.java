/*
 * Puts NotificationFragment.getInstance() in the content frame, under an action bar with the up
 * button enabled.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.fragment.NotificationFragment;

/** Notifications (NotificationFragment). */
public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.title_notification);
        // Only on first creation; after recreation the restored fragment is kept instead of adding
        // another.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, NotificationFragment.getInstance()).commit();
        }
    }
}
