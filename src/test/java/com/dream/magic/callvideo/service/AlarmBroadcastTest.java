/*
 * Follows a scheduled call from the alarm broadcast to the incoming-call screen. The receiver
 * passes its extras to AlarmService, the service starts CallCommingActivity with the same four
 * extras, and the activity shows the caller and closes on decline. Robolectric only records
 * started services and activities, so each stage is built and driven by hand from the intent the
 * previous stage recorded.
 */
package com.dream.magic.callvideo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import app.call.AppConstants;
import app.call.home.YoutubeIncomingFragment;

import com.dream.magic.callvideo.ui.activity.CallCommingActivity;
import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmBroadcastTest {
    @Test
    public void alarmOpensIncomingCallThatDeclineCloses() {
        Application app = RuntimeEnvironment.getApplication();
        AppConstants.Companion keys = AppConstants.companion;
        Intent alarm = new Intent(app, AlarmBroadcast.class)
                .putExtra(keys.getNameCallKey(), "Alpha").putExtra(keys.getImageKey(), "image/alpha.png")
                .putExtra(keys.getMemberKey(), "ALPHA").putExtra(keys.getIsContactKey(), true);
        // Without clearing, getNextStartedService would return the earlier start instead of the
        // one the broadcast causes.
        shadowOf(app).clearStartedServices(); // BaseApp started BrainService
        app.sendBroadcast(alarm);
        // Broadcast delivery is posted to the main looper, so the receiver has not run until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        Intent toService = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), toService.getComponent().getClassName());
        // startCommand runs onStartCommand with flags 0 and start id 1. The activity it starts is
        // only recorded.
        Robolectric.buildService(AlarmService.class, toService).create().startCommand(0, 1);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(CallCommingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Alpha", call.getStringExtra(keys.getNameCallKey()));
        assertEquals("image/alpha.png", call.getStringExtra(keys.getImageKey()));
        assertEquals("ALPHA", call.getStringExtra(keys.getMemberKey()));
        assertTrue(call.getBooleanExtra(keys.getIsContactKey(), false));

        // setup takes the activity through create, start and resume with the recorded intent.
        // Idling then lets the fragment transaction commit before the container is checked.
        CallCommingActivity activity = Robolectric.buildActivity(CallCommingActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof YoutubeIncomingFragment);
        assertEquals("Alpha", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // Decline finishes the whole activity, not just the fragment.
        activity.findViewById(R.id.img_decline).performClick();
        assertTrue(activity.isFinishing());
    }
}
