/*
 * Plays a single YouTube video full-screen-capable inside a title-less activity using the YouTube
 * Android Player API. onCreate reads the video id from the launching intent's extras and the API
 * key from the AllLinks object in the application's keyed store, then initializes the player view
 * with this activity as listener. onInitializationSuccess keeps the player, sets its fullscreen
 * flags and listeners, and either loads or resumes the video. The application-wide youtube-active
 * flag is set true in onCreate and false in onDestroy, so it brackets this activity's lifetime.
 */
package com.velvitix.activities;

import android.os.Bundle;
import android.view.Window;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.settings.MyApplication;

/**
 * YoutubeActivity prikazuje youtube video ciji je id prosledjen kroz KEY_VIDEO_ID.
 */
public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    YouTubePlayerView playerView;
    /**
     * Request code handed to the error dialog shown when initialization fails with a recoverable
     * error.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Stays null when the intent has no extras or no KEY_VIDEO_ID entry; the player is then
     * initialized but no video is loaded or played.
     */
    private String mVideoId;
    /**
     * Null until onInitializationSuccess stores the player; onResume tests this to decide whether
     * to initialize.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * Always this activity, assigned in onCreate, so onResume passes the same listener as the
     * first initialize call.
     */
    private YouTubePlayer.OnInitializedListener onInitializedListener;
    /**
     * Keeps its initial value when no AllLinks object is stored under "allLinks".
     */
    private String gcmKey = "";

    /**
     * Extras key under which the launching code must put the video id.
     */
    private static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView; Android throws if a window feature is
        // requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_youtube);

        onInitializedListener = YoutubeActivity.this;
        MyApplication.getInstance().setYoutubeActive(true);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey(KEY_VIDEO_ID)) {
            mVideoId = bundle.getString(KEY_VIDEO_ID);
        }

        // The store returns a plain Object that is cast here; a missing entry gives null and
        // leaves gcmKey unchanged.
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if(allLinks != null){
            gcmKey = allLinks.getGcmApiKey();
        }

        playerView = findViewById(R.id.youTubePlayerView);
        playerView.initialize(gcmKey, this);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a player that is not initialized yet is initialized here, so a resume neither
        // initializes it a second time nor reloads the video.
        if (youTubePlayer == null)
            playerView.initialize(gcmKey,onInitializedListener);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer youTubePlayer, boolean wasRestored) {
        this.youTubePlayer = youTubePlayer;

        // setFullscreenControlFlags replaces all existing flags, so it must come before the two
        // add calls or it would drop them.
        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        // Both listeners have empty bodies, so player state and playback events are received but
        // change nothing.
        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);

        if (mVideoId != null) {
            // wasRestored is true when the player comes back with saved state, so play() continues
            // the restored video instead of loadVideo restarting it from the beginning.
            if (false == wasRestored) {
                youTubePlayer.loadVideo(mVideoId);
            } else {
                youTubePlayer.play();
            }
        }

    }
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Errors that are not user-recoverable show nothing and leave the view uninitialized.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        }
    }

    private final YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onBuffering(boolean arg0) {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onPlaying() {
        }

        @Override
        public void onSeekTo(int arg0) {
        }

        @Override
        public void onStopped() {
        }
    };

    private final YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason arg0) {
        }

        @Override
        public void onLoaded(String arg0) {
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onVideoStarted() {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().setYoutubeActive(false);
    }
}
