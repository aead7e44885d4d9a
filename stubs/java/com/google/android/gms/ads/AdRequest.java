/*
 * Stand-in for AdMob's AdRequest (com.google.android.gms.ads, not served by any registry).
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
