/*
 * Holds the shared Prefs, the base URL of the HTTP API, the JDBC URL that JsonRequestTask connects
 * with, and small toolbar and transition helpers.
 */
package com.fenlaren.matka.AllModules;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaren.app_sync.Prefs;

public class CommonUtils {
    /**
     * Assigned in MatkaApplication.onCreate, before any activity runs.
     */
    public static Prefs prefs;
    // settings: the app's server and database, on this machine
    public static String baseUrl = "http://localhost:8080/";
    /**
     * Not final, so tests can point it elsewhere to make the connection fail, then restore it.
     */
    public static String databaseUrl = "jdbc:mariadb://127.0.0.1:3307/matka?user=matka&password=matka";

    public static void setupToolbar(Activity activity, String title, ImageView backImg, TextView headToolTxt) {
        headToolTxt.setText(title);
        backImg.setOnClickListener(view -> activity.onBackPressed());
    }

    public static void animateBack(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    // the caller's line number
    public static int logSuffix() {
        // Frame 0 is logSuffix itself, so frame 1 is its caller.
        return new Throwable().getStackTrace()[1].getLineNumber();
    }
}
