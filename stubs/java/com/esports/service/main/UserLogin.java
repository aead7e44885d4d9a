/*
 * Stand-in for the backend client's e-mail login (com.esports.service, not served by any
 * registry). Params: Context, app id, e-mail, password, language. The server answers
 * "OK|<message>|<user id>|<name>|<nickname>", stored in Settings as the logged-in user, or an
 * error text; the delegate gets the whole reply.
 */
package com.esports.service.main;

import android.content.Context;

import com.esports.service.settings.Settings;

public class UserLogin extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        String reply = post("user_login.php", "app_id", params[1], "email", params[2], "password", params[3],
                "lang", params[4]);
        String[] parts = reply.split("\\|", -1);
        if (parts.length == 5 && parts[0].equals("OK")) {
            Settings.setUserR(context, parts[2]);
            Settings.setName(context, parts[3]);
            Settings.setNickName(context, parts[4]);
            Settings.setLoggedIn(context, true);
        }
        return reply;
    }
}
