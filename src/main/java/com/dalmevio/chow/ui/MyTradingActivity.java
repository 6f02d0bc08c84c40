package com.dalmevio.chow.ui;

import com.dalmevio.chow.R;

/** My trading screen: its title only (the first commit holds no trading list). */
public class MyTradingActivity extends CalculatorActivity {
    @Override
    protected int titleRes() {
        return R.string.title_my_trading;
    }
}
