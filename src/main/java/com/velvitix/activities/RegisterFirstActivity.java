/*
 * Handles the first registration step, collecting email, password, last name, first name and
 * phone, with labels and hints taken from the shared "appTerms" map and typefaces held by
 * MyApplication. The continue button checks in turn for a network connection, filled mandatory
 * fields, an email that passes the regex and a password of at least six characters. The value of
 * Settings.getSignUpPages then decides what happens next. With "2" the entered values go in a
 * Bundle to RegisterSecondActivity, and with "1" UserRegister runs at once with the address fields
 * blank. UserRegister answers through processFinish, which opens LoginActivity on "OK" or shows
 * the returned status as an error. Lifecycle methods time the visit, send stats when the app goes
 * to the background, and reload data on resume when flagged.
 */
package com.velvitix.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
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

/**
 * Implements AsyncResponse so that a UserRegister task, given this activity as its delegate, hands
 * its result back to processFinish.
 */
public class RegisterFirstActivity extends AppCompatActivity implements AsyncResponse {
    /**
     * Holds the activity itself; it is used wherever a Context is needed, including inside the
     * click listener.
     */
    private final Context context = this;
    private EditText email;
    private EditText password;
    private EditText lastName;
    private EditText firstName;
    private EditText mobilePhone;
    private RelativeLayout rlSplashScreenMessageNotification;
    private NoInternetDialog noInternetDialog;
    /**
     * Takes the second part of the split server result and is forwarded to LoginActivity as
     * "response".
     */
    private String message = "";
    private final AsyncResponse asyncResponse = this;
    /**
     * Read from the application singleton when the activity is built and used only by onResume.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();
    String sbReturnData;
    private long currentTime;

    @Override
    protected void onStart() {
        super.onStart();
        // Start of the visit; onStop divides the elapsed milliseconds by 1000 with integer
        // division, so onStart at 10000 ms and onStop at 73500 ms report 63 seconds.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs only when the whole app is leaving the foreground. It raises the "redownloadData"
        // flag that onResume checks, and it sends the two stats uploads only if a network is
        // available.
        if (NotificationUtils.isAppIsInBackground(this)) {
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context,"7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        long finalTime = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), finalTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);

        // When Util.chekingData() is true, control moves to SplashScreenActivity and this one is
        // finished. In that case no fields are looked up and no click listener is attached.
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
        } else {
            TextView mandatory = findViewById(R.id.mandatory);
            mandatory.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            // Each label is found by key in the appTerms LinkedHashMap and cast to AppTerm, so
            // every key used here must be present in that map.
            mandatory.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1OptionText")).getTerm());
            TextView header = findViewById(R.id.header_register);
            header.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
            header.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
            email = findViewById(R.id.email_text);
            email.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Email")).getTerm().toUpperCase());
            email.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            password = findViewById(R.id.password);
            password.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Pass")).getTerm().toUpperCase());
            password.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            lastName = findViewById(R.id.last_name);
            lastName.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1LastName")).getTerm().toUpperCase());
            lastName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            firstName = findViewById(R.id.first_name);
            firstName.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1FirstName")).getTerm().toUpperCase());
            firstName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            mobilePhone= findViewById(R.id.phone);
            mobilePhone.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Mobile")).getTerm().toUpperCase());
            mobilePhone.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            DisplayMetrics dm = new DisplayMetrics();
            int width = dm.widthPixels;
            Button btnContinue = findViewById(R.id.register_continue);
            // The button label follows the page count: "1" uses Reg1Title and "2" uses Reg1Btn.
            // Any other value leaves the layout's own text.
            if (Settings.getSignUpPages(context).equals("1")) {
                btnContinue.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
            } else if (Settings.getSignUpPages(context).equals("2")) {
                btnContinue.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Btn")).getTerm());
            }
            btnContinue.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Util.isNetworkConnected(context)) {
                        // Phone is the only field not checked for emptiness. The later branches
                        // are tried in order, so a valid email with the five-character password
                        // "abc12" skips the regex branch and shows err_pass_format.
                        if (email.getText().toString().equals("") || password.getText().toString().equals("") || lastName.getText().toString().equals("") || firstName.getText().toString().equals("")) {
                            GFMinimalNotificationStyle err = GFMinimalNotificationStyle.ERROR;
                            String noteBody;
                            // Only this message has a fixed English fallback; the other error
                            // lookups take getTerm on the map entry directly.
                            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory") == null) {
                                noteBody = "Please fill all mandatory fields...";
                            } else
                                noteBody = ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory")).getTerm();

                            Utils.makeNotification(err, context, noteBody, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
                        }else if(Util.checkRegex(email.getText().toString()) &&  password.length() >=6) {
                            // For two-page sign-up the Bundle keys must match exactly what
                            // RegisterSecondActivity reads. This activity is not finished, so back
                            // from the next step returns here.
                            if (Settings.getSignUpPages(context).equals("2")) {
                                Intent intent = new Intent(getApplicationContext(), RegisterSecondActivity.class);

                                Bundle b =  new Bundle();
                                b.putString("email", email.getText().toString());
                                b.putString("password", password.getText().toString());
                                b.putString("lastName", lastName.getText().toString());
                                b.putString("firstName", firstName.getText().toString());
                                b.putString("phone", mobilePhone.getText().toString());
                                intent.putExtras(b);

                                startActivity(intent);
                            } else if (Settings.getSignUpPages(context).equals("1")) {
                                // For one-page sign-up the argument order matches
                                // RegisterSecondActivity's call. The five city, address, province
                                // and country slots are empty strings, followed by the language
                                // from Settings and a final empty string.
                                UserRegister register = new UserRegister();
                                register.delegate = asyncResponse;
                                register.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "7",
                                        email.getText().toString(),
                                        password.getText().toString(),
                                        lastName.getText().toString(), firstName.getText().toString(),
                                        mobilePhone.getText().toString(),
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        Settings.getLanguage(getApplicationContext()),
                                        "");
                            }
                        } else if(!Util.checkRegex(email.getText().toString())){
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_wrong_email")).getTerm(),
                                    (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("tNoteSize"),
                                    rlSplashScreenMessageNotification, 2000, 500);
                        } else if(password.length()<6){
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_pass_format")).getTerm(),
                                    (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("tNoteSize"),
                                    rlSplashScreenMessageNotification, 2000, 500);
                        }
                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(),
                                (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("tNoteSize"),
                                rlSplashScreenMessageNotification, 2000, 500);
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
    protected void onResume() {
        super.onResume();
        // Records a stat with screen code "72001"; the user id comes from getUserR when logged in
        // and from getUserD otherwise.
        if(Settings.isLoggedIn(context)) {
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context),
                    "72001");
        }else{
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context),
                    "72001");
        }
        // Publishes this activity in the application store under "guestContext".
        MyApplication.getInstance().set("guestContext", this);
        // Reads the flag onStop raises; the cast assumes "redownloadData" holds a Boolean.
        if((Boolean)MyApplication.getInstance().get("redownloadData"))
            redownload.downloadData();
    }

    @Override
    public String processFinish(String result) {
        // When Util.explode returns parts, the first becomes the status and the second the
        // message. When it returns null, the whole result is the status and message keeps its
        // previous value.
        String[] parts = Util.explode(result);
        if(parts!=null){
            result = parts[0];
            message = parts[1];
        }

        // On success the typed email and password go to LoginActivity along with the message, and
        // this activity stays on the back stack.
        if (result.equals("OK")){
            Bundle b = new Bundle();
            b.putString("email", email.getText().toString());
            b.putString("password", password.getText().toString());
            b.putString("response", message);
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
        else if (!result.equals("OK")){
            // Any status other than "OK" is shown as the error text itself.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, result,
                    (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("tNoteSize"),
                    rlSplashScreenMessageNotification, 2000, 500);
        }
        return null;
    }
}
