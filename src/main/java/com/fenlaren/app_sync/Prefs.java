/*
 * Every instance reads and writes string values in the same private preferences file. A missing
 * key reads as "" rather than null, and put saves in the background through apply.
 */
package com.fenlaren.app_sync;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return new Prefs(context).get(key);
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
