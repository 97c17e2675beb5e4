package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's player interface, with the nested types the app
 * uses.
 */
public interface YouTubePlayer {

    void cueVideo(String videoId, int timeMillis);

    void play();

    void setPlayerStyle(PlayerStyle style);

    enum PlayerStyle {
        /**
         * Only DEFAULT here; the YouTube API also defines MINIMAL and CHROMELESS.
         */
        DEFAULT
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
