/*
 * Shows a menu of five rows for bank, Paytm, PhonePe, Google Pay and address details, and opens a
 * bottom sheet built from that row's own layout when a row is tapped. onCreate sets the content
 * view, then looks up each row and attaches a click listener that calls the matching show helper.
 * No state is shared between the sheets. Back navigation runs the default handling and then the
 * shared exit animation.
 */
package com.fenlaren.matka.AllActivities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlaren.app_sync.BottomSheets;
import com.fenlaren.app_sync.ScreenSetup;
import com.fenlaren.matka.AllModules.CommonUtils;

import lotus.matka.in.R;

public class BankAndOtherDeatails extends AppCompatActivity {
    /**
     * Bound in onCreate after setContentView; each field is null before that, so listeners can
     * only be attached from there on.
     */
    RelativeLayout bankDetailsLayout,paytmDetailsLayout,phonePeLayout,googlePayLayout,addressLayout;

    /**
     * The show helpers differ only in the layout they pass, so a new row needs a layout, a helper
     * like these and a listener in onCreate.
     */
    private void showAddressSheet(){
        BottomSheets.show(this, R.layout.bottom_address,true);
    }
    private void showPaytmSheet(){
        BottomSheets.show(this, R.layout.bottom_paytm,true);
    }
    private void showPhonePeSheet(){
        BottomSheets.show(this, R.layout.bottom_phonepe,true);
    }
    private void showGooglePaySheet(){
        BottomSheets.show(this, R.layout.bottom_google_pay,true);
    }

    private void showBankDetailsSheet(){
        BottomSheets.show(this, R.layout.bottom_bank_details,true);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the screen first, then CommonUtils.animateBack
        // applies the exit transition.
        super.onBackPressed();
        CommonUtils.animateBack(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSetup.apply(this);
        setContentView(R.layout.activity_bank_and_other_deatails);
        CommonUtils.setupToolbar(this,"Bank And Other Details",findViewById(R.id.backImg),findViewById(R.id.headToolTxt));
        // Each id must exist in activity_bank_and_other_deatails, otherwise findViewById returns
        // null and the matching setOnClickListener call below throws a NullPointerException.
        addressLayout=findViewById(R.id.addreess_reler);
        phonePeLayout=findViewById(R.id.phonepay);
        googlePayLayout=findViewById(R.id.google_pay_reler);
        bankDetailsLayout=findViewById(R.id.bank_details_reler);
        paytmDetailsLayout=findViewById(R.id.paytm_details_reler);

        bankDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBankDetailsSheet();
            }
        });
        paytmDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPaytmSheet();
            }
        });
        phonePeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhonePeSheet();
            }
        });
        googlePayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGooglePaySheet();
            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddressSheet();
            }
        });

    }
}
