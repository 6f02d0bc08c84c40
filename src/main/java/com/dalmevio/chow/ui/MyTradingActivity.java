/*
 * A plain Activity that shows the my-trading string both as the window title and as its only text
 * view.
 */
package com.dalmevio.chow.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalmevio.chow.R;

/** My trading screen: its title only. */
public class MyTradingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_my_trading);
        TextView view = new TextView(this);
        view.setText(R.string.title_my_trading);
        setContentView(view);
    }
}
