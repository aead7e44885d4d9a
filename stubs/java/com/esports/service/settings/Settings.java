/*
 * Stand-in for the backend client's settings (com.esports.service, not served by any registry):
 * the user's state kept in SharedPreferences "esports_service". UserR is the logged-in user's id
 * ("0" when nobody is logged in), UserD the device's user id from UserAdd ("0" before).
 */
package com.esports.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("esports_service", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getLanguage(Context context) {
        return prefs(context).getString("language", "es");
    }

    public static String getUserR(Context context) {
        return prefs(context).getString("userR", "0");
    }

    public static void setUserR(Context context, String userR) {
        put(context, "userR", userR);
    }

    public static String getUserD(Context context) {
        return prefs(context).getString("userD", "0");
    }

    public static void setUserD(Context context, String userD) {
        put(context, "userD", userD);
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean("loggedIn", false);
    }

    /** Logging out also forgets the user's id. */
    public static void setLoggedIn(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean("loggedIn", loggedIn);
        if (!loggedIn) {
            editor.putString("userR", "0");
        }
        editor.apply();
    }

    public static String getName(Context context) {
        return prefs(context).getString("name", "");
    }

    public static void setName(Context context, String name) {
        put(context, "name", name);
    }

    public static String getNickName(Context context) {
        return prefs(context).getString("nickName", "");
    }

    public static void setNickName(Context context, String nickName) {
        put(context, "nickName", nickName);
    }

    /** "1": sign-up on one page, "2": on two pages; the server's setting, stored by UserAdd. */
    public static String getSignUpPages(Context context) {
        return prefs(context).getString("signUpPages", "1");
    }

    public static void setSignUpPages(Context context, String pages) {
        put(context, "signUpPages", pages);
    }

    /** Seconds spent in the app not yet reported (Utils.measureTime adds, UserAdd reports). */
    public static long getTimeInApp(Context context) {
        return prefs(context).getLong("timeInApp", 0);
    }

    public static void setTimeInApp(Context context, long seconds) {
        prefs(context).edit().putLong("timeInApp", seconds).apply();
    }
}
