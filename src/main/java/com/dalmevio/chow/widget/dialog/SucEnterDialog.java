/*
 * Shows three centred text lines in order: the user's name, the main title and the subtitle. A tap
 * anywhere on the layout calls cancel(), so the base class's close listener hears of it as it does
 * of any close by the user.
 */
package com.dalmevio.chow.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Login / register success pop-up: the user's name, a title and a line under it; a tap closes it. */
public class SucEnterDialog extends BasePopDialog {

    public SucEnterDialog(Context context, int theme, String userName, String mainTitle, String subTitle) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        // Each string gets its own TextView; a null one shows as an empty line.
        for (String text : new String[]{userName, mainTitle, subTitle}) {
            TextView line = new TextView(context);
            line.setText(text);
            layout.addView(line);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so that the close listener set on the base class is
                // told.
                cancel();
            }
        });
        setContentView(layout);
    }
}
