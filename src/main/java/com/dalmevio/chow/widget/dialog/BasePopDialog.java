package com.dalmevio.chow.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Base of the app's pop-up dialogs. Closing by the user (a subclass's close button calling
 * cancel(), the back key, a touch outside) tells the close listener; dismiss() from an action
 * button does not.
 */
public class BasePopDialog extends Dialog {

    private OnPopDialogCloseListener closeListener;

    public BasePopDialog(Context context, int theme) {
        super(context, theme);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (closeListener != null) {
                    closeListener.closeDialog();
                }
            }
        });
    }

    public void setCloseListener(OnPopDialogCloseListener listener) {
        this.closeListener = listener;
    }

    public interface OnPopDialogCloseListener {
        void closeDialog();
    }
}
