/*
 * Stand-in for the backend client's e-mail sign-up (com.esports.service, not served by any
 * registry). Params: Context, app id, e-mail, password, last name, first name, phone, city,
 * address 1, address 2, province, country, language, and a last value the app leaves empty. The
 * server answers "OK|<message>" or an error text. Signing up does not log in: the app sends the
 * user on to the login screen.
 */
package com.esports.service.main;

public class UserRegister extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        return post("user_register.php", "app_id", params[1], "email", params[2], "password", params[3],
                "last_name", params[4], "first_name", params[5], "phone", params[6], "city", params[7],
                "address1", params[8], "address2", params[9], "province", params[10], "country", params[11],
                "lang", params[12], "extra", params[13]);
    }
}
