package com.velvitix.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvitix.AppDriver;
import com.velvitix.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the start, accounts and links do on screen. */
final class Ui {

    private Ui() {
    }

    /** Clicks the shown view with this text under root, then follows where the app goes. */
    static Activity click(AppDriver app, View root, String text) {
        press(root, text);
        return app.follow();
    }

    static Activity click(AppDriver app, String text) {
        return click(app, app.activity().getWindow().getDecorView(), text);
    }

    /** Clicks the view of that id, then follows where the app goes. */
    static Activity click(AppDriver app, int id) {
        app.activity().findViewById(id).performClick();
        return app.follow();
    }

    /** Follows the app until it shows an activity of that type (at most 10 s). */
    static Activity await(AppDriver app, Class<? extends Activity> type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.isInstance(app.follow()); i++) {
            Thread.sleep(100);
        }
        return app.activity();
    }

    /** Clicks the shown view with this text under root (or the clickable view holding it). */
    static void press(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + AppDriver.texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    /** Lets a second pass on the main looper: animations end, views are laid out. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types into the EditText of that id. */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The texts of the screen's message bar. */
    static String message(Activity activity) {
        return AppDriver.texts(activity.findViewById(R.id.rlSplashScreenMessageNotification));
    }

    /** The texts of the dialog shown last. */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : AppDriver.texts(dialog.getWindow().getDecorView());
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
