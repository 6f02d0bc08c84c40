/*
 * The logout button hands this activity to LoginControl.logout. LogoutCallBack then reopens the
 * main screen by class name with actionType "restart" and closes settings.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.LoginControl;

/** Settings: log out (LoginControl.logout), then the main screen restarts its home tab. */
public class SetActivity extends BaseActivity<LoginControl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        initActionBar(true, R.string.account_settings);
        findViewById(R.id.btn_logout).setOnClickListener(v -> control.logout(this));
    }

    public void LogoutCallBack() {
        Intent intent = new Intent().setClassName(this, "com.dalmevio.chow.ui.NewMainEntryActivity");
        intent.putExtra("actionType", "restart");
        // Clears the screens above an existing main screen and delivers the intent to it instead
        // of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
