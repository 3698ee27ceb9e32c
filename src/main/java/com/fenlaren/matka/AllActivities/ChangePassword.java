/*
 * Validates the three password fields, posts the change to the server and, on success, stores the
 * new password and shows a confirmation. The click listener checks that all fields are filled in
 * order and that the new password matches the confirmation before changePassword sends the form
 * body. The reply callback is matched by a request tag. Closing the success dialog calls back into
 * onDialogDismissed, which closes the screen.
 */
package com.fenlaren.matka.AllActivities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlaren.app_sync.HttpRequest;
import com.fenlaren.app_sync.MessageDialogs;
import com.fenlaren.app_sync.ProgressDialogs;
import com.fenlaren.app_sync.ScreenSetup;
import com.fenlaren.app_sync.Toasts;
import com.fenlaren.app_sync.Validator;
import com.fenlaren.matka.AllModules.CommonUtils;

import lotus.matka.in.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends AppCompatActivity implements MessageDialogs.OnDismissListener {
    EditText oldPassword,newPassword,confirmPassword ;
    Button submitButton;
    Context context;
    /**
     * Called when the success dialog is closed, so the screen only finishes after the user has
     * acknowledged the update.
     */
    @Override
    public void onDialogDismissed() {
        finish();
        CommonUtils.animateBack(this);
    }

    private void changePassword(String old,String newPass){
        ProgressDialogs.show(context,"updating..");
        HttpRequest request=new HttpRequest(this);
        request.setCallback(new HttpRequest.Callback() {
            @Override
            public void onResponse(String response, String tag) {
                // Only replies tagged "ch23", the tag given to send below, are handled; the
                // progress dialog is dismissed just for that tag.
                if(tag.equalsIgnoreCase("ch23")){
                    ProgressDialogs.dismiss(context);
                    if(Validator.isNotEmpty(response)){

                        try {
                            JSONObject object = new JSONObject(response);
                            if(object.getBoolean("status")){
                                // The stored password is replaced only when the server reports
                                // success, so a rejected change keeps the saved value.
                                CommonUtils.prefs.put("password",newPass);
                                MessageDialogs.show(context,"Password Updated","New password is been updated successfully");
                                Log.wtf("Hulk-" + getClass().getName() + "-" + CommonUtils.logSuffix(), "response: " + response);
                            }

                            // Runs on both success and failure, so the server's message is always
                            // shown whenever the reply parses.
                            Toasts.show(context, object.getString("message"));
                        } catch (JSONException e) {
                            Toasts.show(context,"Unexpected response");
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
        // Both passwords are passed through Uri.encode, so characters like & or = in them cannot
        // split the form body into extra fields.
        request.send(CommonUtils.baseUrl+"api/changepassword", "userid="+CommonUtils.prefs.get("userid")+ "&old_password="+Uri.encode(old)+ "&new_password="+Uri.encode(newPass), "ch23");

    }

    private void bindViews(){
        oldPassword=findViewById(R.id.old_password_edt);
        newPassword=findViewById(R.id.new_password_edt);
        confirmPassword=findViewById(R.id.confirm_password_edt);
        submitButton=findViewById(R.id.submit_btn);

    }
    private void setupSubmitListener(){
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old=oldPassword.getText().toString();
                String newPass=newPassword.getText().toString();
                String confPass=confirmPassword.getText().toString();
                // Checks run in nesting order and stop at the first empty field, so only one
                // prompt is shown per tap.
                if(Validator.isFilled(old,context,"Enter old password")){
                    if(Validator.isFilled(newPass,context,"Enter new password")){
                        if(Validator.isFilled(confPass,context,"Confirm your password")){
                            // The comparison is exact and case-sensitive; a mismatch only shows a
                            // toast and sends nothing.
                            if(newPass.equals(confPass)){
                                changePassword(old,newPass);
                            }
                            else {
                                Toasts.show(context,"Confirm password didn't matched");}

                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSetup.apply(this);
        setContentView(R.layout.activity_change_password);
        CommonUtils.setupToolbar(this,"Change Password",findViewById(R.id.backImg),findViewById(R.id.headToolTxt));
        context=this;
        bindViews();
        setupSubmitListener();
    }
}
