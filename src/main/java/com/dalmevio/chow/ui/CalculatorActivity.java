package com.dalmevio.chow.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalmevio.chow.R;

/** The calculator screen: its title only (the first commit holds no calculator). */
public class CalculatorActivity extends Activity {

    protected int titleRes() {
        return R.string.calculator_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(titleRes());
        TextView view = new TextView(this);
        view.setText(titleRes());
        setContentView(view);
    }
}
