/*
 * Clicks each of the five detail rows of BankAndOtherDeatails, checks that each opens a dialog
 * whose first content view shows the matching title, then checks that the back arrow finishes the
 * screen with a slide-out-right exit.
 */
package com.fenlaren.matka.AllActivities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lotus.matka.in.R;

@RunWith(RobolectricTestRunner.class)
public class BankAndOtherDeatailsTest {
    @Test
    public void eachRowOpensItsSheetAndBackLeaves() {
        BankAndOtherDeatails activity = Robolectric.buildActivity(BankAndOtherDeatails.class).setup().get();
        // The rows and titles arrays run in parallel, so the i-th row must open the sheet titled
        // titles[i].
        int[] rows = {R.id.bank_details_reler, R.id.paytm_details_reler, R.id.phonepay, R.id.google_pay_reler, R.id.addreess_reler};
        String[] titles = {"Bank Details", "Paytm", "PhonePe", "Google Pay", "Address"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(titles[i], ((TextView) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0))
                    .getText().toString());
            // Dismissing each sheet makes the next click's dialog the latest one.
            sheet.dismiss();
        }
        activity.findViewById(R.id.backImg).performClick();
        assertTrue(activity.isFinishing());
        // This is the exit animation that CommonUtils.animateBack sets.
        assertEquals(android.R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
