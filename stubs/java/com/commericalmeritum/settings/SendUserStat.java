/*
 * Stand-in for the commercial module's usage-stat upload (com.commericalmeritum, not served by
 * any registry): posts the screen views Util.collectUserStats kept. Its params are not used (the
 * app passes an Executor to execute).
 */
package com.commericalmeritum.settings;

import android.content.Context;
import android.os.AsyncTask;

public class SendUserStat extends AsyncTask<Object, Void, String> {

    private final Context context;
    private final String appId;

    public SendUserStat(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Object... params) {
        return Util.send(context, "userStats", "user_stat.php", appId);
    }
}
