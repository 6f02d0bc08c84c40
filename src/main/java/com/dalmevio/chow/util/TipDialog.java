/*
 * Shows modal AlertDialogs for an Activity: a plain notice, a confirmation, a two-button
 * confirmation with separate callbacks, and a confirmation with a "don't remind" check box. Each
 * entry point first checks canShow and does nothing for a null or finishing activity. Callbacks
 * pass through wrap, which turns the dialog's button index into the button View that SureListener
 * expects. colorButton runs after show() on the two variants that take a colour resource, because
 * only then does the positive button exist.
 */
package com.dalmevio.chow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;

/**
 * Modal dialogs: a plain notice, a confirmation, and a confirmation with a "don't remind" box.
 */
public class TipDialog {

    /** Runs when the user confirms; gets the pressed button. */
    public interface SureListener {
        void onClick(View view);
    }

    /** A message with a single OK button. */
    public static void onOKDialog(Activity activity, String message) {
        if (!canShow(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.tip_dialog_ok, null)
                .show();
    }

    /** Confirmation with a cancel button and sureText; the listener runs only on confirm. */
    public static void onWarningDialog(Activity activity, String message, String title, String sureText,
                                       SureListener sureListener) {
        if (!canShow(activity)) {
            return;
        }
        // A null sureListener makes wrap return null, so the confirm button only dismisses the
        // dialog, as the cancel button always does here.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.tip_dialog_cancel, null)
                .setPositiveButton(sureText, wrap(sureListener))
                .show();
    }

    /**
     * Two-button dialog: cancelText runs cancelListener, sureText (in sureColorRes) runs sureListener.
     */
    public static void onWarningDialog(Activity activity, String message, String title, String cancelText,
                                       String sureText, int sureColorRes, SureListener sureListener,
                                       SureListener cancelListener) {
        if (!canShow(activity)) {
            return;
        }
        // Either listener may be null; that button then just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, wrap(cancelListener))
                .setPositiveButton(sureText, wrap(sureListener))
                .show();
        // Must stay after show(): before the dialog is shown getButton returns null and
        // colorButton would quietly skip the colour.
        colorButton(activity, dialog, sureColorRes);
    }

    /**
     * Confirmation with a "don't remind" check box. The box listener fires on every change,
     * whether the dialog is confirmed or not.
     */
    public static void onWarningDialogWithCheckBox(Activity activity, String message, String title, String sureText,
                                                   int sureColorRes, SureListener sureListener,
                                                   CompoundButton.OnCheckedChangeListener checkedListener) {
        if (!canShow(activity)) {
            return;
        }
        // The box starts unchecked on every call, so the caller must store the choice it receives
        // through checkedListener.
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(R.string.tip_dialog_no_remind);
        checkBox.setOnCheckedChangeListener(checkedListener);
        LinearLayout container = new LinearLayout(activity);
        // The 16 is passed through DisplayUtil.dip2px and used as left and right padding only, so
        // the box lines up with the message text and adds no vertical space.
        int padding = DisplayUtil.dip2px(activity, 16);
        container.setPadding(padding, 0, padding, 0);
        container.addView(checkBox);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setView(container)
                .setNegativeButton(R.string.tip_dialog_cancel, null)
                .setPositiveButton(sureText, wrap(sureListener))
                .show();
        colorButton(activity, dialog, sureColorRes);
    }

    /**
     * A null or finishing activity gets no dialog at all; callers get no signal that nothing was
     * shown.
     */
    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Returns null for a null listener so the builder installs no click handler and the button
     * just dismisses.
     */
    private static DialogInterface.OnClickListener wrap(final SureListener listener) {
        if (listener == null) {
            return null;
        }
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the BUTTON_POSITIVE or BUTTON_NEGATIVE constant, which getButton
                // accepts; any other DialogInterface hands the listener a null view.
                View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
                listener.onClick(button);
            }
        };
    }

    /**
     * A colorRes of 0 means "no colour" and leaves the theme colour unchanged.
     */
    private static void colorButton(Activity activity, AlertDialog dialog, int colorRes) {
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button == null || colorRes == 0) {
            return;
        }
        try {
            button.setTextColor(activity.getResources().getColor(colorRes));
        } catch (Resources.NotFoundException ignored) {
            // keep the theme colour
        }
    }
}
