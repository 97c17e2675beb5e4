/*
 * Tests the incoming-call screen and provides helpers that other tests reuse. ringtone and
 * defaultRingtone register playable media with ShadowMediaPlayer, keyguardOn reads the shadow
 * keyguard state, and plays looks for a playing player on a given source. ringThroughAPause and
 * closeGivesLockAndScreenBack check the ring, keyguard and wake-lock lifecycle of any call
 * activity. The answered-call test starts a local ApiServer, points LocalApi at its port, and taps
 * answer until a video activity starts. The server is stopped after every test.
 */
package app.call.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;


import app.call.ApiKeys;
import app.call.AppConstants;
import app.call.PrefsManager;

import com.dream.magic.callvideo.server.api.LocalApi;
import com.dream.magic.callvideo.ui.activity.CallCommingActivity;
import com.dream.magic.callvideo.ui.activity.YoutubeVideoCallViewActivity;
import com.dream.magic.callvideo.youtubebabycall.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class YoutubeIncomingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        // Stopping after each test, including failed ones, keeps a running server from carrying
        // over into the next test.
        ApiServer.stop();
    }

    /** Lets the host's media player play the asset ringtone.mp3; the players made are kept in players. */
    public static DataSource ringtone(List<MediaPlayer> players) throws IOException {
        AssetFileDescriptor ring = RuntimeEnvironment.getApplication().getAssets().openFd("ringtone.mp3");
        // The transform turns a file descriptor into a key built from its offset. This way the
        // DataSource made here can equal the one built when the app opens the same asset, even
        // though descriptors differ.
        DataSource.setFileDescriptorTransform((fd, offset) -> "app.ap_@" + offset);
        DataSource source = DataSource.toDataSource(ring.getFileDescriptor(), ring.getStartOffset(), ring.getLength());
        // A 5 s clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(5000, 0));
        // This replaces any create listener set earlier. Every player created after this point is
        // added to players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return source;
    }

    /** Sets the device's default ringtone to one that the host's media player can play. */
    public static DataSource defaultRingtone() {
        Application app = RuntimeEnvironment.getApplication();
        // The URI is written as the system ringtone setting, and the same URI is registered as
        // media, so a player opened on the default ringtone finds playable data.
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, tone.toString());
        DataSource source = DataSource.toDataSource(app, tone);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(5000, 0));
        return source;
    }

    /** Whether the keyguard is on; the host keeps one state for all locks. */
    public static boolean keyguardOn() {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        return shadowOf(keyguard.newKeyguardLock("test")).isEnabled();
    }

    /**
     * Opens a call screen that rings with the default ringtone over the lock screen, denies the
     * camera, pauses and resumes it: it rings again and does not ask for the camera again.
     */
    public static <A extends Activity> ActivityController<A> ringThroughAPause(Class<A> screen) {
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is set before the build, so the ringing player created during setup is
        // recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataSource tone = defaultRingtone();
        // Declaring a camera makes the screen ask for permissions, which the test answers below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ActivityController<A> controller = Robolectric.buildActivity(screen).setup();
        A activity = controller.get();
        assertTrue(plays(players, tone));
        // While the screen rings, the keyguard must be off and the latest wake lock held.
        assertFalse(keyguardOn());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The result holds three denials, one for each permission in the screen's request.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Pausing must stop the ring. Resuming must start it again, and assertSame shows no new
        // permission request was made.
        controller.pause();
        assertFalse(plays(players, tone));
        controller.resume();
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertTrue(plays(players, tone));
        return controller;
    }

    /** Closes the call screen: the keyguard is back on and the screen may sleep. */
    public static void closeGivesLockAndScreenBack(ActivityController<?> controller) {
        // The controller runs pause, stop and destroy in order. Afterwards the keyguard must be
        // back on and the latest wake lock released.
        controller.pause().stop().destroy();
        assertTrue(keyguardOn());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    public static boolean plays(List<MediaPlayer> players, DataSource source) {
        // A player counts only if it has exactly this data source and is playing at the moment of
        // the call, so a stopped or differently sourced player does not.
        return players.stream().anyMatch(player -> source.equals(shadowOf(player).getDataSource()) && player.isPlaying());
    }

    @Test
    public void cameraDenialShowsMessage() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Even without intent extras, the screen asks for its permissions under request code one
        // from ApiKeys.
        CallCommingActivity activity = Robolectric.buildActivity(CallCommingActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ApiKeys.companion.getRequestCodeOne(), request.requestCode);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast("camera permission denied"));
    }

    @Test
    public void ringsThroughAPauseAndGivesLockAndScreenBackWhenClosed() {
        closeGivesLockAndScreenBack(ringThroughAPause(CallCommingActivity.class));
    }

    @Test
    public void answeredCallOpensOneOfTheChannelsVideos() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        DataSource ring = ringtone(players);
        // Port 0 lets the server choose a port. The returned port is given to LocalApi before the
        // activity starts.
        int port = ApiServer.start(ApiServer.DEFAULT_DATA, 0);
        LocalApi.pointAt(port);
        // The key id is stored in prefs before the activity is built, so it is in place when the
        // screen starts.
        new PrefsManager(app).setKeyId("UCpEJRZdSpdVZ8vh63T9I2KQ");
        Intent intent = new Intent(app, CallCommingActivity.class)
                .putExtra(AppConstants.companion.getNameCallKey(), "Like Nastya");
        CallCommingActivity activity = Robolectric.buildActivity(CallCommingActivity.class, intent).setup().get();
        assertTrue(plays(players, ring));
        // Answered until the channel's list has arrived.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.buttonCallVideo).performClick();
            Thread.sleep(50);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeVideoCallViewActivity.class.getName(), started.getComponent().getClassName());
        String videoId = started.getStringExtra(AppConstants.companion.getIntentVideoIdKey());
        // Any of the three ids in the served list is accepted, not one fixed id.
        assertTrue(videoId, Arrays.asList("lknVideo001", "lknVideo002", "lknVideo003").contains(videoId));
        assertEquals("Like Nastya", started.getStringExtra(AppConstants.companion.getNameCallKey()));
        // Answering passes the caller name on to the video screen and finishes the incoming
        // screen.
        assertTrue(activity.isFinishing());
    }
}
