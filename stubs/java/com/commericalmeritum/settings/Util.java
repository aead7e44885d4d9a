/*
 * Stand-in for the commercial module's statistics (com.commericalmeritum, not served by any
 * registry): screen views and banner impressions/clicks are kept as lines in SharedPreferences
 * "commericalmeritum" (keys "userStats", "impressionsClicks") until SendUserStat /
 * SendUserImpressionsAndClicks post them to the server.
 */
package com.commericalmeritum.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.commericalmeritum.pojo.Banner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Util {

    private static final String SERVICE = "http://www.vendor.example/commercial/service/";

    /** Where the list's video banner stands. */
    public static int stopPosition;

    /** A view of a screen: line "userId;screenId;seconds since 1970". */
    public static void collectUserStats(Context context, String appId, String userId, String screenId) {
        add(context, "userStats", userId + ";" + screenId + ";" + System.currentTimeMillis() / 1000);
    }

    /** type "3" an impression, "4" a click: line "type;appPageIndex;bannerType;position;pictureUrl". */
    public static void collectImpressionsOrClicks(Context context, Banner banner, String type) {
        add(context, "impressionsClicks", type + ";" + banner.getAppPageIndex() + ";" + banner.getBannerType() + ";"
                + banner.getPosition() + ";" + banner.getPictureUrl());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("commericalmeritum", Context.MODE_PRIVATE);
    }

    private static synchronized void add(Context context, String key, String line) {
        prefs(context).edit().putString(key, prefs(context).getString(key, "") + line + "\n").apply();
    }

    /**
     * Posts the lines kept under key (form fields app_id, data) to the script; after the reply
     * "OK" they are dropped. Returns the reply ("Error" when the post failed).
     */
    public static String send(Context context, String key, String script, String appId) {
        String data;
        synchronized (Util.class) {
            data = prefs(context).getString(key, "");
        }
        if (data.isEmpty()) {
            return "OK";
        }
        String reply;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE + script).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("app_id=" + URLEncoder.encode(appId, "UTF-8") + "&data=" + URLEncoder.encode(data, "UTF-8"))
                        .getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                reply = new String(in.readAllBytes(), "UTF-8").trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "Error";
        }
        if (reply.equals("OK")) {
            synchronized (Util.class) {
                String now = prefs(context).getString(key, "");
                if (now.startsWith(data)) {
                    prefs(context).edit().putString(key, now.substring(data.length())).apply();
                }
            }
        }
        return reply;
    }
}
