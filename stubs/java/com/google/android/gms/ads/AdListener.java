/*
 * Stand-in for AdMob's AdListener (com.google.android.gms.ads, not served by any registry).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
