/*
 * Shows the text as a short toast on the given context.
 */
package com.fenlaren.app_sync;

import android.content.Context;
import android.widget.Toast;

public class Toasts {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
