/*
 * First-run picture screen that waits for a tap and then moves on to NewMainEntryActivity.
 */
package com.dalmevio.chow.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmevio.chow.R;

/**
 * The first-run screen: a picture; a tap goes on to the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.iv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, NewMainEntryActivity.class));
                // Finishing removes the splash from the back stack, so back from the main screen
                // does not return here.
                finish();
            }
        });
    }
}
