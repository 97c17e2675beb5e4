/*
 * Drives the video call screen with Robolectric's fake media player and cameras. The ItemVideo URL
 * from the intent is played, the progress bar hides on completion or preparation, the camera
 * buttons swap visibility, a screenshot is written under the external Screenshots folder, and
 * ending the call asks for a rating. Other tests cover denied storage, buffering that closes the
 * screen, and a camera preview added only when the camera is granted. setUp registers the media
 * and two cameras before any activity starts.
 */
package com.dream.magic.callvideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.dream.magic.callvideo.model.ItemVideo;
import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    /**
     * Playback is faked, so this loopback URL is never fetched. It only serves as the data source
     * key.
     */
    private static final String URL = "http://127.0.0.1:1/baby.mp4";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The most recently created MediaPlayer, set by the create listener. After each start() it is
     * that activity's player.
     */
    private MediaPlayer player;

    @Before
    public void setUp() {
        // The fake player rejects a data source it has no info for. This info gives a 1000 ms
        // duration and a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = mp);
        // With the camera feature on and two cameras registered, back at id 0 and front at id 1,
        // the screen has a front camera to open.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // back
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    private VideoViewActivity start() {
        // The activity reads its video from this extra key.
        Intent intent = new Intent(app, VideoViewActivity.class).putExtra("video_url_extra", new ItemVideo(URL));
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        // Idling lets the 0 ms preparation finish, so playback has started when start() returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void playsVideoTogglesCameraTakesScreenshotAndEndCallAsksForRating() {
        // Both permissions are granted before launch, so the preview and the screenshot need no
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        VideoViewActivity activity = start();
        assertEquals(DataSource.toDataSource(URL), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        View progress = activity.findViewById(R.id.progress_bar);
        shadowOf(player).invokeCompletionListener();
        assertEquals(View.GONE, progress.getVisibility());
        // The bar is shown again by hand so the prepared listener's hiding is seen apart from the
        // completion one.
        progress.setVisibility(View.VISIBLE);
        shadowOf(player).invokePreparedListener();
        assertEquals(View.GONE, progress.getVisibility());

        View on = activity.findViewById(R.id.bt_turnon_cam), off = activity.findViewById(R.id.bt_turnoff_cam);
        // Turning the camera off shows the on button in place of the off one, and on reverses it.
        off.performClick();
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(View.GONE, off.getVisibility());
        on.performClick();
        assertEquals(View.GONE, on.getVisibility());
        assertEquals(View.VISIBLE, off.getVisibility());

        activity.findViewById(R.id.bt_take_photo).performClick();
        // One tap gives exactly one file in Screenshots under external storage.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "Screenshots").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().startsWith("Fake_Vide_Call"));
        assertEquals("Take screenshot are saved on store!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.bt_end_call).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positive on the rating dialog opens this package's store listing and finishes the
        // screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("id=" + app.getPackageName()));
        assertTrue(activity.isFinishing());

        // A fresh activity tests the negative button, and the player field now points at its
        // player.
        activity = start();
        activity.findViewById(R.id.bt_end_call).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Negative also finishes the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStorageTakesNoScreenshot() {
        // Nothing is granted here, so the photo button asks for storage instead of saving.
        VideoViewActivity activity = start();
        activity.findViewById(R.id.bt_take_photo).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The result is delivered by hand as a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial, not even the folder exists.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Screenshots").exists());
    }

    @Test
    public void bufferingClosesWithMessage() {
        VideoViewActivity activity = start();
        // The start of buffering counts as a network failure: a toast, then the screen closes.
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals("Error netword", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPreviewWhenGrantedMessageWhenDenied() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With the camera granted, exactly one CameraPreview is added to the container.
        ViewGroup container = start().findViewById(R.id.camera_preview_2);
        assertEquals(1, container.getChildCount());
        CameraPreview preview = (CameraPreview) container.getChildAt(0);
        // There is no real surface, so surfaceCreated is called by hand, and that is when the
        // camera opens.
        preview.surfaceCreated(preview.getHolder());
        // Id 1 is the front camera registered in setUp.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // With the camera denied, a new activity adds no preview and requests the permission
        // instead.
        VideoViewActivity activity = start();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.camera_preview_2)).getChildCount());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every result is a denial, which produces the camera message.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());
    }
}
