/*
 * Asks the system to open the URL in whatever app handles ACTION_VIEW for it.
 */
package com.fenlaren.app_sync;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Browser {
    public static void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
