/*
 * Saves a mobile number and a WhatsApp number in prefs, opens ContactAndSupport, and checks the
 * title and the shown WhatsApp number. Tapping the mobile number must start a dialer intent for
 * it. Tapping the message number must open a WhatsApp send link with the number prefixed by 91 and
 * a preset greeting.
 */
package com.fenlaren.matka.AllActivities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenlaren.matka.AllModules.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lotus.matka.in.R;

@RunWith(RobolectricTestRunner.class)
public class ContactAndSupportTest {
    @Test
    public void showsTheNumberAndOpensTheDialerAndTheChat() {
        // Saved before the activity is built, since the screen shows them as soon as it starts.
        CommonUtils.prefs.put("mobile_number", "9876543210");
        CommonUtils.prefs.put("whatsapp_number", "9123456789");
        ContactAndSupport activity = Robolectric.buildActivity(ContactAndSupport.class).setup().get();
        TextView mobile = activity.findViewById(R.id.mobile_txt), message = activity.findViewById(R.id.msg_txt);
        assertEquals("Contact & Support", ((TextView) activity.findViewById(R.id.headToolTxt)).getText().toString());
        assertEquals("9123456789", message.getText().toString());

        mobile.performClick();
        // getNextStartedActivity takes intents in the order they were started, so each click's
        // intent is checked on its own.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:9876543210", intent.getDataString());
        message.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://api.whatsapp.com/send/?phone=919123456789&text=Hello!!!", intent.getDataString());
    }
}
