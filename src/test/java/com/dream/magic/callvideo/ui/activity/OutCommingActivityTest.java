/*
 * Covers the outgoing call screen with no server. It rings, shows the number from its intent and
 * closes on decline. After a pause it is still ringing, it restarts its answer countdown, and it
 * gives back the lock and screen when closed. The ringtone and lifecycle helpers are shared with
 * YoutubeIncomingFragmentTest.
 */
package com.dream.magic.callvideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import app.base.common.core.config.Keys;
import app.call.home.YoutubeIncomingFragmentTest;

import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OutCommingActivityTest {
    @Test
    public void ringsShowsNumberAndDeclineCloses() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // players collects the media players the screen creates, and plays later looks among them
        // for the ringtone source.
        DataSource ring = YoutubeIncomingFragmentTest.ringtone(players);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutCommingActivity.class)
                .putExtra(Keys.numberExtra, "0123 456 789");
        OutCommingActivity activity = Robolectric.buildActivity(OutCommingActivity.class, intent).setup().get();
        assertTrue(YoutubeIncomingFragmentTest.plays(players, ring));
        assertEquals("0123 456 789", ((TextView) activity.findViewById(R.id.textViewNumber)).getText().toString());
        activity.findViewById(R.id.img_decline).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ringsThroughAPauseAndGivesLockAndScreenBackWhenClosed() {
        // The helper returns its controller so the same activity can be closed at the end.
        ActivityController<OutCommingActivity> controller = YoutubeIncomingFragmentTest.ringThroughAPause(OutCommingActivity.class);
        // The countdown starts again too: with no videos loaded, the answer after 15 s says so.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(ShadowToast.showedToast("The call not available, please check connect and try again."));
        // Closing goes through the same controller, so the checks apply to the activity that was
        // ringing.
        YoutubeIncomingFragmentTest.closeGivesLockAndScreenBack(controller);
    }
}
