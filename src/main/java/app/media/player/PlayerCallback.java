/*
 * Implemented by whatever reacts to the player; PlayerEngine calls one of these methods, with no
 * arguments, per reported state change.
 */
package app.media.player;

/**
 * Playback states that PlayerEngine reports: onPlay when the player is ready, onBuffering while
 * it buffers, onEnd when the video has ended.
 */
public interface PlayerCallback {
    public void onPlay();

    public void onBuffering();

    public void onEnd();
}
