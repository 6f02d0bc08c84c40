/*
 * Reads the no_disturb preference through Esperandro and shows the stored string unchanged in
 * tv_no_disturb; the screen has no way to edit it.
 */
package com.dalmevio.chow.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;

import de.devland.esperandro.Esperandro;

/** Shows the stored no-disturb period (DefaultSharePrefrence.no_disturb). */
public class NoDisturbActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_disturb);
        setTitle(R.string.account_no_disturb);
        ((TextView) findViewById(R.id.tv_no_disturb)).setText(
                Esperandro.getPreferences(DefaultSharePrefrence.class, this).no_disturb());
    }
}
