/*
 * Shows the entry screen for someone who is not signed in, offering four routes: continue as
 * guest, register by email, log in, or sign in with Facebook. When Util.chekingData() is true,
 * onCreate and onStart both hand off to SplashScreenActivity instead. Screen texts come from the
 * "appTerms" map in MyApplication, and each one falls back to the layout text or an empty string
 * when its term is missing. The Facebook button detaches the other three listeners and starts the
 * login. Each outcome of the registered callback reattaches them, and onActivityResult feeds the
 * login result back through callbackManager.
 */
package com.velvitix.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Utils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.velvitix.R;
import com.velvitix.data.download.Redownload;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.upload.AsyncUploadFacebookInfo;
import com.velvitix.pushnotifications.NotificationUtils;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Settings;
import com.velvitix.settings.Util;

import java.util.Arrays;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class GuestActivity extends AppCompatActivity {

    /**
     * Container that every error banner on this screen is drawn into; Utils.makeNotification
     * receives it as its host view.
     */
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Activity reference kept as a field so the anonymous listeners and Facebook callbacks can
     * pass it where a Context is needed.
     */
    private final Context context = this;
    private int counter = 0;
    /**
     * Captured once at construction from the application object; onResume calls downloadData on it
     * only when the shared "redownloadData" flag is true.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();
    private NoInternetDialog noInternetDialog;
    /**
     * Start of the visible period, set in onStart and subtracted in onStop to get the seconds
     * reported to Utils.measureTime.
     */
    private long currentTime;
    /**
     * One shared fade animation played on a button when it is tapped; created in onCreate before
     * any listener can use it.
     */
    private AlphaAnimation buttonClick;
    /**
     * Kept as a field, unlike the other buttons, because the Facebook flow clears and later
     * replaces its click listener.
     */
    private TextView havingAccount;

    @Override
    protected void onStart() {
        super.onStart();

        // Recorded on every start, so each visible period is timed separately and not summed with
        // earlier ones.
        currentTime = System.currentTimeMillis();

        // Same redirect as in onCreate; it also covers the case where the activity is restarted
        // after chekingData has become true.
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // The block runs only when the whole app has gone to the background, not on every move to
        // another activity of the app. It raises "redownloadData" so the next onResume reloads
        // data, and it sends the stats only when a network is available.
        if (NotificationUtils.isAppIsInBackground(this)) {

            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context,"7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context,"7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // Integer division truncates toward zero, for example 4,999 ms elapsed gives 4 seconds, so
        // a visit under one second is reported as 0.
        long timeInSeconds = (System.currentTimeMillis() - currentTime) / 1000;
        com.esports.service.settings.Utils.measureTime(getApplicationContext(), timeInSeconds);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When chekingData is true, none of the views, listeners or callbackManager below are set
        // up, and the activity closes in favour of the splash screen.
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
        } else {

            // Window features must be requested before setContentView, so this call has to stay
            // ahead of it or the framework throws.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


            setContentView(R.layout.activity_guest);
            //click feedback animation for the buttons
            buttonClick = new AlphaAnimation(1.0f, 0.2f);
            rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);
            ImageView logo = findViewById(R.id.logo);
            // The logo bitmap is scaled to half the stored "screenWidth". For example, 1080 gives
            // a target of 540. The cast assumes the application store holds an Integer under that
            // key.
            logo.setImageBitmap(Util.scaleDown(
                    BitmapFactory.decodeResource(getResources(), R.drawable.guest_logo)
                    , ((Integer) MyApplication.getInstance().get("screenWidth")) / 2, false));
            // Warns once at creation when offline. It uses the "networkProblem" term when present
            // and otherwise the built-in English sentence.
            if (!Util.isNetworkConnected(context)) {
                GFMinimalNotificationStyle notification = GFMinimalNotificationStyle.ERROR;
                if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null) {
                    Utils.makeNotification(notification, context, "This app requires internet connection.", (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
                } else {
                    Utils.makeNotification(notification, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
                }
            }


            //init objects
            TextView laPasion = findViewById(R.id.la_pasion);
            laPasion.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            // A missing quote term leaves the text empty rather than keeping the layout's default
            // text.
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regQuote") == null) {
                laPasion.setText("");
            } else {
                laPasion.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regQuote")).getTerm());
            }
            final LinearLayout guest = findViewById(R.id.guestButton);
            TextView loginAsGuest = findViewById(R.id.login_as_guest);
            loginAsGuest.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            // Unlike the quote, a missing "regGuest" term keeps whatever text the layout already
            // holds.
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regGuest") != null) {
                loginAsGuest.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regGuest")).getTerm());
            }
            guest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guest entry is allowed only when online. Offline, the same banner logic as
                    // at creation runs and the user stays here.
                    if (Util.isNetworkConnected(getApplicationContext())) {
                        view.startAnimation(buttonClick);
                        // Clears the refresh flag before leaving for MainActivity, so a pending
                        // background refresh request is dropped.
                        MyApplication.getInstance().set("redownloadData", false);
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        finish();
                        startActivity(intent);
                    } else {
                        GFMinimalNotificationStyle notification = GFMinimalNotificationStyle.ERROR;
                        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null) {
                            Utils.makeNotification(notification, context, "This app requires internet connection.", (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
                        } else {
                            Utils.makeNotification(notification, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
                        }
                    }
                }
            });
            LinearLayout register = findViewById(R.id.register);
            TextView registerViaEmail = findViewById(R.id.register_via_email);
            registerViaEmail.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regEmail") != null) {
                registerViaEmail.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regEmail")).getTerm());
            }
            // Email registration opens without a network check, unlike the guest and Facebook
            // buttons.
            register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonClick);
                    Intent intent = new Intent(getApplicationContext(), RegisterFirstActivity.class);
                    finish();
                    startActivity(intent);
                }
            });
            havingAccount = findViewById(R.id.login_text);
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regAccount") != null) {
                havingAccount.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regAccount")).getTerm());
            }
            havingAccount.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            // Tapping the "having an account" text closes this screen and opens LoginActivity.
            havingAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonClick);
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    finish();
                    startActivity(intent);
                }
            });
            LinearLayout button = findViewById(R.id.button2);
            TextView facebookButton = findViewById(R.id.register_via_facebook);
            facebookButton.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regFB") != null) {
                facebookButton.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regFB")).getTerm());
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The Facebook login starts only when a network is available; otherwise the
                    // standard offline banner is shown.
                    if (Util.isNetworkConnected(getApplicationContext())) {

                        view.startAnimation(buttonClick);

                        // Removes the other three listeners while the Facebook dialog is pending,
                        // so the user cannot leave this screen mid-login. The onCompleted,
                        // onCancel and onError paths each install replacements.
                        havingAccount.setOnClickListener(null);
                        register.setOnClickListener(null);
                        guest.setOnClickListener(null);

                        //SEND USER STATS:
                        new SendUserStat(context,"7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        // Requests the public_profile and email read permissions. The result comes
                        // back through onActivityResult and callbackManager to the callback
                        // registered below.
                        LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this, Arrays.asList("public_profile",
                                "email"));
                    } else {
                        GFMinimalNotificationStyle notification = GFMinimalNotificationStyle.ERROR;
                        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null) {
                            Utils.makeNotification(notification, context, "This app requires internet connection.", (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
                        } else {
                            Utils.makeNotification(notification, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
                        }
                    }
                }
            });
            // FaceBook login
            callbackManager = CallbackManager.Factory.create();
            // Registers the handler that LoginManager invokes once callbackManager receives the
            // activity result; it must be registered before the login result arrives.
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // On success, a second asynchronous step fetches the user's own
                            // profile with the new access token. Listeners are restored only when
                            // that request completes.
                            GraphRequest request = GraphRequest.newMeRequest(
                                    loginResult.getAccessToken(),
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(JSONObject object, GraphResponse response) {
                                            // A null error means the body can be parsed. Any Graph
                                            // error skips parsing and shows the generic
                                            // "basicErrorTxt" banner instead.
                                            if(response.getError() == null) {
                                                try {
                                                    JSONObject jsonObject = response.getJSONObject();
                                                    AsyncUploadFacebookInfo.FBData data = new AsyncUploadFacebookInfo.FBData();

                                                    // Each profile field defaults to an empty string
                                                    // when the key is absent, so the upload object never
                                                    // carries a missing value for it.
                                                    data.id = jsonObject.has("id") ? jsonObject.getString("id") : "";
                                                    data.birthDate = jsonObject.has("birthday") ? jsonObject.getString("birthday") : "";
                                                    // The city is taken from "location" first, then
                                                    // "hometown", and is empty when neither exists.
                                                    if (jsonObject.has("location")) {
                                                        JSONObject location = jsonObject.getJSONObject("location");
                                                        data.city = location.has("name") ? location.getString("name") : "";
                                                    } else if (jsonObject.has("hometown")) {
                                                        JSONObject location = jsonObject.getJSONObject("hometown");
                                                        data.city = location.has("name") ? location.getString("name") : "";
                                                    } else {
                                                        data.city = "";
                                                    }
                                                    data.firstName = jsonObject.has("first_name") ? jsonObject.getString("first_name") : "";
                                                    data.lastName = jsonObject.has("last_name") ? jsonObject.getString("last_name") : "";
                                                    // getString on a JSON object value returns its
                                                    // serialized text, which the splitting below parses
                                                    // by hand.
                                                    String facebookUrl = jsonObject.has("picture") ? jsonObject.getString("picture") : "";

                                                    if (!facebookUrl.equals("")) {
                                                        // Takes the text after the first url":" marker up to
                                                        // the next quote, then strips backslashes left from
                                                        // JSON escaping. For example, url":"a\/b.jpg"
                                                        // becomes a/b.jpg. If the marker is absent, strs[1]
                                                        // throws and the catch below shows the error banner.
                                                        String[] strs = facebookUrl.split("url\":\"");
                                                        strs = strs[1].split("\"");
                                                        strs[0] = strs[0].replace("\\", "");
                                                        data.profilePicture = strs[0];
                                                        // Besides the extracted address, it stores a
                                                        // separately built large-picture address derived
                                                        // from the user id.
                                                        Settings.setFacebookProfilePicture(context, "https://graph.facebook.com/" + jsonObject.getString("id") + "/picture?type=large");
                                                    } else {
                                                        data.profilePicture = facebookUrl;
                                                    }

                                                    data.localLanguage = jsonObject.has("locale") ? jsonObject.getString("locale") : "";
                                                    data.gender = jsonObject.has("gender") ? jsonObject.getString("gender") : "";
                                                    data.email = jsonObject.has("email") ? jsonObject.getString("email") : "";

                                                    // Hands the collected profile to
                                                    // AsyncUploadFacebookInfo with this activity; the
                                                    // upload runs after this callback returns.
                                                    new AsyncUploadFacebookInfo(GuestActivity.this, data).execute();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    GFMinimalNotificationStyle notification = GFMinimalNotificationStyle.ERROR;
                                                    rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);
                                                    Utils.makeNotification(notification, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
                                                }
                                            }
                                            else {
                                                // The Graph error text is logged under the
                                                // response_facebook tag before the banner is shown.
                                                Log.i("response_facebook",response.getError().toString());

                                                GFMinimalNotificationStyle notification = GFMinimalNotificationStyle.ERROR;
                                                rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);
                                                Utils.makeNotification(notification, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);

                                            }

                                            // Runs after both the success and the error branch, so
                                            // the buttons always work again once the profile
                                            // request ends. The replacements dim the tapped view
                                            // to 0.7 alpha instead of playing buttonClick.
                                            register.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    register.setAlpha(0.7f);
                                                    Intent intent = new Intent(GuestActivity.this, RegisterFirstActivity.class);
                                                    finish();
                                                    startActivity(intent);
                                                }
                                            });
                                            // This replacement guest listener opens MainActivity
                                            // without the network check or the redownloadData
                                            // reset done by the original one.
                                            guest.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    guest.setAlpha(0.7f);
                                                    Intent intent = new Intent(GuestActivity.this, MainActivity.class);
                                                    finish();
                                                    startActivity(intent);

                                                }
                                            });
                                            havingAccount.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    havingAccount.setAlpha(0.7f);
                                                    Intent intent = new Intent(GuestActivity.this, LoginActivity.class);
                                                    finish();
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    });
                            Bundle parameters = new Bundle();
                            // Limits the profile response to these fields; keys read above but not
                            // listed here take their empty-string defaults when the response omits
                            // them.
                            parameters.putString("fields", "email, locale, first_name, last_name, picture");
                            request.setParameters(parameters);
                            request.executeAsync();

                        }

                        @Override
                        public void onCancel() {

                            register.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    register.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, RegisterFirstActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                            });
                            guest.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guest.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, MainActivity.class);
                                    finish();
                                    startActivity(intent);

                                }
                            });
                            havingAccount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    havingAccount.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, LoginActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                            });

                        }

                        @Override
                        public void onError(FacebookException e) {
                            e.printStackTrace();
                            // On an authorization failure while a token is stored, it logs out and
                            // starts a fresh login with the same permissions, clearing the
                            // listeners again before the retry.
                            if(e instanceof FacebookAuthorizationException) {
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    LoginManager.getInstance().logOut();

                                    havingAccount.setOnClickListener(null);
                                    register.setOnClickListener(null);
                                    guest.setOnClickListener(null);

                                    LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this, Arrays.asList("public_profile",
                                            "email"));
                                }
                            }
                            // Authorization failures also show the "networkProblem" term; there is
                            // no fallback text here when that term is missing.
                            if(e instanceof FacebookAuthorizationException) {
                                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);

                            }
                            // Restores the three listeners for every error type, after the retry
                            // attempt above.
                            register.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    register.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, RegisterFirstActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                            });
                            guest.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guest.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, MainActivity.class);
                                    finish();
                                    startActivity(intent);

                                }
                            });
                            havingAccount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    havingAccount.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, LoginActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                            });
                        }
                    });

        }
    }

    /**
     * Assigned only in onCreate's setup branch; onActivityResult forwards every result to it.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Without this forwarding, the Facebook login result would never reach the registered
        // FacebookCallback.
        callbackManager.onActivityResult(requestCode, responseCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Clears the shared "fragment" and "adapter" entries held in the application store each
        // time this screen becomes active.
        MyApplication.getInstance().set("fragment", null);
        MyApplication.getInstance().set("adapter", null);

        // Collects stats with the id from getUserR when logged in and from getUserD otherwise; the
        // other arguments are the same in both calls.
        if (com.esports.service.settings.Settings.isLoggedIn(context)) {
            com.commericalmeritum.settings.Util.collectUserStats(context,"7",com.esports.service.settings.Settings.getUserR(context),"720");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(context,"7",com.esports.service.settings.Settings.getUserD(context),"720");
        }

        // Publishes this activity in the application store under "guestContext", so other code can
        // reach it through MyApplication.
        MyApplication.getInstance().set("guestContext", this);

        // The flag is unboxed from the store. It is true after onStop saw the app go to the
        // background, so returning to the app triggers a data reload here.
        if ((Boolean) MyApplication.getInstance().get("redownloadData")) {
            redownload.downloadData();
        }

    }

    @Override
    public void onBackPressed() {

        // Back only closes this screen; super.onBackPressed is not called.
        finish();
    }

}
