/*
 * Handles phone-and-code login. The send button asks LoginControl for a code, and
 * getVerifyCodeCallBack keeps the seed that comes back. The login button sends the phone, the code
 * and that seed to newLogin. On success, newLoginSuccessCallBack reads the stored user name to
 * pick the main screen's dialog, then closes this screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.LoginControl;

/**
 * Login with phone and verify code (LoginControl.sendVerifyCode, then newLogin); success opens the
 * main screen with "dialogType" 1, or 2 for a new account.
 */
public class LoginActivity extends BaseActivity<LoginControl> {

    private EditText phoneText;
    private EditText codeText;
    /**
     * Seed from the latest code request, replaced by each new one; until getVerifyCodeCallBack has
     * run it is null, and newLogin receives null.
     */
    private String verifySeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initActionBar(true, R.string.account_login);
        phoneText = (EditText) findViewById(R.id.et_phone);
        codeText = (EditText) findViewById(R.id.et_code);
        // The null second argument goes to sendVerifyCode as given; the phone is trimmed by
        // phone().
        findViewById(R.id.btn_send_code).setOnClickListener(v -> control.sendVerifyCode(phone(), null));
        findViewById(R.id.btn_login).setOnClickListener(
                v -> control.newLogin(phone(), codeText.getText().toString().trim(), verifySeed));
    }

    private String phone() {
        return phoneText.getText().toString().trim();
    }

    public void getVerifyCodeCallBack() {
        // Reads the AccountVerifyCode that the control left under model key 1.
        verifySeed = ((AccountVerifyCode) model.get(1)).getVerify_seed();
    }

    public void newLoginSuccessCallBack() {
        // newLogin stores the profile only when login_first is 0, after clearing it: no name = new account
        boolean isNew = TextUtils.isEmpty(getSharePreference(AccountSharePreference.class).user_name());
        Intent intent = new Intent().setClassName(this, "com.dalmevio.chow.ui.NewMainEntryActivity");
        intent.putExtra("dialogType", isNew ? 2 : 1);
        // CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task and closes the
        // screens above it, instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing keeps back navigation from returning to the login form.
        finish();
    }
}
