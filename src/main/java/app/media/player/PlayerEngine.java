/*
 * Wraps a single SimpleExoPlayer. buildPlayer must come first, and loadUrl prepares a video that
 * starts as soon as it is ready. start and stop toggle playWhenReady, and release frees the
 * player. The engine registers itself as the player's listener, so state changes flow from
 * ExoPlayer into onPlaybackStateChanged and on to the callback.
 */
package app.media.player;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Owns one ExoPlayer at a time and reports its playback states to the callback it was built
 * with. Calls made before buildPlayer or after release do nothing.
 */
public final class PlayerEngine implements Player.EventListener {

    private final PlayerCallback callback;
    private SimpleExoPlayer player;

    public PlayerEngine(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Releases any earlier player and builds a new one, which the caller hands to its PlayerView.
     */
    public final SimpleExoPlayer buildPlayer(Context context) {
        // Releasing first keeps at most one player alive, so a second buildPlayer does not leave
        // the earlier one running.
        release();
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(this);
        return player;
    }

    public final void loadUrl(String url) {
        if (player == null) {
            return;
        }
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * start and stop only resume and halt playback; the prepared video stays loaded.
     */
    public final void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public final void stop() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public final void release() {
        if (player != null) {
            player.release();
            // Clearing the field is what turns later calls into no-ops and lets release run twice.
            player = null;
        }
    }

    public final void setMuted(boolean muted) {
        if (player != null) {
            player.setVolume(muted ? 0f : 1f);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // STATE_IDLE is not reported, and every READY that follows a BUFFERING calls onPlay again,
        // so onPlay may run several times for one video.
        switch (state) {
            case Player.STATE_BUFFERING:
                callback.onBuffering();
                break;
            case Player.STATE_READY:
                callback.onPlay();
                break;
            case Player.STATE_ENDED:
                callback.onEnd();
                break;
        }
    }
}
