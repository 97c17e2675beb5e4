package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's player interface: the playback states and the listener that
 * receives their changes.
 */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int getPlaybackState();

    boolean getPlayWhenReady();

    interface EventListener {
        default void onPlaybackStateChanged(int state) {
        }
    }
}
