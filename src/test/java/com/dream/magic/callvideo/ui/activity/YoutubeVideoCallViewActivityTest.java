/*
 * Opens the video call screen with a video id extra, then checks two things: that the
 * StandInYouTubePlayer was cued with that id and set playing, and that the end-call button
 * finishes the activity.
 */
package com.dream.magic.callvideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.call.AppConstants;

import com.dream.magic.callvideo.youtubebabycall.R;
import com.google.android.youtube.player.StandInYouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeVideoCallViewActivityTest {
    @Test
    public void playsGivenVideoAndEndCallCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeVideoCallViewActivity.class)
                .putExtra(AppConstants.companion.getIntentVideoIdKey(), "vid42");
        YoutubeVideoCallViewActivity activity = Robolectric.buildActivity(YoutubeVideoCallViewActivity.class, intent).setup().get();
        StandInYouTubePlayer player = ((YouTubePlayerView) activity.findViewById(R.id.youtube_player_view)).getPlayer();
        assertEquals("vid42", player.getVideoId());
        // play sets playing only after a cue, so this shows the activity cued vid42 and then
        // played it.
        assertTrue(player.isPlaying());
        activity.findViewById(R.id.bt_end_call).performClick();
        // isFinishing turns true once finish() has been called on the activity.
        assertTrue(activity.isFinishing());
    }
}
