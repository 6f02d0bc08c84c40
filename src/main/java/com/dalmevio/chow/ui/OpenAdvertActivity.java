package com.dalmevio.chow.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmevio.chow.R;

/**
 * The advert screen of later runs: a picture; a tap goes on to the main screen.
 */
public class OpenAdvertActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_advert);
        findViewById(R.id.iv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OpenAdvertActivity.this, NewMainEntryActivity.class));
                finish();
            }
        });
    }
}
