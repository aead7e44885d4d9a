/*
 * Stand-in for the commercial module's banner-stat upload (com.commericalmeritum, not served by
 * any registry): posts the impressions and clicks Util.collectImpressionsOrClicks kept.
 */
package com.commericalmeritum;

import android.content.Context;
import android.os.AsyncTask;

import com.commericalmeritum.settings.Util;

public class SendUserImpressionsAndClicks extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final String appId;

    public SendUserImpressionsAndClicks(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Void... params) {
        return Util.send(context, "impressionsClicks", "impressions_clicks.php", appId);
    }
}
