/*
 * Stand-in for the backend client's helpers (com.esports.service, not served by any registry):
 * the message bar shown inside a screen's RelativeLayout, the time spent in the app, and the
 * views of its dialogs (built in code).
 */
package com.esports.service.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;

public class Utils {

    /**
     * Adds a bar with the text, in the style's colour, at the top of the container: it slides in
     * during animation ms, stays duration ms, slides out and is removed.
     */
    public static void makeNotification(GFMinimalNotificationStyle style, Context context, String text, final long height,
                                        int textSize, final RelativeLayout container, int duration, final int animation) {
        final TextView bar = new TextView(context);
        bar.setText(text);
        bar.setTextSize(textSize);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(style.color);
        bar.setGravity(Gravity.CENTER);
        container.addView(bar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? (int) height : ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.startAnimation(slide(-height, 0, animation));

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bar.startAnimation(slide(0, -height, animation));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(bar);
                    }
                }, animation);
            }
        }, animation + duration);
    }

    private static TranslateAnimation slide(float fromY, float toY, int ms) {
        TranslateAnimation slide = new TranslateAnimation(0, 0, fromY, toY);
        slide.setDuration(ms);
        slide.setFillAfter(true);
        return slide;
    }

    /**
     * The device's current offset from GMT in whole hours, signed and two digits ("-03", "+01"),
     * daylight saving time included.
     */
    public static String dayLightSavingTime() {
        int hours = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
        return String.format(java.util.Locale.US, "%+03d", hours);
    }

    /** Adds the seconds spent on a screen to the time in the app (reported by UserAdd). */
    public static void measureTime(Context context, long seconds) {
        Settings.setTimeInApp(context, Settings.getTimeInApp(context) + seconds);
    }

    static TextView addText(LinearLayout layout, Typeface typeface, String text, int textSize) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        view.setTypeface(typeface);
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        layout.addView(view);
        return view;
    }

    static Dialog dialog(LinearLayout layout) {
        Dialog dialog = new Dialog(layout.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        dialog.setContentView(layout);
        return dialog;
    }

    static void show(Dialog dialog, int screenWidth) {
        dialog.show();
        dialog.getWindow().setLayout(screenWidth * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
