package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.dalmevio.chow.R;

/** Shows the house ("house") and its expected price ("price", 10,000 yuan). */
public class SaleHouseAlterPriceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.sale_alter_price);
        TextView infoView = new TextView(this);
        infoView.setText(getString(R.string.alter_price_info, getIntent().getStringExtra("house"),
                getIntent().getStringExtra("price")));
        setContentView(infoView);
    }
}
