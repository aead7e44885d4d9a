/*
 * Shows a password-recovery screen with one email field and a button, labelled from the shared
 * "appTerms" store. The button checks the network, then that the email is filled and contains "@",
 * and then starts a PasswordRecovery task with this activity as its delegate. processFinish splits
 * the result: on "OK" it opens LoginActivity with the email and the server message as extras, and
 * otherwise it shows the status as an error banner. The same "redownloadData" flag and on-screen
 * timing as on the login screen are kept across onStop and onResume.
 */
package com.velvitix.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.PasswordRecovery;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.data.download.Redownload;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.pushnotifications.NotificationUtils;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class PasswordRecoveryActivity extends AppCompatActivity implements AsyncResponse {

    private Context context;
    private boolean isInBackground;
    private NoInternetDialog noInternetDialog;
    private RelativeLayout rlSplashScreenMessageNotification;

    private long currentTime;
    /**
     * `this` inside the click listener means the listener, so this field gives the task the
     * activity as its delegate.
     */
    private final AsyncResponse asyncResponse = this;

    private EditText email;
    private Redownload redownload = MyApplication.getInstance().getRedownload();
    /**
     * Holds the second part of the last result between the split and the bundle it is put into.
     */
    private String message = "";


    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();

        // The flag is set and stats are sent only when the whole app goes to the background, not
        // when another of its screens opens.
        if(NotificationUtils.isAppIsInBackground(this)){
            MyApplication.getInstance().set("redownloadData",true);
            if (Util.isNetworkConnected(context)) {

                new SendUserImpressionsAndClicks(context, "7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Turns the start timestamp into whole seconds on screen; for example, 3000 ms to 9999 ms
        // gives 6.
        currentTime = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), currentTime);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Same collection as in LoginActivity, with "72004" as the last argument and the user id
        // chosen by login state.
        if(Settings.isLoggedIn(this.context )) {
            com.commericalmeritum.settings.Util.collectUserStats(this.context , "7", Settings.getUserR(this.context ),"72004");
        }else{
            com.commericalmeritum.settings.Util.collectUserStats(this.context , "7", Settings.getUserD(this.context ),"72004");
        }
        MyApplication.getInstance().set("guestContext",this);
        // Redownloads only if an earlier onStop marked the app as having been in the background.
        if((Boolean) MyApplication.getInstance().get("redownloadData")){
            redownload.downloadData();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);
        this.context = this;
        rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);

        TextView header_password_recovery = findViewById(R.id.header_pass);
        header_password_recovery.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("passRecTitle").getTerm());
        header_password_recovery.setTypeface((Typeface)MyApplication.getInstance().get("bariolBold"));

        email=findViewById(R.id.email_text_recovery);
        email.setHint(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("Reg1Email").getTerm().toUpperCase());
        email.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));


        Button pass_recovery = findViewById(R.id.pass_recovery);
        pass_recovery.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("passBtn").getTerm());
        pass_recovery.setTypeface((Typeface)MyApplication.getInstance().get("bariolBold"));
        pass_recovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Util.isNetworkConnected(context)) {
                    // Only an empty string counts as missing; an email of spaces passes this
                    // check.
                    if (email.getText().toString().equals("")) {

                        String message = "Please fill all mandatory fields...";
                        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("err_mandatory") != null){
                            message = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("err_mandatory").getTerm();
                        }
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,message,(Long)MyApplication.getInstance().get("notificationHeight"),(Integer)MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification,2000,500);


                    } else {
                        // Needs only an "@", which is a looser test than the Util.checkRegex call
                        // used on the login screen.
                        if (email.getText().toString().contains("@")) {

                            PasswordRecovery recovery = new PasswordRecovery();
                            recovery.delegate = asyncResponse;
                            // Unlike the login button, no SendUserStat is started here; only the
                            // recovery request runs.
                            recovery.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,getApplicationContext(), "7", email.getText().toString(), Settings.getLanguage(getApplicationContext()));

                        } else {

                            String message = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("err_wrong_email").getTerm();
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,message,(Long)MyApplication.getInstance().get("notificationHeight"),(Integer)MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification,2000,500);
                        }
                    }
                }else{

                    String message = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,message,(Long)MyApplication.getInstance().get("notificationHeight"),(Integer)MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification,2000,500);
                }

            }
        });

    }

    @Override
    public String processFinish(String response) {

        // When explode returns an array, its second element is read as the message, so a non-null
        // result must have at least two entries.
        String[] parts = Util.explode(response);
        if(parts != null){
            response = parts[0];
            this.message = parts[1];
        }
       if(response.equals("OK")){

                // The keys "email" and "response" match what LoginActivity reads in onCreate, so
                // the email is filled in there and the message appears as a success banner.
                Bundle bundle = new Bundle();
                bundle.putString("email", email.getText().toString());
                bundle.putString("response", this.message);
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.putExtras(bundle);
               // Cleared after it is copied into the bundle, so a later result does not reuse old
               // text.
               this.message = "";
                startActivity(intent);
           }else{

            // On failure, only the status part is shown, and the screen stays open for another
            // try.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,response,(Long)MyApplication.getInstance().get("notificationHeight"),(Integer)MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification,2000,500);

           }
       // The return value is null on both paths.
       return null;
    }
}
