/*
 * Stand-in for the YouTube Android player API (not served here; a video renderer): the player
 * interface and the listeners the app implements.
 */
package com.google.android.youtube.player;

/**
 * Declares only three player methods; the library interface also has play, pause, cueVideo,
 * release and more.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setOnFullscreenListener(OnFullscreenListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason errorReason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    /**
     * The stand-in renders nothing, so it reports no error.
     */
    enum ErrorReason {
    }
}
