/*
 * Creates the shared Prefs once, when the app process starts and before any activity, and stores
 * it in CommonUtils.prefs.
 */
package com.fenlaren.matka;

import android.app.Application;

import com.fenlaren.app_sync.Prefs;
import com.fenlaren.matka.AllModules.CommonUtils;

public class MatkaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CommonUtils.prefs = new Prefs(this);
    }
}
