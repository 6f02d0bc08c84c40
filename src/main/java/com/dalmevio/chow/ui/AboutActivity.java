/*
 * Shows the About screen, whose check button asks LoginControl for an upgrade check. The control
 * later calls checkUpdateBack() through the message proxy, after it has stored an UpdateEntity in
 * the shared model.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.UpdateEntity;
import com.dalmevio.chow.ui.control.LoginControl;

/** About: the upgrade check (LoginControl.checkAppUpgrade; checkUpdateBack only when one exists). */
public class AboutActivity extends BaseActivity<LoginControl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initActionBar(true, R.string.account_about);
        findViewById(R.id.btn_check).setOnClickListener(v -> control.checkAppUpgrade());
    }

    public void checkUpdateBack() {
        // Reads the entity the control left under "update"; its new version is formatted into
        // account_new_version.
        UpdateEntity update = (UpdateEntity) model.get("update");
        ((TextView) findViewById(R.id.tv_update)).setText(getString(R.string.account_new_version, update.getNew_version()));
    }
}
