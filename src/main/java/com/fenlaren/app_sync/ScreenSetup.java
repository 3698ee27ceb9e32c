/*
 * Removes the window's title bar from an AppCompat activity; the request has to come before
 * setContentView.
 */
package com.fenlaren.app_sync;

import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class ScreenSetup {
    // every screen draws its own toolbar
    public static void apply(AppCompatActivity activity) {
        activity.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
