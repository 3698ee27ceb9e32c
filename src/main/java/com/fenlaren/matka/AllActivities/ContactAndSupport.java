/*
 * Displays the stored support phone and WhatsApp numbers and turns each into an action: tapping
 * the phone number opens the dialer, and tapping the WhatsApp number opens a WhatsApp chat link in
 * the browser. Both numbers are read from Prefs, once to fill the labels and again on each tap.
 */
package com.fenlaren.matka.AllActivities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlaren.app_sync.Browser;
import com.fenlaren.app_sync.Dialer;
import com.fenlaren.app_sync.Prefs;
import com.fenlaren.app_sync.ScreenSetup;
import com.fenlaren.matka.AllModules.CommonUtils;

import lotus.matka.in.R;

public class ContactAndSupport extends AppCompatActivity {
    TextView mobileText,messageText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtils.animateBack(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSetup.apply(this);
        setContentView(R.layout.activity_contact_and_support);
        messageText=findViewById(R.id.msg_txt);
        mobileText=findViewById(R.id.mobile_txt);
        // The labels show the values stored when the screen opens; they are not refreshed if the
        // prefs change afterwards.
        mobileText.setText(Prefs.get(getApplicationContext(),"mobile_number"));
        messageText.setText(Prefs.get(getApplicationContext(),"whatsapp_number"));



        mobileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read from prefs again at tap time rather than taken from the
                // label.
                Dialer.call(ContactAndSupport.this, Prefs.get(getApplicationContext(),"mobile_number"));
            }
        });

        messageText.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               // The stored WhatsApp number is prefixed with 91 and
                                               // a preset greeting is added as the text parameter;
                                               // the number is inserted as it is, without encoding.
                                               Browser.open(ContactAndSupport.this,"https://api.whatsapp.com/send/?phone=91" + Prefs.get(getApplicationContext(), "whatsapp_number") + "&text=Hello!!!");

                                           }
                                       });
        CommonUtils.setupToolbar(this,"Contact & Support",findViewById(R.id.backImg),findViewById(R.id.headToolTxt));




    }
}
