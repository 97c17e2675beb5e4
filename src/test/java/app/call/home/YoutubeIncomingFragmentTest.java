package app.call.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import app.call.AppConstants;
import app.call.PrefsManager;

import com.dream.magic.callvideo.server.api.LocalApi;
import com.dream.magic.callvideo.ui.activity.CallCommingActivity;
import com.dream.magic.callvideo.ui.activity.YoutubeVideoCallViewActivity;
import com.dream.magic.callvideo.youtubebabycall.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class YoutubeIncomingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void answeredCallOpensOneOfTheChannelsVideos() throws Exception {
        int port = ApiServer.start(ApiServer.DEFAULT_DATA, 0);
        LocalApi.pointAt(port);
        new PrefsManager(app).setKeyId("UCpEJRZdSpdVZ8vh63T9I2KQ");
        Intent intent = new Intent(app, CallCommingActivity.class)
                .putExtra(AppConstants.companion.getNameCallKey(), "Like Nastya");
        CallCommingActivity activity = Robolectric.buildActivity(CallCommingActivity.class, intent).setup().get();
        // Answered until the channel's list has arrived.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.buttonCallVideo).performClick();
            Thread.sleep(50);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeVideoCallViewActivity.class.getName(), started.getComponent().getClassName());
        String videoId = started.getStringExtra(AppConstants.companion.getIntentVideoIdKey());
        assertTrue(videoId, Arrays.asList("lknVideo001", "lknVideo002", "lknVideo003").contains(videoId));
        assertEquals("Like Nastya", started.getStringExtra(AppConstants.companion.getNameCallKey()));
        assertTrue(activity.isFinishing());
    }
}
