/*
 * Shows a login screen whose title, hints, button text and typefaces come from the shared
 * MyApplication store ("appTerms", "bariol", "bariolBold"), or leaves at once for
 * SplashScreenActivity when Util.chekingData() is true. The login button checks the network, then
 * that both fields are filled, then the email with Util.checkRegex, and only then starts a
 * UserLogin task on the thread pool with this activity as its delegate. processFinish gets the
 * task's result and either opens MainActivity or shows the error text. The lifecycle methods share
 * the "redownloadData" flag: onStop sets it when the whole app goes to the background, onResume
 * redownloads while it is set, and a successful login or a forgot-password tap clears it.
 */
package com.velvitix.activities;

import android.app.Activity;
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

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserLogin;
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

public class LoginActivity extends Activity implements AsyncResponse {
    private String response2 ="";

    private Context context;

    private EditText email, password;
    private NoInternetDialog noInternetDialog;
    private RelativeLayout rlSplashScreenMessageNotification;


    private long currentTime;
    /**
     * Inside the anonymous click listener `this` means the listener, so the activity keeps a
     * reference to itself here to pass as the task's delegate.
     */
    private final AsyncResponse asyncResponse = this;


    /**
     * Taken from the application singleton when the activity is built, so every screen uses the
     * same Redownload instance.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Bundle extras= getIntent().getExtras();
        this.context = this;
        rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);

        TextView header_login = findViewById(R.id.header_login);
        // In this branch no views are set up and no listeners are attached; the activity only
        // hands over to the splash screen.
        if(Util.chekingData()){
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
        }else{

            header_login.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("loginTitle").getTerm());
            header_login.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

            //Fetch email and password from forgotpassword screen
            email= findViewById(R.id.email_login);
            email.setHint(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("Reg1Email").getTerm().toUpperCase());
            email.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));
            password= findViewById(R.id.password_login);
            password.setHint(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("Reg1Pass").getTerm().toUpperCase());
            password.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));

            // PasswordRecoveryActivity fills "email" and "response" after a successful recovery
            // but no "password", so the password field is set to the default "" and the server
            // message shows as a success banner.
            if(extras !=null){
                email.setText(extras.getString("email", "").toString());
                if(extras.getString("password", "")!=null){
                    password.setText(extras.getString("password","").toString());
                }
                if(extras.getString("response")!=null){
                    Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS,getApplicationContext(),extras.getString("response"),(Long)MyApplication.getInstance().get("notificationHeight"),(Integer)MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification,4000,500);
                }
            }

            TextView forgotPassword = findViewById(R.id.forgot_password);
            forgotPassword.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("forgotPass").getTerm());
            forgotPassword.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));
            forgotPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before the recovery screen opens, so that screen's
                    // onResume does not start a redownload for a move inside the app.
                    MyApplication.getInstance().set("redownloadData",false);
                    Intent intent = new Intent(getApplicationContext(), PasswordRecoveryActivity.class);
                    startActivity(intent);
                }
            });

            Button login_button = findViewById(R.id.login_button);
            login_button.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("loginTitle").getTerm());
            login_button.setTypeface((Typeface)MyApplication.getInstance().get("bariolBold"));
            login_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in a fixed order: network first, then empty fields, then the
                    // email pattern; only when all three pass is a request sent.
                    if(Util.isNetworkConnected(context)) {
                        if (email.getText().toString().equals("") || password.getText().toString().equals("")) {

                            // This built-in text is used only when "appTerms" has no
                            // "err_mandatory" entry.
                            String message = "Please fill all mandatory fields...";
                            if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("err_mandatory") != null){
                                message = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("err_mandatory").getTerm();
                            }
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,message,(Long)MyApplication.getInstance().get("notificationHeight"),(Integer)MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification,20000,500);

                        } else {
                            if (Util.checkRegex(email.getText().toString())) {
                                // A stat report and the login request are started side by side on
                                // the shared thread pool, and neither waits for the other.
                                new SendUserStat(context,"7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                UserLogin login = new UserLogin();
                                // The delegate must be set before execute, or the result would not
                                // reach processFinish.
                                login.delegate = asyncResponse;
                                login.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "7", email.getText().toString(), password.getText().toString(), Settings.getLanguage(getApplicationContext()));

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
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), GuestActivity.class);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag and the reports are sent only when the whole app has gone to the background,
        // not when another of its screens covers this one.
        if(NotificationUtils.isAppIsInBackground(this)){
            MyApplication.getInstance().set("redownloadData",true);
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // currentTime now holds whole seconds on screen, e.g. a start at 10000 ms and a stop at
        // 25500 ms give (25500 - 10000) / 1000 = 15. onStart sets it back to a timestamp.
        currentTime = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), currentTime);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Stats are collected with the user id returned by getUserR when logged in, or by getUserD
        // otherwise.
        if(Settings.isLoggedIn(this.context )) {
            com.commericalmeritum.settings.Util.collectUserStats(this.context , "7", Settings.getUserR(this.context ),"72003");
        }else{
            com.commericalmeritum.settings.Util.collectUserStats(this.context , "7", Settings.getUserD(this.context ),"72003");
        }
        // Registers this activity under "guestContext" in the shared store each time it returns to
        // the front.
        MyApplication.getInstance().set("guestContext",this);
        // Set by an earlier onStop when the app went to the background; on returning, the data is
        // fetched again.
        if((Boolean) MyApplication.getInstance().get("redownloadData")){
            redownload.downloadData();
        }
    }

    @Override
    public String processFinish(String response) {

        // When Util.explode splits the response, only its first part is the status; otherwise the
        // whole response is compared.
        String[] parts = Util.explode(response);
        if( parts!=null){
            response = parts[0];
        }
        // Any status other than exactly "OK" is shown to the user as the error message.
        if (response.equals("OK")) {
            MyApplication.getInstance().set("redownloadData",false);
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        } else {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,response,(Long)MyApplication.getInstance().get("notificationHeight"),(Integer)MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification,2000,500);
        }
        // The return value is null on both paths.
        return null;
    }


}
