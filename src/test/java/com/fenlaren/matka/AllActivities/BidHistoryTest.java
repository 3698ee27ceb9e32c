/*
 * Drives the BidHistory screen against the real database and HTTP API. Each test seeds a new user,
 * markets and bids with Backend.sql, opens the activity, and waits with Backend.await for the
 * balance, the market list and the bid pages. The tests cover the date-range search and its check
 * for a start date, paging in 20s with a load-more button, and starting over on refresh, a new
 * search or a market change. They also cover the message shown when the database cannot be
 * reached.
 */
package com.fenlaren.matka.AllActivities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlaren.matka.AllModules.CommonUtils;
import com.fenlaren.matka.Models.BidRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import lotus.matka.in.R;

@RunWith(RobolectricTestRunner.class)
public class BidHistoryTest {
    BidHistory activity;

    // a user with 250.50 and bids in market A on these days of 2026, and one in market B
    void start(String... days) throws Exception {
        // The returned generated key is the new user's id.
        String user = Backend.sql("INSERT INTO users (password, wallet) VALUES ('pass', 250.50)");
        String market = Backend.sql("INSERT INTO markets (name) VALUES ('A')");
        // Each day is "mm-dd": substring(3) keeps the day of month as the digit, so "01-10" gives
        // digit "10" and date 2026-01-10.
        for (String day : days) {
            Backend.sql("INSERT INTO bids (userid, market_id, type, digit, points, dt) VALUES (?, ?, 'single', ?, 10, ?)",
                    user, market, day.substring(3), "2026-" + day);
        }
        // Market B gets one bid, on 9 January, with no digit, to tell the markets apart.
        Backend.sql("INSERT INTO bids (userid, market_id, type, points, dt) VALUES (?, ?, 'single', 10, '2026-01-09')",
                user, Backend.sql("INSERT INTO markets (name) VALUES ('B')"));
        CommonUtils.prefs.put("userid", user);
        // The LiveData is static and outlives earlier tests, so it is cleared for the await below
        // to see only this activity's reply.
        BidRepository.response.setValue(null);
        activity = Robolectric.buildActivity(BidHistory.class).setup().get();
        Backend.await(() -> activity.balanceText.getText().toString().equals("250.50") && BidRepository.response.getValue() != null);
        // Position 0 is a prompt, not a market.
        assertEquals("Select Market", activity.marketSpinner.getItemAtPosition(0));
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the selection fires once, as on a device
        // The database keeps rows from earlier tests, so this test's A and B are expected to be
        // the last two markets: size - 2 selects A and size - 1 selects B.
        activity.marketSpinner.setSelection(activity.markets.size() - 2);
        // The first page holds at most 20 bids, so 3 days give 3 and 25 days give 20.
        Backend.await(() -> activity.bids.size() == Math.min(days.length, 20));
    }

    void pick(int field, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 0 is January.
        picker.updateDate(2026, 0, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchListsTheUsersBidsOfTheMarketInTheRange() throws Exception {
        start("01-05", "01-10", "02-20");
        activity.searchText.performClick();
        assertEquals("Please select start date", ShadowToast.getTextOfLatestToast());
        pick(R.id.start_date_txt, 5);
        // With 5 to 31 January, the bids of 01-05 and 01-10 match, 02-20 is after the range, and
        // B's bid is in another market.
        pick(R.id.end_date_txt, 31);
        activity.searchText.performClick();
        Backend.await(() -> activity.bids.size() == 2);
        // Newest first, so index 0 is 10 January, whose digit is "10".
        assertEquals("Digit : 10", activity.bids.get(0).getDigitText());
        assertEquals("05-01-2026", activity.bids.get(1).getDt());
    }

    void loadMore() throws Exception {
        activity.loadMoreButton.performClick();
        // The second page appends the remaining 5 bids to the first 20.
        Backend.await(() -> activity.bids.size() == 25);
    }

    void refresh() throws Exception {
        // The refresh listener has no getter, so it is read from the layout's private field by
        // reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        activity.swipeRefresh.setRefreshing(true); // as a swipe does
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefresh)).onRefresh();
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshSearchOrMarketStartOver() throws Exception {
        String[] days = new String[25];
        for (int i = 0; i < days.length; i++) {
            // Gives "01-01" to "01-25": 25 bids, one more page than fits in 20.
            days[i] = String.format("01-%02d", i + 1);
        }
        start(days);
        assertEquals(View.VISIBLE, activity.loadMoreButton.getVisibility());
        loadMore();
        assertEquals(View.GONE, activity.loadMoreButton.getVisibility());
        refresh();
        // Refresh starts over from the first page, so the list drops to 20 and more can be loaded
        // again.
        Backend.await(() -> activity.bids.size() == 20 && activity.loadMoreButton.getVisibility() == View.VISIBLE);
        loadMore();
        // Market B has a single bid, so switching replaces all 25 rows with 1.
        activity.marketSpinner.setSelection(activity.markets.size() - 1);
        Backend.await(() -> activity.bids.size() == 1);
        // Returning to A starts over at its first page of 20.
        activity.marketSpinner.setSelection(activity.markets.size() - 2);
        Backend.await(() -> activity.bids.size() == 20);
        loadMore();
        // A start date of 25 January with no end date leaves only the bid of 01-25.
        pick(R.id.start_date_txt, 25);
        activity.searchText.performClick();
        // The child count checks that the adapter was told, not only that the list changed.
        Backend.await(() -> activity.bids.size() == 1 && activity.recyclerView.getChildCount() == 1);
        activity.marketSpinner.setSelection(activity.markets.size() - 1);
        refresh();
        // Expects no rows: B's only bid is on 9 January, before the 25 January start date still
        // set, and the refresh indicator must stop.
        Backend.await(() -> activity.recyclerView.getChildCount() == 0 && !activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void saysWhenTheMarketsCannotBeLoaded() throws Exception {
        String database = CommonUtils.databaseUrl;
        // Changing the port in the shared database URL makes the connection fail, so the market
        // list cannot load.
        CommonUtils.databaseUrl = database.replace("3307", "1");
        try {
            Robolectric.buildActivity(BidHistory.class).setup();
            Backend.await(() -> "Failed to load markets".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally because the URL is static and later tests need the real one.
            CommonUtils.databaseUrl = database;
        }
    }
}
