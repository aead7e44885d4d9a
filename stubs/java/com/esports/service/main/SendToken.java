/*
 * Stand-in for the backend client's push registration (com.esports.service, not served by any
 * registry): sends this device's push token and whether pushes are wanted ("7" on, "0" off) for
 * the device and the logged-in user; the reply goes to asyncResponsePush.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

public class SendToken extends AsyncTask<Void, Void, String> {

    public AsyncResponsePush asyncResponsePush;

    private final Context context;
    private final String appId;
    private final String token;
    private final String push;

    public SendToken(Context context, String appId, String token, String push) {
        this.context = context;
        this.appId = appId;
        this.token = token;
        this.push = push;
    }

    @Override
    protected String doInBackground(Void... params) {
        return ServiceTask.post("send_token.php", "app_id", appId, "user_d", Settings.getUserD(context),
                "user_r", Settings.getUserR(context), "token", token, "push", push);
    }

    @Override
    protected void onPostExecute(String result) {
        asyncResponsePush.beginPushResponse(result);
    }
}
