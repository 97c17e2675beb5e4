package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API's player view, usable in XML layouts. No network
 * and no key check: initialize reports success at once with this view's one player.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final StandInYouTubePlayer player = new StandInYouTubePlayer();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // wasRestored is always false here; the YouTube API reports true when the player is
        // restored after recreation.
        listener.onInitializationSuccess(this, player, false);
    }

    public StandInYouTubePlayer getPlayer() {
        return player;
    }
}
