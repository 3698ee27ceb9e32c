/*
 * Checks that text is neither null nor blank; isFilled also toasts msg when it is, so "  " fails.
 */
package com.fenlaren.app_sync;

import android.content.Context;

public class Validator {
    public static boolean isFilled(String value, Context context, String msg) {
        if (isNotEmpty(value)) {
            return true;
        }
        Toasts.show(context, msg);
        return false;
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
