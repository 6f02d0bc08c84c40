/*
 * Builds a title and two buttons in code. Each button dismisses the dialog, then calls the launch
 * listener: rate calls login() and later calls register(). The buttons use dismiss rather than
 * cancel, so the base class's close listener does not hear of a button press.
 */
package com.dalmevio.chow.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;

/**
 * Rating prompt: the first button (rate) calls login(), the second (later) register(); closing it
 * otherwise reaches the close listener.
 */
public class MarketScorePopDialog extends BasePopDialog {

    private LaunchListener launchListener;

    public MarketScorePopDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is in raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48);
        TextView title = new TextView(context);
        title.setText(R.string.market_score_title);
        layout.addView(title);
        layout.addView(button(context, R.string.market_score_rate, true));
        layout.addView(button(context, R.string.market_score_later, false));
        setContentView(layout);
    }

    private Button button(Context context, int text, final boolean rate) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the listener runs after this dialog has been dismissed.
                dismiss();
                // With no listener set, the buttons only close the dialog.
                if (launchListener != null) {
                    if (rate) {
                        launchListener.login();
                    } else {
                        launchListener.register();
                    }
                }
            }
        });
        return button;
    }

    public void setLaunchListener(LaunchListener listener) {
        this.launchListener = listener;
    }

    public interface LaunchListener {
        void login();

        void register();
    }
}
