/*
 * Places an outgoing call against the local ApiServer. With the server up, answering opens
 * VideoViewActivity with one of the stored member's videos and closes the call screen. With the
 * port closed, the screen shows a connection error and answering reports that the call is not
 * available. call() sets the API port and the member before building the activity, so both are in
 * place when it starts loading.
 */
package com.dream.magic.callvideo.ui.activity;

import static com.dream.magic.callvideo.server.api.LocalApi.await;
import static com.dream.magic.callvideo.server.api.LocalApi.pointAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import app.call.PrefsManager;

import com.dream.magic.callvideo.model.ItemVideo;
import com.dream.magic.callvideo.youtubebabycall.R;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OutCommingActivityNetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private OutCommingActivity call(int port) {
        pointAt(port);
        // The member is stored before setup, and the video checked below belongs to this member.
        new PrefsManager(app).setMember("ALPHA");
        return Robolectric.buildActivity(OutCommingActivity.class).setup().get();
    }

    @Test
    public void answeredCallPlaysOneOfTheMembersVideos() throws Exception {
        // Serves ApiServer.DEFAULT_DATA on a free port chosen by the server.
        OutCommingActivity activity = call(ApiServer.start(ApiServer.DEFAULT_DATA, 0));
        // Answered until the member's list has arrived.
        await(() -> {
            // Each retry clicks again. peek leaves the started intent queued so
            // getNextStartedActivity can take it below.
            activity.findViewById(R.id.imageviewCallVideo).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        ItemVideo video = (ItemVideo) started.getSerializableExtra("video_url_extra");
        assertNotNull(video);
        // Only the member part of the URL is checked, because any of the member's videos may be
        // picked.
        assertTrue(video.getUrl(), video.getUrl().contains("v=alpha-"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownCallNotAvailable() throws Exception {
        int port = ApiServer.start(ApiServer.DEFAULT_DATA, 0);
        // The port is now closed, so the activity's load fails.
        ApiServer.stop();
        OutCommingActivity activity = call(port);
        // Waiting for the error toast ensures the click comes after the failed load, not while it
        // is still running.
        await(() -> "Error connect, Please retry connect!".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.imageviewCallVideo).performClick();
        assertEquals("The call not available, please check connect and try again.", ShadowToast.getTextOfLatestToast());
        // With the load failed, the click starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
