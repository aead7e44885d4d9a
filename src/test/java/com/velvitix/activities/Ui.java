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
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the start, the accounts and the links do on screen. */
final class Ui {

    private Ui() {
    }

    /** Clicks the shown view with this text under root (or the clickable view holding it). */
    static void press(View root, String text) {
        View view = find(root, text);
        assertTrue("no \"" + text + "\" in:\n" + AppDriver.texts(root), view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    /** As press, then follows where the app goes. */
    static Activity click(AppDriver app, View root, String text) {
        press(root, text);
        return app.follow();
    }

    static Activity click(AppDriver app, String text) {
        return click(app, app.activity().getWindow().getDecorView(), text);
    }

    /** Clicks the view of that id, then follows the app until it shows an activity of that type. */
    static Activity click(AppDriver app, int id, Class<? extends Activity> next) throws InterruptedException {
        app.activity().findViewById(id).performClick();
        await(() -> next.isInstance(app.follow()));
        return app.activity();
    }

    /** Types the texts into the views of those ids, in order. */
    static void type(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Clicks the view of that id and checks the newest message of the screen's bar. */
    static void expect(AppDriver app, int id, String message) throws InterruptedException {
        View bar = app.activity().findViewById(R.id.rlSplashScreenMessageNotification);
        app.activity().findViewById(id).performClick();
        await(() -> AppDriver.texts(bar).endsWith(message + "\n"));
        assertTrue(AppDriver.texts(bar), AppDriver.texts(bar).endsWith(message + "\n"));
    }

    /** Lets the app run until done holds (at most 10 s): for work on threads of its own. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            AppDriver.idle();
        }
    }

    /** Lets the main looper's clock run a second: views are laid out, posted work is done. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The dialog shown last; it must be on screen. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
