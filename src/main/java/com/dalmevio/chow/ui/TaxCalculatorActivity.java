package com.dalmevio.chow.ui;

import com.dalmevio.chow.R;

/** The tax calculator screen: its title only. */
public class TaxCalculatorActivity extends CalculatorActivity {
    @Override
    protected int titleRes() {
        return R.string.title_activity_tax_calculator;
    }
}
