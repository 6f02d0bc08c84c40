package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevio.chow.R;

/**
 * The loan calculator: amount (万元), years and annual rate (%) give the monthly payment of equal
 * instalments and the total interest. An empty field leaves the result empty.
 */
public class CalculatorActivity extends BaseActivity implements TextWatcher {

    private TextView result;
    private EditText[] fields;

    protected int titleRes() {
        return R.string.calculator_title;
    }

    protected int layoutRes() {
        return R.layout.activity_calculator;
    }

    /** The input fields, in the order compute reads them. */
    protected int[] fieldIds() {
        return new int[]{R.id.et_loan_amount, R.id.et_loan_years, R.id.et_loan_rate};
    }

    /** The result for the fields' numbers. */
    protected String compute(double[] v) {
        double principal = v[0] * 10000, months = v[1] * 12, rate = v[2] / 100 / 12;
        double growth = Math.pow(1 + rate, months);
        double monthly = rate == 0 ? principal / months : principal * rate * growth / (growth - 1);
        return getString(R.string.calculator_loan_result, monthly, monthly * months - principal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes());
        initActionBar(true, titleRes());
        result = (TextView) findViewById(R.id.tv_calculator_result);
        int[] ids = fieldIds();
        fields = new EditText[ids.length];
        for (int i = 0; i < ids.length; i++) {
            fields[i] = (EditText) findViewById(ids[i]);
            fields[i].addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        double[] values = new double[fields.length];
        for (int i = 0; i < fields.length; i++) {
            try {
                values[i] = Double.parseDouble(fields[i].getText().toString());
            } catch (NumberFormatException e) { // empty, or a lone "."
                result.setText("");
                return;
            }
        }
        result.setText(compute(values));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
