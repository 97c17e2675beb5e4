/*
 * Exercises VideoCallFragment inside CallCommingActivity. openVideo registers fake media for a
 * URL, captures the MediaPlayer the shadow creates, starts the activity with caller extras and
 * opens the video. It then confirms the fragment sits in the container. The tests check the audio
 * layout with its running timer and end-call dialog, and the video layout with camera toggles and
 * a screenshot gated on a permission. They also check that a pause keeps one camera preview, that
 * recreation reloads the same video, and that the presenter ignores playback events when it has no
 * view.
 */
package app.call.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.call.ApiKeys;
import app.call.AppConstants;
import app.video.presenter.VideoPlayerPresenter;

import com.dream.magic.callvideo.model.ItemVideo;
import com.dream.magic.callvideo.ui.activity.CallCommingActivity;
import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFragmentTest {
    /**
     * Nothing is ever fetched from this URL. The shadow player can play it only because openVideo
     * registers media info for it.
     */
    private static final String URL = "http://127.0.0.1:1/baby.mp4";

    private ActivityController<CallCommingActivity> openVideo(boolean contact, MediaPlayer[] players) {
        // MediaInfo(1000, 0) describes a 1 s clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The create listener keeps the most recently created player in players[0]. This is how
        // the tests reach the player the fragment owns, and a later creation overwrites it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0] = player);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallCommingActivity.class)
                .putExtra(AppConstants.companion.getNameCallKey(), "Alpha")
                .putExtra(AppConstants.companion.getImageKey(), "image/alpha.png")
                .putExtra(AppConstants.companion.getIsContactKey(), contact);
        ActivityController<CallCommingActivity> controller = Robolectric.buildActivity(CallCommingActivity.class, intent).setup();
        controller.get().openVideo(new ItemVideo(URL));
        // Idling after openVideo lets the fragment transaction commit before the container check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof VideoCallFragment);
        return controller;
    }

    @Test
    public void audioCallShowsCallerAndRunningTimerAndEndCallAsksForRating() {
        MediaPlayer[] players = new MediaPlayer[1];
        CallCommingActivity activity = openVideo(true, players).get();
        // The captured player must have been given the registered URL and must be playing.
        assertEquals(DataSource.toDataSource(URL), shadowOf(players[0]).getDataSource());
        assertTrue(players[0].isPlaying());
        // With isContact true, the audio layout shows and the video layout is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAudioCall).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutVideoCall).getVisibility());
        assertEquals("Alpha", ((TextView) activity.findViewById(R.id.textViewNameCall)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.imageViewAvatarCall)).getDrawable());
        TextView time = activity.findViewById(R.id.textViewTime);
        // After 2 simulated seconds the time must read zero hours and minutes with some seconds.
        // Three more seconds must change the text, so the call timer keeps ticking on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String first = time.getText().toString();
        assertTrue(first, first.matches("0 : 0 : \\d+"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(first, time.getText().toString());

        activity.findViewById(R.id.bt_end_call).performClick();
        // Ending the call must show an AlertDialog whose message is the my_own_message string.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.my_own_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void videoCallShowsVideoLayoutTogglesCameraAndSavesScreenshotOnceStorageIsGranted() {
        // With isContact false, the video layout shows instead of the audio one.
        CallCommingActivity activity = openVideo(false, new MediaPlayer[1]).get();
        assertEquals(View.GONE, activity.findViewById(R.id.layoutAudioCall).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutVideoCall).getVisibility());
        View on = activity.findViewById(R.id.bt_turnon_cam), off = activity.findViewById(R.id.bt_turnoff_cam);
        // The two camera buttons swap: turning off shows only the on button, and turning on shows
        // only the off button again.
        off.performClick();
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(View.GONE, off.getVisibility());
        on.performClick();
        assertEquals(View.GONE, on.getVisibility());
        assertEquals(View.VISIBLE, off.getVisibility());

        activity.findViewById(R.id.bt_take_photo).performClick();
        // Taking a photo first asks for a permission under request code two from ApiKeys.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ApiKeys.companion.getRequestCodeTwo(), request.requestCode);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial there must be no Screenshots directory on external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Screenshots").exists());
        // The permission is granted in the shadow before the granted result is delivered, so a
        // permission check made by the app also passes. After that, exactly one file is saved and
        // a toast confirms it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        File[] shots = new File(Environment.getExternalStorageDirectory(), "Screenshots").listFiles();
        assertEquals(1, shots.length);
        assertEquals("Take screenshot are saved on store!", ShadowToast.getTextOfLatestToast());
    }

    /** One camera preview through a pause, and the same video after the system recreates the screen. */
    @Test
    public void keepsOnePreviewThroughAPauseAndItsVideoThroughRecreation() {
        // The camera feature and permission are set before opening, so the fragment adds a preview
        // into camera_preview_2.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MediaPlayer[] players = new MediaPlayer[1];
        ActivityController<CallCommingActivity> controller = openVideo(false, players);
        ViewGroup previews = controller.get().findViewById(R.id.camera_preview_2);
        assertEquals(1, previews.getChildCount());
        // The child count must still be 1 after pause and resume, so resuming does not add a
        // second preview.
        controller.pause().resume();
        assertEquals(1, previews.getChildCount());

        // Clearing players[0] means the check after recreate can pass only with a player created
        // by the new fragment.
        players[0] = null;
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof VideoCallFragment);
        assertEquals(DataSource.toDataSource(URL), shadowOf(players[0]).getDataSource());
    }

    @Test
    public void playbackEventsWithNoViewAreDropped() {
        VideoPlayerPresenter presenter = new VideoPlayerPresenter();
        presenter.onPlay();
        presenter.onBuffering();
        presenter.onEnd();
    }
}
