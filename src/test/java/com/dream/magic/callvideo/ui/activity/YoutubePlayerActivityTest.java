package com.dream.magic.callvideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.call.ApiKeys;

import com.dream.magic.callvideo.server.api.LocalApi;
import com.dream.magic.callvideo.youtubebabycall.R;
import com.google.android.youtube.player.StandInYouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void showsTheChannelsVideosAndPlaysTheFirst() throws Exception {
        int port = ApiServer.start(ApiServer.DEFAULT_DATA, 0);
        LocalApi.pointAt(port);
        Intent intent = new Intent(app, YoutubePlayerActivity.class)
                .putExtra(ApiKeys.companion.getTypeRequestChannelKey(), "UCqNmJfc7RgMU6hTxOOuCYHQ");
        YoutubePlayerActivity activity = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_related_video);
        // The first list fills the screen, so laying it out asks for more (the load-more row),
        // and that reply replaces the list.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 100 && (activity.getItems().isEmpty() || activity.getItems().contains(null)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Diana kid show - clip 1", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Diana kid show - clip 3", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
        StandInYouTubePlayer player = ((YouTubePlayerView) activity.findViewById(R.id.youtube_player_view)).getPlayer();
        assertEquals("dksVideo001", player.getVideoId());
        assertTrue(player.isPlaying());
    }
}
