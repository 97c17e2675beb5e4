/*
 * Base screen holding a presenter of one fixed type, one reusable toast and one sound player for
 * asset files. onCreate calls initPresenter, which lets a subclass hand its presenter to
 * setPresenter. playSound, stopSound and onDestroy share the single player field. showToast reuses
 * the same toast, so a new message replaces the one already shown.
 */
package com.dream.magic.callvideo.server;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity<T extends BasePresenter<?>> extends AppCompatActivity {
    private Toast toast;
    private T presenter;
    private MediaPlayer mediaPlayer;

    protected final T getPresenter() {
        return this.presenter;
    }

    protected abstract void initPresenter();

    /**
     * Each call releases the previous player and builds a new one, so only one sound plays at a
     * time. The name is a path inside the app's assets, opened as a file descriptor and prepared
     * synchronously. Any failure, such as a missing asset, is printed and swallowed.
     */
    public final void playSound(String nameSound) {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = new MediaPlayer();
            } else {
                this.mediaPlayer = new MediaPlayer();
            }

            AssetFileDescriptor descriptor = this.getAssets().openFd(nameSound);
            MediaPlayer player = this.mediaPlayer;
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            player.prepare();
            player.setVolume(1.0F, 1.0F);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected final void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    public final void showToast(String str) {
        if (this.toast == null) {
            this.toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            this.toast.setText(str);
        }

        this.toast.show();
    }

    /**
     * Stops and releases the player only while it is playing; a finished sound is left for the
     * next playSound or onDestroy to release.
     */
    public final void stopSound() {
        try {
            if (this.mediaPlayer != null) {
                MediaPlayer player = this.mediaPlayer;
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initPresenter();
    }

    /**
     * The sound player goes with the activity, whether or not it still plays.
     */
    @Override
    protected void onDestroy() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        super.onDestroy();
    }
}
