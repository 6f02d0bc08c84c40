package com.dalmevio.chow.views.filter.list;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;

/**
 * Custom range input (title, min - max, unit, confirm) used by the price and "more" panels.
 */
public class RangeInputView extends LinearLayout {

    public interface OnRangeConfirmListener {
        void onRangeConfirmed(String min, String max);
    }

    private final EditText minInput;
    private final EditText maxInput;
    private OnRangeConfirmListener listener;

    public RangeInputView(Context context, String title, String unit) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.GRAY);
        addView(titleView);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        minInput = newInput(context, R.string.filter_custom_min);
        maxInput = newInput(context, R.string.filter_custom_max);
        TextView dash = new TextView(context);
        dash.setText(" - ");
        TextView unitView = new TextView(context);
        unitView.setText(unit == null ? "" : unit);
        Button confirm = new Button(context);
        confirm.setText(R.string.filter_confirm);
        row.addView(minInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(dash);
        row.addView(maxInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(unitView);
        row.addView(confirm);
        addView(row);

        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = minInput.getText().toString().trim();
                String max = maxInput.getText().toString().trim();
                if ((TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) || listener == null) {
                    return;
                }
                // Swapped bounds are put in order.
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)
                        && Double.parseDouble(min) > Double.parseDouble(max)) {
                    String t = min;
                    min = max;
                    max = t;
                }
                listener.onRangeConfirmed(min, max);
            }
        });
    }

    private static EditText newInput(Context context, int hint) {
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return input;
    }

    public void setOnRangeConfirmListener(OnRangeConfirmListener listener) {
        this.listener = listener;
    }

    public void clear() {
        minInput.setText("");
        maxInput.setText("");
    }

    /** "min-max" with an open side left empty, e.g. "200-" or "-500". */
    public static String formatRange(String min, String max) {
        return min + "-" + max;
    }
}
