package com.velvitix;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -B test -Dtest=AppStart` launches the app at SplashScreenActivity against the
 * stand-in server, follows it to the screen it lands on, prints that screen's texts and writes
 * its picture to target/screens/start.png. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = AppDriver.start().activity();
        System.out.println("Landed on " + activity.getClass().getSimpleName() + ":");
        System.out.println(AppDriver.texts(activity.getWindow().getDecorView()));
        System.out.println("Screen: " + AppDriver.screenshot(activity.getWindow().getDecorView(), "start"));
    }
}
