/*
 * Stand-in for the YouTube player API's YouTubePlayer (com.google.android.youtube.player, not
 * served by any registry): plays nothing and reports no events; keeps the id of the video it
 * was asked to load.
 */
package com.google.android.youtube.player;

public class YouTubePlayer {

    public static final int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;
    public static final int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;
    public static final int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;

    /** What made the player (its view). */
    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface PlaybackEventListener {
        void onBuffering(boolean isBuffering);

        void onPaused();

        void onPlaying();

        void onSeekTo(int newPositionMillis);

        void onStopped();
    }

    public interface PlayerStateChangeListener {
        void onAdStarted();

        void onError(ErrorReason reason);

        void onLoaded(String videoId);

        void onLoading();

        void onVideoEnded();

        void onVideoStarted();
    }

    public enum ErrorReason {
    }

    private String videoId;

    public void setFullscreenControlFlags(int flags) {
    }

    public void addFullscreenControlFlag(int flag) {
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
    }

    public void setPlaybackEventListener(PlaybackEventListener listener) {
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    public void play() {
    }

    public String getVideoId() {
        return videoId;
    }
}
