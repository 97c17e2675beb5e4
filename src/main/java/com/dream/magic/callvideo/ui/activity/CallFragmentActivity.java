/*
 * Hosts the call flow in a single container. initViews(Bundle) sets the layout and adds
 * YoutubeIncomingFragment, and playVideo later replaces it with a VideoCallFragment for the chosen
 * video. Permission results are passed on to every attached fragment.
 */
package com.dream.magic.callvideo.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.call.home.VideoCallFragment;
import app.call.home.YoutubeIncomingFragment;
import app.ui.base.BaseActivity;

import com.dream.magic.callvideo.model.ItemVideo;
import com.dream.magic.callvideo.server.BasePresenter;
import com.dream.magic.callvideo.youtubebabycall.R;

/**
 * Call screen that shows its fragments in the layout's container: first the incoming call, then
 * the video once one is chosen. Subclasses name the layout and call initViews(Bundle) from
 * onCreate.
 */
public abstract class CallFragmentActivity extends BaseActivity<BasePresenter<?>> {

    public abstract int getLayoutId();

    /**
     * Runs inside the base onCreate. The interstitial is prepared here, because showAdOrLoad
     * falls back to loadAdIfNeeded, which needs it.
     */
    @Override
    protected void initViews() {
        initInterstitialAd();
    }

    /**
     * With saved state the FragmentManager restores the fragment that was shown, so a new one is
     * added only on a first creation.
     */
    public final void initViews(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        if (savedInstanceState == null) {
            // replace rather than add, so any fragment already in the container is removed first.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new YoutubeIncomingFragment())
                    .commit();
        }
    }

    /**
     * The fragments ask for permissions through ActivityCompat on this activity, so the answers
     * arrive here and are handed on to them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment receives every result, so each one must check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void playVideo(ItemVideo video) {
        // The transaction is not added to the back stack, so Back leaves the activity instead of
        // returning to the incoming call. commit throws if the activity has already saved its
        // state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new VideoCallFragment().newInstance(video))
                .commit();
    }
}
