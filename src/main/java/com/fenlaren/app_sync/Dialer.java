/*
 * Opens the dialer with the number filled in but not called, by giving it the tel: scheme.
 */
package com.fenlaren.app_sync;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Dialer {
    public static void call(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
