/*
 * Shows an alert with a title, a message and an OK button that only closes it. Whenever the dialog
 * goes away, by OK or by cancelling, a context that implements OnDismissListener is told.
 */
package com.fenlaren.app_sync;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class MessageDialogs {
    public interface OnDismissListener {
        void onDialogDismissed();
    }

    public static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null)
                .setOnDismissListener(dialog -> {
                    if (context instanceof OnDismissListener) {
                        ((OnDismissListener) context).onDialogDismissed();
                    }
                }).show();
    }
}
