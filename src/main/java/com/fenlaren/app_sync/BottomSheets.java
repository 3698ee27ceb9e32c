/*
 * Shows a layout as a dialog pinned to the bottom of the screen; the window is sized and placed
 * after the content is set, and show comes last.
 */
package com.fenlaren.app_sync;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class BottomSheets {
    public static void show(Activity activity, int layoutId, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        // Full width but only as tall as the layout needs, so the sheet rises from the bottom
        // edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
