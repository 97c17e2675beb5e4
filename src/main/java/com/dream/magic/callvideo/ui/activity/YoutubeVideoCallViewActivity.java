/*
 * Reads the video id and caller name from the starting intent and wires the end-call button. It
 * then starts the YouTube player's asynchronous initialisation with the API key. The player calls
 * back into this activity: on success a fresh player cues and plays the stored id, and on failure
 * a toast is shown.
 */
package com.dream.magic.callvideo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.call.ApiKeys;
import app.call.AppConstants;
import app.ui.base2.BaseYoutubeAdActivity;

import com.dream.magic.callvideo.youtubebabycall.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * The answered YouTube call: plays the video id it was started with and shows the caller's name.
 * Ending the call shows the interstitial, or requests one when none is ready, and closes.
 */
public final class YoutubeVideoCallViewActivity extends BaseYoutubeAdActivity implements YouTubePlayer.OnInitializedListener, View.OnClickListener {
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video_call);
        // Read before initialize, because onInitializationSuccess uses it; a missing extra leaves
        // it null.
        videoId = getIntent().getStringExtra(AppConstants.companion.getIntentVideoIdKey());
        TextView nameView = findViewById(R.id.tv_name);
        nameView.setText(getIntent().getStringExtra(AppConstants.companion.getNameCallKey()));
        findViewById(R.id.bt_end_call).setOnClickListener(this);
        // Creates the interstitial that showAdOrLoad needs; there is no banner on this screen.
        loadBannerAd(null);
        YouTubePlayerView playerView = findViewById(R.id.youtube_player_view);
        // Initialisation is asynchronous; the video starts in onInitializationSuccess.
        playerView.initialize(ApiKeys.companion.getYoutubeApiKey(), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps playing the video it already had.
        if (!wasRestored) {
            // cueVideo only loads the video at 0 ms, and play then starts it.
            player.cueVideo(videoId, 0);
            player.play();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // The call screen stays open without a video, and the end-call button still works.
        showToast("An error occurred while initializing the Youtube player");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_end_call) {
            showAdOrLoad();
            // finish runs right after, without waiting for the ad.
            finish();
        }
    }
}
