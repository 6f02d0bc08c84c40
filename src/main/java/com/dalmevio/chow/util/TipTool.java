package com.dalmevio.chow.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Short tips shown as toasts. They are bound to the application context, so a tip stays on
 * screen after the activity that raised it finishes.
 */
public class TipTool {

    /** Kind of tip. */
    public enum Status {
        RIGHT
    }

    public static void onCreateTip(Activity activity, String message) {
        show(activity, message);
    }

    public static void onCreateTip(Activity activity, String message, Status status) {
        show(activity, message);
    }

    public static void onCreateToastDialog(Context context, String message) {
        show(context, message);
    }

    private static void show(Context context, String message) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }
}
