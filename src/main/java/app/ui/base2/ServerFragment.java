/*
 * Fragment base that keeps one presenter of type T for its subclass, builds views through
 * setupViews in onCreate, and plays short sounds from assets. The presenter is only stored and
 * read through setServer and getServer. Sounds come from the assets of the app object returned by
 * BaseApp.Companion.getApp(), so playSound does not use the fragment's own context. Each playSound
 * call replaces the single media player.
 */
package app.ui.base2;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.dream.magic.callvideo.server.BaseApp;
import com.dream.magic.callvideo.server.BasePresenter;

import java.io.FileDescriptor;

public abstract class ServerFragment<T extends BasePresenter<?>> extends BaseFragment {

    private MediaPlayer mediaPlayer;

    protected abstract void setupViews();

    private T server;

    /**
     * setupViews runs only after the superclass's onCreate has completed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setupViews();
    }

    /**
     * releaseResources runs after the superclass's onDestroyView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.releaseResources();
    }

    protected final T getServer() {
        return this.server;
    }

    protected final void setServer(T server) {
        this.server = server;
    }

    public final void playSound(String nameSound) {
        try {
            // The previous player is released and replaced, so each call cuts off the sound
            // started before it.
            if (this.mediaPlayer != null) {
                MediaPlayer oldPlayer = this.mediaPlayer;
                if (oldPlayer != null) {
                    oldPlayer.release();
                }

                this.mediaPlayer = new MediaPlayer();
            } else {
                this.mediaPlayer = new MediaPlayer();
            }

            AssetManager assets = BaseApp.Companion.getApp().getAssets();
            // A null AssetManager yields a null descriptor instead of an openFd call.
            AssetFileDescriptor descriptor = assets != null ? assets.openFd(nameSound) : null;
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                FileDescriptor fileDescriptor = descriptor != null ? descriptor.getFileDescriptor() : null;
                // The start offset and length select only this asset's bytes within the
                // descriptor's file.
                player.setDataSource(fileDescriptor, descriptor.getStartOffset(), descriptor.getLength());
            }

            // setDataSource leaves closing the descriptor to the caller, which may do so once that
            // call returns.
            descriptor.close();
            player = this.mediaPlayer;
            if (player != null) {
                // prepare runs synchronously on the calling thread before start.
                player.prepare();
            }

            player = this.mediaPlayer;
            if (player != null) {
                player.setVolume(1.0F, 1.0F);
            }

            player = this.mediaPlayer;
            if (player != null) {
                player.start();
            }
        } catch (Exception ex) {
            // A missing asset or a player error is only logged, and the new player may be left
            // unprepared.
            ex.printStackTrace();
        }
    }

    public final void stopSound() {
        try {
            if (this.mediaPlayer != null) {
                MediaPlayer player = this.mediaPlayer;
                // Only a playing sound is stopped and released; a paused or finished player stays
                // until the next playSound.
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
