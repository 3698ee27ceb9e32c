/*
 * Tests the ChangePassword screen against the real database and API. Each test creates a user
 * whose password is old-pass, saves its id in prefs, fills the three fields, submits and waits for
 * a toast. It covers the local field checks and the server refusing a wrong old password. It also
 * covers a change that updates both the database row and the saved password, shows a confirmation
 * dialog and closes the screen once that dialog is dismissed.
 */
package com.fenlaren.matka.AllActivities;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlaren.matka.AllModules.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lotus.matka.in.R;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    ChangePassword activity;
    String userid;

    @Before
    public void start() throws Exception {
        // The generated key is the user id that the screen sends.
        userid = Backend.sql("INSERT INTO users (password) VALUES ('old-pass')");
        CommonUtils.prefs.put("userid", userid);
        activity = Robolectric.buildActivity(ChangePassword.class).setup().get();
    }

    void submit(String old, String newPassword, String confirm) throws Exception {
        ((EditText) activity.findViewById(R.id.old_password_edt)).setText(old);
        ((EditText) activity.findViewById(R.id.new_password_edt)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.confirm_password_edt)).setText(confirm);
        activity.findViewById(R.id.submit_btn).performClick();
        // Any toast ends the wait; in checksTheFields the first toast is still there on the second
        // submit, so that assertion needs the mismatch toast to appear during the click itself.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void checksTheFields() throws Exception {
        submit("", "new-pass", "new-pass");
        assertEquals("Enter old password", ShadowToast.getTextOfLatestToast());
        submit("old-pass", "new-pass", "other");
        assertEquals("Confirm password didn't matched", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        submit("wrong", "new-pass", "new-pass");
        // This message comes back from the API, which leaves the row unchanged when the old
        // password does not match.
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRightOneChangesItAndTheDialogClosesTheScreen() throws Exception {
        submit("old-pass", "new-pass", "new-pass");
        assertEquals("new-pass", Backend.sql("SELECT password FROM users WHERE id=?", userid));
        // The screen also replaces the password it keeps in prefs.
        assertEquals("new-pass", CommonUtils.prefs.get("password"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // alertTitle is the AppCompat alert's own title view.
        assertEquals("Password Updated", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.dismiss();
        // Polled, because the screen finishes only after the dialog's dismiss callback runs.
        Backend.await(activity::isFinishing);
    }
}
