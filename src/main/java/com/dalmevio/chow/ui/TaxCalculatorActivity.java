package com.dalmevio.chow.ui;

import com.dalmevio.chow.R;

/** The tax calculator: price (万元) and area (㎡) give the deed tax (1% up to 90 ㎡, 1.5% above) and the total with the price. */
public class TaxCalculatorActivity extends CalculatorActivity {
    @Override
    protected int titleRes() {
        return R.string.title_activity_tax_calculator;
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_tax_calculator;
    }

    @Override
    protected int[] fieldIds() {
        return new int[]{R.id.et_tax_price, R.id.et_tax_area};
    }

    @Override
    protected String compute(double[] v) {
        double price = v[0] * 10000, tax = price * (v[1] <= 90 ? 0.01 : 0.015);
        return getString(R.string.calculator_tax_result, tax, price + tax);
    }
}
