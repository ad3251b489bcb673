/*
 * Stand-in for the YouTube player fragment (not served here; a video renderer): a support
 * Fragment showing a plain placeholder, whose player takes the video to play and, standing in for
 * the renderer, can report that the video ended.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private final Player player = new Player();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View placeholder = new View(inflater.getContext());
        placeholder.setBackgroundColor(Color.BLACK);
        return placeholder;
    }

    /**
     * Reports success with the player on the main thread, after this call returns.
     */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Never fails and always passes wasRestored false; the library can report
                // onInitializationFailure instead.
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, player, false);
            }
        });
    }

    public Player getPlayer() {
        return player;
    }

    public static class Player implements YouTubePlayer {

        private String videoId;
        private PlayerStateChangeListener stateChangeListener;

        @Override
        public void loadVideo(String videoId) {
            // Only stores the id; the library starts playback and fires state callbacks.
            this.videoId = videoId;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateChangeListener = listener;
        }

        /**
         * Drops the listener, which the library calls on fullscreen changes.
         */
        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
        }

        public String getVideoId() {
            return videoId;
        }

        /**
         * What the renderer reports when the loaded video has played to its end.
         */
        public void endVideo() {
            stateChangeListener.onVideoEnded();
        }
    }
}
