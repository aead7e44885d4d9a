package com.velvitix.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Patterns;
import android.util.TypedValue;

import androidx.core.app.NotificationManagerCompat;

import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.data.objectclasses.NewsPicture;
import com.velvitix.data.objectclasses.Player;
import com.velvitix.data.objectclasses.PlayerPicture;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Helpers shared by the screens: the state of the data and the network, picture sizes for this
 * screen, dates and the replies of the app's services.
 */
public class Util {

    /**
     * True when the terms or the main data are missing (e.g. the process was started again): the
     * screens then go back to the splash screen, which loads them.
     */
    public static boolean chekingData() {
        return MyApplication.getInstance().get("appTerms") == null || MyApplication.getInstance().get("allLinks") == null;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The bitmap scaled to the given width, keeping its proportions.
     */
    public static Bitmap scaleDown(Bitmap realImage, int width, boolean filter) {
        int height = Math.round((float) realImage.getHeight() * width / realImage.getWidth());
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Stores the screen's width in pixels as "screenWidth".
     */
    public static void screenWidthforMobile(Activity activity) {
        MyApplication.getInstance().set("screenWidth", activity.getResources().getDisplayMetrics().widthPixels);
    }

    public static boolean isNumeric(String text) {
        return text.matches("\\d+");
    }

    /**
     * True for a well-formed e-mail address.
     */
    public static boolean checkRegex(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Splits a service reply "OK|message" into its status and its message; null for a reply
     * without "|" (a plain error text).
     */
    public static String[] explode(String reply) {
        return reply.contains("|") ? reply.split("\\|", 2) : null;
    }

    /**
     * Groups "playerArrayList" by position into "allPlayerSections" (positions in the order they
     * first come) and puts the list in that order: the squad grid numbers its players in this
     * order and the player screen finds them in the list by that number.
     */
    public static void downloadPlayerWithRecyleView() {
        ArrayList<Player> players = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");
        LinkedHashMap<String, ArrayList<Player>> sections = new LinkedHashMap<>();
        for (Player player : players) {
            if (!sections.containsKey(player.getPlayerPosition())) {
                sections.put(player.getPlayerPosition(), new ArrayList<Player>());
            }
            sections.get(player.getPlayerPosition()).add(player);
        }
        players.clear();
        for (ArrayList<Player> section : sections.values()) {
            players.addAll(section);
        }
        MyApplication.getInstance().set("allPlayerSections", sections);
    }

    /**
     * The width, among those of the pictures, that suits this screen: the narrowest one at least as
     * wide as the screen, else the widest.
     */
    public static int findTheBestNewsPictureForEveryMobileDevice(List<NewsPicture> pictures) {
        int[] widths = new int[pictures.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = pictures.get(i).getPicWidth();
        }
        return bestWidth(widths);
    }

    /**
     * As findTheBestNewsPictureForEveryMobileDevice, for a player's pictures.
     */
    public static int findTheBestPlayerPictureForEveryMobileDevice(List<PlayerPicture> pictures) {
        int[] widths = new int[pictures.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = pictures.get(i).getPicWidth();
        }
        return bestWidth(widths);
    }

    /**
     * The index of the news picture that suits this screen.
     */
    public static int bestImageIndex(List<NewsPicture> pictures) {
        int width = findTheBestNewsPictureForEveryMobileDevice(pictures);
        int index = 0;
        while (pictures.get(index).getPicWidth() != width) {
            index++;
        }
        return index;
    }

    private static int bestWidth(int[] widths) {
        int screenWidth = (Integer) MyApplication.getInstance().get("screenWidth");
        int fitting = Integer.MAX_VALUE, widest = 0;
        for (int width : widths) {
            if (width >= screenWidth && width < fitting) {
                fitting = width;
            }
            widest = Math.max(widest, width);
        }
        return fitting != Integer.MAX_VALUE ? fitting : widest;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * When the main data turns the sponsor's bet dialog on (sponsor24Dialog "1"), shows it, at
     * most once in 24 hours: texts betDlg24Title and betDlg24Text, its button opens the sponsor's
     * page.
     */
    public static void setupBetDialog(final Context context, final AllLinks allLinks) {
        long now = System.currentTimeMillis();
        if (!allLinks.getSponsor24Dialog().equals("1") || now - Settings.getBetDialogShown(context) < 24 * 60 * 60 * 1000L) {
            return;
        }
        Settings.setBetDialogShown(context, now);
        LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        new AlertDialog.Builder(context)
                .setTitle(terms.get(Constants.bet_dialog_hedear).getTerm())
                .setMessage(terms.get(Constants.bet_dialog_body).getTerm())
                .setPositiveButton(allLinks.getSponsorDlgButton(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(allLinks.getSponsorUrl())));
                    }
                })
                .setNegativeButton(terms.get("canceltxt").getTerm(), null)
                .show();
    }

    /**
     * Fills an empty news list with placeholder rows (news type "4": no picture, no text).
     */
    public static ArrayList<HomeScreenNews> emptyHomeNewsList(ArrayList<HomeScreenNews> news) {
        for (int i = 0; i < 10; i++) {
            HomeScreenNews placeholder = new HomeScreenNews();
            placeholder.setNewsType("4");
            news.add(placeholder);
        }
        return news;
    }

    /**
     * Splits a "yyyy-MM-dd" date into year, month and day.
     */
    public static String[] splitDate(String date) {
        return date.split("-");
    }

    /**
     * The name of the month 1..12 in the device's language.
     */
    public static String getNameOfMonthFromInteger(int month) {
        return new DateFormatSymbols().getMonths()[month - 1];
    }

    public static Date convertDateWithTimezoneToDate(String date) {
        return DateConverterUtil.convertDateWithTimezoneToDate(date);
    }

    /**
     * How far a live-score row slides aside to show its loading indicator, in pixels.
     */
    public static float movePxAnim(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
    }

    /**
     * The offset a row slides back from: the same distance.
     */
    public static float movePx(Context context) {
        return movePxAnim(context);
    }
}
