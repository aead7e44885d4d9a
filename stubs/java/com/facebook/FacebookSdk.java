/*
 * Stand-in for the Facebook SDK's entry point (com.facebook, not served by any registry): only
 * the application context it hands out.
 */
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
