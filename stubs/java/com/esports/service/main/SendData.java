/*
 * Stand-in for the backend client's contact form (com.esports.service, not served by any
 * registry). Params: Context, app id, e-mail, name, message. The server keeps the message and
 * answers "OK|<message>" or an error text.
 */
package com.esports.service.main;

public class SendData extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        return post("send_data.php", "app_id", params[1], "email", params[2], "name", params[3],
                "message", params[4]);
    }
}
