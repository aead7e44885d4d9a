/*
 * Stand-in for the backend client's device registration (com.esports.service, not served by any
 * registry). Params: Context, app id, language. Registers (or refreshes) this device's user with
 * the time spent in the app since the last call; the server answers "OK|<device user id>|<sign-up
 * pages>", both stored in Settings. The delegate gets the status ("OK" or the error text).
 */
package com.esports.service.main;

import android.content.Context;

import com.esports.service.settings.Settings;

public class UserAdd extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        long time = Settings.getTimeInApp(context);
        String[] reply = post("user_add.php", "app_id", params[1], "user_d", Settings.getUserD(context),
                "lang", params[2], "time", time).split("\\|");
        if (reply.length == 3 && reply[0].equals("OK")) {
            Settings.setUserD(context, reply[1]);
            Settings.setSignUpPages(context, reply[2]);
            Settings.setTimeInApp(context, Settings.getTimeInApp(context) - time);
        }
        return reply[0];
    }
}
