package com.velvitix;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would under Robolectric: starts the stand-in server, launches an
 * activity, lets the background work finish and follows each activity that is started.
 */
public final class AppDriver {

    /** AsyncTasks submitted and not yet finished. */
    private static final AtomicInteger pending = new AtomicInteger();
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    /** Runs every AsyncTask on real threads, counting the tasks not finished yet. */
    private static final Executor counting = task -> {
        pending.incrementAndGet();
        pool.execute(() -> {
            try {
                task.run();
            } finally {
                pending.decrementAndGet();
            }
        });
    };

    private ActivityController<? extends Activity> current;

    /** Starts the stand-in server (once per JVM) and the app at its launcher. */
    public static AppDriver start() {
        stubserver.StubServer.start();
        ShadowPausedAsyncTask.overrideExecutor(counting);
        // Glide's singletons would keep its disk cache in the previous test's (deleted) folders.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bumptech.glide.Glide.class, "glide", null);
        org.robolectric.util.ReflectionHelpers.setField(com.bumptech.glide.manager.RequestManagerRetriever.get(), "applicationManager", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class, "wrapper", null);
        AppDriver driver = new AppDriver();
        driver.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.velvitix.activities.SplashScreenActivity"));
        return driver;
    }

    /** The activity on screen. */
    public Activity activity() {
        return current.get();
    }

    /** Starts the activity of the intent, as the top one, then follows where it leads. */
    public Activity launch(Intent intent) {
        ActivityController<? extends Activity> previous = current;
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (previous != null) {
            previous.pause();
        }
        current = Robolectric.buildActivity(type, intent).setup();
        if (previous != null) {
            previous.stop();
        }
        return follow();
    }

    /** Lets the background work and the main looper finish, then opens any activity started meanwhile. */
    public Activity follow() {
        for (int i = 0; i < 20; i++) {
            idle();
            Intent next = shadowOf(current.get()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return current.get();
            }
            launch(next);
        }
        return current.get();
    }

    /** Sends the app to the background (none of its processes in front) and brings it back. */
    public Activity toBackgroundAndBack() {
        shadowOf((ActivityManager) activity().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        current.pause().stop().restart().resume();
        return follow();
    }

    /** Runs the main looper until it and the AsyncTasks are idle (at most 30 s). */
    public static void idle() {
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pending.get() == 0) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts of the shown TextViews (buttons included) under a view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Writes a PNG of a view to target/screens/<name>.png. */
    public static File screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
