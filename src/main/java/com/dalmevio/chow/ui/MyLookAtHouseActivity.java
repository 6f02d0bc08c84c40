/*
 * Hosts MyAppointmentFragment in the content frame, under an action bar with the up button
 * enabled.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.fragment.MyAppointmentFragment;

/** The houses the user booked to see (MyAppointmentFragment). */
public class MyLookAtHouseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.title_my_look_at_house);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyAppointmentFragment()).commit();
        }
    }
}
