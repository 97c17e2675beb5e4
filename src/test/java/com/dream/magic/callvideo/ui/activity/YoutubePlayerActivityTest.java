/*
 * Drives YoutubePlayerActivity under Robolectric against a local ApiServer, so the channel's
 * videos come from the data file in pages of PAGE_SIZE. openChannel starts the server, points
 * LocalApi at it, builds the activity with the channel extra, waits for the first page and lays
 * the list out. The tests then scroll, click rows and read the StandInYouTubePlayer held by the
 * player view. The server is static and shared between tests, so stopServer shuts it after each
 * one.
 */
package com.dream.magic.callvideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.call.ApiKeys;

import com.dream.magic.callvideo.server.api.LocalApi;
import com.dream.magic.callvideo.youtubebabycall.R;
import com.google.android.youtube.player.StandInYouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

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
        // stop does nothing when no server runs, so tests that already stopped the server still
        // pass through here.
        ApiServer.stop();
    }

    /** Lays the list out 480 x 300, a few rows high, the way the screen shows it. */
    private static void layout(RecyclerView list) {
        // RecyclerView creates and binds its rows only in a layout pass. Data arrives
        // asynchronously, so the test measures and lays the list out itself before it reads any
        // child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
    }

    /** Scrolls to the end of the list and waits until a load-more, if one was asked for, is in. */
    private static void scrollToEnd(YoutubePlayerActivity activity, RecyclerView list) throws Exception {
        // 100000 px is far past any content; RecyclerView stops at the last row, which the
        // activity treats as the end of the list.
        list.scrollBy(0, 100000);
        // A null item is the loading row, so the wait lasts until no load-more is pending. The
        // following layout binds whatever rows arrived.
        LocalApi.await(() -> !activity.getItems().contains(null));
        layout(list);
    }

    private Intent channel() {
        // The channel id must be a key under channels in the data file, or youtube() returns an
        // empty page.
        return new Intent(app, YoutubePlayerActivity.class)
                .putExtra(ApiKeys.companion.getTypeRequestChannelKey(), "UCnKbHen2MiDX2bMmCVyLYHC");
    }

    /** Opens Diana's channel on the API server stand-in and waits for its first page. */
    private YoutubePlayerActivity openChannel() throws Exception {
        // Port 0 lets the system pick a free port. start stops any earlier server first, so each
        // call gets a fresh server that has read the data file again.
        LocalApi.pointAt(ApiServer.start(ApiServer.DEFAULT_DATA, 0));
        YoutubePlayerActivity activity = Robolectric.buildActivity(YoutubePlayerActivity.class, channel()).setup().get();
        LocalApi.await(() -> !activity.getItems().isEmpty());
        layout(activity.findViewById(R.id.rc_related_video));
        return activity;
    }

    private static List<String> ids(YoutubePlayerActivity activity) {
        // A null loading row would throw on getId here, so callers read ids only after
        // scrollToEnd's wait.
        return activity.getItems().stream().map(item -> item.getId().getVideoId()).collect(Collectors.toList());
    }

    @Test
    public void showsTheChannelsVideosPlaysTheFirstAndLoadsTheNextPagesAtTheEnd() throws Exception {
        YoutubePlayerActivity activity = openChannel();
        RecyclerView list = activity.findViewById(R.id.rc_related_video);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The first request carries no pageToken, so the server sends items 0 to 4 with
        // nextPageToken "5".
        assertEquals(ApiServer.PAGE_SIZE, list.getAdapter().getItemCount());
        assertEquals("Diana kid show - clip 1", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The view's initialize reports success at once, so the player is already set when setup
        // returns.
        StandInYouTubePlayer player = ((YouTubePlayerView) activity.findViewById(R.id.youtube_player_view)).getPlayer();
        assertEquals("dksVideo001", player.getVideoId());
        // cueVideo clears playing, and play sets it only when a video is cued. True here therefore
        // means the activity cued the first video and then played it.
        assertTrue(player.isPlaying());

        list.getChildAt(1).performClick();
        assertEquals("dksVideo002", player.getVideoId());
        List<Integer> inserted = new ArrayList<>();
        // The observer records only the positions of inserts, so removals, such as the loading
        // row's, leave no trace in inserted.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        scrollToEnd(activity, list);
        // The loading row at 5, then the page's five rows.
        assertEquals(Arrays.asList(5, 5, 6, 7, 8, 9), inserted);
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            expected.add(String.format("dksVideo%03d", i));
        }
        assertEquals(expected, ids(activity));
        // Ten rows rather than eleven means the loading row inserted at 5 was removed again, and
        // the five new rows took positions 5 to 9.
        assertEquals(10, list.getAdapter().getItemCount());
        // Loading more pages leaves the clicked video in the player.
        assertEquals("dksVideo002", player.getVideoId());

        // This load-more sends pageToken "10". The server returns items 10 and 11, since min(12,
        // 15) is 12, and no nextPageToken, since 15 is not below 12.
        scrollToEnd(activity, list);
        expected.add("dksVideo011");
        expected.add("dksVideo012");
        assertEquals(expected, ids(activity));
        // The last page is in: the end of the list asks for nothing more.
        list.scrollBy(0, 100000);
        // Checked right after the scroll, with no wait: a pending request would already show as a
        // null row.
        assertFalse(activity.getItems().contains(null));
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("dksVideo002", player.getVideoId());
    }

    /** A failed load shows what the list has: no spinner, and no loading row after a failed load-more. */
    @Test
    public void failedLoadsStopTheSpinnerAndDropTheLoadingRow() throws Exception {
        YoutubePlayerActivity activity = openChannel();
        // With the server stopped after the first page, the next request fails while the page
        // already shown stays.
        ApiServer.stop();
        scrollToEnd(activity, activity.findViewById(R.id.rc_related_video));
        // Still PAGE_SIZE items and no null: the failed load-more added nothing and took its
        // loading row out again.
        assertEquals(ApiServer.PAGE_SIZE, activity.getItems().size());
        assertFalse(activity.getItems().contains(null));

        // A second activity built while the server is down fails on its very first request.
        YoutubePlayerActivity offline = Robolectric.buildActivity(YoutubePlayerActivity.class, channel()).setup().get();
        View progress = offline.findViewById(R.id.progress_bar);
        LocalApi.await(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        // After the failure the list is shown rather than left hidden behind the progress bar.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.rc_related_video).getVisibility());
    }
}
