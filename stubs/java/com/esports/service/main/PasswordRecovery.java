/*
 * Stand-in for the backend client's password recovery (com.esports.service, not served by any
 * registry). Params: Context, app id, e-mail, language. The server answers "OK|<message>" for a
 * known e-mail, an error text otherwise.
 */
package com.esports.service.main;

public class PasswordRecovery extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        return post("password_recovery.php", "app_id", params[1], "email", params[2], "lang", params[3]);
    }
}
