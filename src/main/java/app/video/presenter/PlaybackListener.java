/*
 * Playback events for a view: buffering, playing, and playback ended.
 */
package app.video.presenter;

public interface PlaybackListener {
    public void onBuffering();

    public void onPlay();

    public void onEnd();
}
