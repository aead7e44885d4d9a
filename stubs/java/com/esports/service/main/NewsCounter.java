/*
 * Stand-in for the backend client's news view counter (com.esports.service, not served by any
 * registry). Params: Context, app id, news id. The server counts the view and answers
 * "OK|<views>".
 */
package com.esports.service.main;

public class NewsCounter extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        return post("news_counter.php", "app_id", params[1], "news_id", params[2]);
    }
}
