package com.velvitix.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The app's own settings, kept in SharedPreferences "velvitix": the Facebook profile picture and
 * the user's state in the predictions game; the push token is the push service's. (The account
 * itself is kept by com.esports.service.settings.Settings.)
 */
public class Settings {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("velvitix", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The URL of the user's Facebook profile picture; "0" when there is none. */
    public static String getFacebookProfilePicture(Context context) {
        return prefs(context).getString("facebookProfilePicture", "0");
    }

    public static void setFacebookProfilePicture(Context context, String url) {
        put(context, "facebookProfilePicture", url);
    }

    /** The number of bets the user has placed, as text; "0" at first. */
    public static String getNUmberUserBets(Context context) {
        return prefs(context).getString("numberUserBets", "0");
    }

    public static void setNumberUserBets(Context context, String number) {
        put(context, "numberUserBets", number);
    }

    /** The push token the push service gave this device. */
    public static String getRegIdToken(Context context) {
        return FirebaseMessaging.getInstance().getToken();
    }

    /** The numbers of the user's bets won, void and lost at the last look; "" when unknown. */
    public static String getUserWonGames(Context context) {
        return prefs(context).getString("userWonGames", "");
    }

    public static String getUserDrawGames(Context context) {
        return prefs(context).getString("userDrawGames", "");
    }

    public static String getUserLostGames(Context context) {
        return prefs(context).getString("userLostGames", "");
    }

    public static void setUserWonGames(Context context, String won) {
        put(context, "userWonGames", won);
    }

    public static void setUserDrawGames(Context context, String draw) {
        put(context, "userDrawGames", draw);
    }

    public static void setUserLostGames(Context context, String lost) {
        put(context, "userLostGames", lost);
    }

    /** The user's game credits; 2000 at first. */
    public static float getWallet(Context context) {
        return prefs(context).getFloat("wallet", 2000f);
    }

    public static void setWallet(Context context, float wallet) {
        prefs(context).edit().putFloat("wallet", wallet).apply();
    }

    public static void setUserName(Context context, String name) {
        put(context, "userName", name);
    }

    /** True until the predictions tutorial has been shown once. */
    public static boolean isFirstTimeRegisterInApp(Context context) {
        return prefs(context).getBoolean("firstTimeRegisterInApp", true);
    }

    public static void setFirstTimeRegisterInApp(Context context, boolean firstTime) {
        prefs(context).edit().putBoolean("firstTimeRegisterInApp", firstTime).apply();
    }

    /** When the sponsor's bet dialog was last shown (milliseconds); 0 when never. */
    public static long getBetDialogShown(Context context) {
        return prefs(context).getLong("betDialogShown", 0);
    }

    public static void setBetDialogShown(Context context, long time) {
        prefs(context).edit().putLong("betDialogShown", time).apply();
    }
}
