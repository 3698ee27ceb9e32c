/*
 * Keeps at most one indeterminate progress dialog per context, held in a WeakHashMap keyed by that
 * context. show first dismisses any dialog already shown for the same context, so calls replace
 * rather than stack, and dismiss with none shown does nothing.
 */
package com.fenlaren.app_sync;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class ProgressDialogs {
    private static final Map<Context, ProgressDialog> dialogs = new WeakHashMap<>();

    public static void show(Context context, String msg) {
        show(context, msg, false);
    }

    public static void show(Context context, String msg, boolean cancelable) {
        dismiss(context);
        dialogs.put(context, ProgressDialog.show(context, null, msg, true, cancelable));
    }

    public static void dismiss(Context context) {
        ProgressDialog dialog = dialogs.remove(context);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
