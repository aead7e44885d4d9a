/*
 * Stand-in for the YouTube player API's YouTubeInitializationResult
 * (com.google.android.youtube.player, not served by any registry): why a player could not start.
 * The stand-in player always starts, so none is ever made.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public final class YouTubeInitializationResult {

    private YouTubeInitializationResult() {
    }

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
