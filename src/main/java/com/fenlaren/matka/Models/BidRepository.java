/*
 * Requests one page of the saved user's bid history from the HTTP API and publishes the raw reply
 * in a shared LiveData that screens observe. Every query value is URL-encoded, and a failed
 * request publishes null.
 */
package com.fenlaren.matka.Models;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.fenlaren.app_sync.HttpRequest;
import com.fenlaren.matka.AllModules.CommonUtils;

public class BidRepository {
    public static final MutableLiveData<String> response = new MutableLiveData<>();

    public static void load(Context context, String startDate, String endDate, String marketId, int page) {
        HttpRequest request = new HttpRequest(context);
        // setValue is allowed here because HttpRequest delivers the callback on the main thread.
        request.setCallback((body, tag) -> response.setValue(body));
        request.send(CommonUtils.baseUrl + "api/bidhistory?userid=" + Uri.encode(CommonUtils.prefs.get("userid"))
                + "&start_date=" + Uri.encode(startDate) + "&end_date=" + Uri.encode(endDate)
                + "&market_id=" + Uri.encode(marketId) + "&page=" + page, "bids");
    }
}
