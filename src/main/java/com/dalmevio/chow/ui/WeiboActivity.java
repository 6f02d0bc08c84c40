/*
 * Lets the user edit and send a share post built from a Bundle passed in the intent extra
 * "weibo_data". onCreate binds the views and fills the text box and counter from that bundle. It
 * then attaches a watcher that keeps the counter at 140 minus the current length. The send menu
 * item packs the trimmed text with the bundle's platform, token, open id and url into a Weibo for
 * the control, and shareWeiboFinish shows a tip and closes the screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.Weibo;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipTool;

public class WeiboActivity extends BaseActivity<SingleControl> {

    EditText contentEdit;
    CheckBox weiboPicCheck;
    TextView limitView;
    private static int maxLength = 140;
    private Bundle shareData;

    private void loadShareData(Intent data) {
        if (data != null) {
            shareData = data.getBundleExtra("weibo_data");
            // The counter is set by hand here because the watcher is attached only afterwards in
            // onCreate, so this setText does not update it.
            limitView.setText(String.valueOf(maxLength - shareData.getString("content").length()));
            contentEdit.setText(shareData.getString("content"));
            contentEdit.setFocusable(true);
            // Puts the cursor after the last character.
            contentEdit.setSelection(contentEdit.getText().toString().length());
            weiboPicCheck.setVisibility(View.GONE);
        }
    }


    private void bindTextWatcher() {
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Counts the untrimmed text. For example, 150 characters gives -10 and turns the
                // counter red, while 140 or fewer keep the default color.
                int remaining = maxLength - s.toString().length();
                if (remaining < 0) {
                    limitView.setTextColor(Color.RED);
                } else {
                    limitView.setTextColor(Color.parseColor("#434343"));
                }
                limitView.setText(String.valueOf(remaining));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo);
        ButterKnife.inject(this);
        initActionBar(true,R.string.title_activity_weibo);
        loadShareData(getIntent());
        bindTextWatcher();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.dalmevio.chow.fml.R.menu.weibo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.action_send) {
            // Leading and trailing spaces are removed only here, so the counter can show fewer
            // remaining characters than the sent text would allow.
            String content = contentEdit.getText().toString().trim();
            Weibo weibo = new Weibo();
            weibo.setContent(content);
            weibo.setPlatform(shareData.getString("share_from"));
            weibo.setWeibo_token(shareData.getString("token"));
            // A missing open_id is sent as an empty string rather than null.
            weibo.setOpenid(shareData.getString("open_id") == null ? "" : shareData.getString("open_id"));
            weibo.setUrl(shareData.getString("url"));
            control.shareWeibo(weibo);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    public void shareWeiboFinish() {
        TipTool.onCreateTip(this, getString(R.string.msg_suc_share));
        finish();
    }

}
