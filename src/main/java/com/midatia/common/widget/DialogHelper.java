package com.midatia.common.widget;

import android.app.Activity;

/**
 * Creates the dialogs that the base screens share.
 */
public class DialogHelper {

    /**
     * A wait dialog with the message, or null when the activity is finishing and can show no
     * dialog.
     */
    public static WaitDialog getWaitDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        WaitDialog dialog = new WaitDialog(activity);
        dialog.setMessage(message);
        return dialog;
    }
}
