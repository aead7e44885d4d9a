/*
 * Stand-in for the YouTube player API's YouTubePlayerView (com.google.android.youtube.player,
 * not served by any registry): an empty view whose initialize keeps the developer key and hands
 * its player to the listener at once.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private final YouTubePlayer player = new YouTubePlayer();
    private String developerKey;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        listener.onInitializationSuccess(this, player, false);
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public YouTubePlayer getPlayer() {
        return player;
    }
}
