/*
 * Plays the same role as VideoPlayerController, but events go to whichever PlaybackListener is
 * attached through BasePresenter. That view is looked up afresh on each event. It also adds
 * startPlayback and stopPlayback on the engine.
 */
package app.video.presenter;

import com.dream.magic.callvideo.server.BasePresenter;

import app.media.player.PlayerCallback;
import app.media.player.PlayerEngine;

public final class VideoPlayerPresenter extends BasePresenter<PlaybackListener> implements VideoPlayer, PlayerCallback {
    /**
     * One engine per presenter, made at construction with this as its callback. release frees it,
     * and getPlayerCore exposes the same instance.
     */
    private final PlayerEngine core = new PlayerEngine(this);

    @Override
    public void pause() {
    }

    @Override
    public void onPlay() {
        PlaybackListener playbackListener = getView();
        // Events are dropped when no view is attached.
        if (playbackListener != null) {
            playbackListener.onPlay();
        }
    }

    @Override
    public void release() {
        core.release();
    }


    @Override
    public void onBuffering() {
        PlaybackListener playbackListener = getView();
        if (playbackListener != null) {
            playbackListener.onBuffering();
        }
    }

    @Override
    public void onEnd() {
        PlaybackListener playbackListener = getView();
        if (playbackListener != null) {
            playbackListener.onEnd();
        }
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

    public final void stopPlayback() {
        core.stop();
    }

    public final void startPlayback() {
        core.start();
    }
}
