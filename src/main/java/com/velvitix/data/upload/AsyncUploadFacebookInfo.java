/*
 * Posts a user's profile fields as a UTF-8 form to the game's user service on a background thread.
 * Back on the main thread, it either logs the user in and swaps the guest screen for MainActivity,
 * or shows an error notice. The activity given at construction serves both steps: it supplies the
 * language setting for the request, and the settings, views and finish call for the reply. Like
 * any AsyncTask, an instance can be executed only once.
 */
package com.velvitix.data.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

/**
 * Sends the Facebook profile read on the guest screen to the server, which keeps it and answers
 * "OK|user id". The user is then logged in under that id with the profile's first name, and
 * MainActivity replaces the guest screen. Any other answer shows basicErrorTxt on the guest screen.
 */
public class AsyncUploadFacebookInfo extends AsyncTask<Void, Void, String> {

    /**
     * Holds the profile fields, each sent under its own form key; firstName also becomes the
     * stored user name when the server accepts the profile.
     */
    public static class FBData {
        public String id, birthDate, city, firstName, lastName, profilePicture, localLanguage, gender, email;
    }

    /**
     * Used off the main thread for the language setting and on it for the settings, views and
     * navigation that follow the reply.
     */
    private final Activity activity;
    private final FBData data;

    public AsyncUploadFacebookInfo(Activity activity, FBData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            URL url = new URL("https://www.vendor.example/esports/service/user_facebook.php");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 15 s to connect and 10 s between reads; passing either
            // throws and ends in the Error reply below.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("http.agent", "Unknown");
            conn.setDoOutput(true);
            conn.setDoInput(true);

            // app_id identifies this app to the service; lang carries the app's language setting,
            // while the profile's own locale goes separately as locale.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("app_id", "7"));
            params.add(new BasicNameValuePair("fb_id", data.id));
            params.add(new BasicNameValuePair("birth_date", data.birthDate));
            params.add(new BasicNameValuePair("city", data.city));
            params.add(new BasicNameValuePair("first_name", data.firstName));
            params.add(new BasicNameValuePair("last_name", data.lastName));
            params.add(new BasicNameValuePair("picture", data.profilePicture));
            params.add(new BasicNameValuePair("locale", data.localLanguage));
            params.add(new BasicNameValuePair("gender", data.gender));
            params.add(new BasicNameValuePair("email", data.email));
            params.add(new BasicNameValuePair("lang", Settings.getLanguage(activity)));

            // The form is written after connect; the entity encodes every pair as key=value joined
            // by & in UTF-8.
            conn.connect();
            OutputStream os = conn.getOutputStream();
            new UrlEncodedFormEntity(params, "UTF-8").writeTo(os);
            os.flush();

            // Lines are appended without separators, so a reply spread over several lines arrives
            // as one string for the split below.
            StringBuffer res = new StringBuffer();
            String inputLine;
            InputStream is = conn.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(is));
            while ((inputLine = r.readLine()) != null) {
                res.append(inputLine);
            }
            is.close();
            conn.disconnect();

            return res.toString();
        } catch (Exception e) {
            // Any exception, from building the URL to reading the reply, becomes the literal
            // Error, which onPostExecute handles like any reply that is not OK.
            e.printStackTrace();
            return "Error";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Only a split reply whose first part is OK logs in; reply[1] is stored as the user R
        // setting, the value later requests post as user_r.
        String[] reply = Util.explode(result);
        if (reply != null && reply[0].equals("OK")) {
            Settings.setUserR(activity, reply[1]);
            Settings.setName(activity, data.firstName);
            Settings.setLoggedIn(activity, true);

            // redownloadData is cleared before MainActivity starts, and the guest activity is
            // finished first so Back does not lead to it.
            MyApplication.getInstance().set("redownloadData", false);
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            activity.finish();
            activity.startActivity(intent);
        } else {
            // The error text is the basicErrorTxt term, shown in the splash screen's notification
            // area with the stored notificationHeight and tNoteSize; the numbers 2000 and 500 are
            // passed to Utils.makeNotification as given.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, activity,
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt").getTerm(),
                    (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"),
                    (RelativeLayout) activity.findViewById(R.id.rlSplashScreenMessageNotification), 2000, 500);
        }
    }
}
