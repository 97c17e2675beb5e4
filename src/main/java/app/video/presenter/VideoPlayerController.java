/*
 * Owns one PlayerEngine and passes load, mute and release straight to it. As the engine's
 * callback, it forwards buffering, play and end events to the PlaybackListener given at
 * construction.
 */
package app.video.presenter;

import app.media.player.PlayerCallback;
import app.media.player.PlayerEngine;

public final class VideoPlayerController implements VideoPlayer, PlayerCallback {

    /**
     * Built with this as its callback before the constructor sets listener. The event methods call
     * listener without a null check, so it must be set before the engine reports anything.
     */
    private final PlayerEngine core = new PlayerEngine(this);
    private PlaybackListener listener;

    public VideoPlayerController() {
    }

    public VideoPlayerController(PlaybackListener videoView) {
        this();
        listener = videoView;
    }

    @Override
    public void pause() {
    }

    @Override
    public void onPlay() {
        listener.onPlay();
    }

    @Override
    public void release() {
        core.release();
    }


    @Override
    public void onBuffering() {
        listener.onBuffering();
    }

    @Override
    public void onEnd() {
        listener.onEnd();
    }

    @Override
    public void setMuted(boolean muted) {
        core.setMuted(muted);
    }

    @Override
    public void loadUrl(String url) {
        core.loadUrl(url);
    }

    @Override
    public PlayerEngine getPlayerCore() {
        return core;
    }

}
