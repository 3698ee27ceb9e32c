/*
 * Looks up the saved user's wallet balance in the database and publishes it as text in a shared
 * LiveData.
 */
package com.fenlaren.matka.Models;

import androidx.lifecycle.MutableLiveData;

import com.fenlaren.matka.AllModules.CommonUtils;
import com.fenlaren.matka.AllModules.JsonRequestTask;

import org.json.JSONArray;

public class WalletRepository {
    public static final MutableLiveData<String> balance = new MutableLiveData<>();

    public static void load() {
        new JsonRequestTask() {
            @Override
            protected void onPostExecute(JSONArray rows) {
                // A failed query (null) or no matching user leaves the last published balance as
                // it is.
                if (rows != null && rows.length() > 0) {
                    balance.setValue(rows.optJSONObject(0).optString("wallet"));
                }
            }
        }.execute("SELECT wallet FROM users WHERE id=?", CommonUtils.prefs.get("userid"));
    }
}
