/*
 * Player controls a view calls: load a URL, mute, pause, release, or reach the engine.
 */
package app.video.presenter;

import app.media.player.PlayerEngine;

public interface VideoPlayer {
    public void pause();
    public void release();
    public PlayerEngine getPlayerCore();

    public void setMuted(boolean muted);

    public void loadUrl(String videoFilePath);

}
