/*
 * Runs the home screen against a local ApiServer to check what it does with the version and
 * notification data it fetches. It stores the notice and the minimum version in shared
 * preferences. When a newer version is served it shows an OK dialog, and when that update is
 * required it shows a dialog that opens the store listing and closes the screen. Two tests start
 * and then stop the server so its port refuses connections, covering the offline toast and a
 * screen destroyed before its loads run. pointAt sends the app's API calls to the chosen port, and
 * the @After method stops any server left running.
 */
package com.dream.magic.callvideo.ui.activity;

import static com.dream.magic.callvideo.server.api.LocalApi.await;
import static com.dream.magic.callvideo.server.api.LocalApi.pointAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.call.PrefsManager;


import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityRenewNetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the activity writes, read to tell when its loads are done and what
     * they stored.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("preferences", Context.MODE_PRIVATE);

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Serves one version record (installed versionCode is 10), opens the home screen, waits for both loads. */
    private MainActivityRenew open(String latest, String min, boolean required) throws Exception {
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        // Version codes are sent as strings and the flags as booleans. Only version_code,
        // min_version_code and is_required change between calls.
        Files.write(data.toPath(), ("{\"version\":{\"message_key\":\"k\",\"version_code\":\"" + latest
                + "\",\"min_version_code\":\"" + min + "\",\"is_required\":" + required
                + ",\"is_min_required\":false},\"notification\":{\"message\":\"News\",\"is_show_data\":true},"
                + "\"videos\":[],\"channels\":{}}").getBytes());
        // Port 0 lets the server pick a free port. start returns that port, and pointAt then uses
        // it.
        pointAt(ApiServer.start(data.getPath(), 0));
        // open runs several times in one test, so without clearing, the await below would pass at
        // once on keys the previous screen left.
        prefs.edit().clear().commit();
        MainActivityRenew activity = Robolectric.buildActivity(MainActivityRenew.class).setup().get();
        // Each key comes from a separate load, so waiting for both means both responses have been
        // handled.
        await(() -> prefs.contains("mgs_sssss") && prefs.contains("mgs_notification"));
        return activity;
    }

    @Test
    public void versionNoticeAndNotificationFromServer() throws Exception {
        open("9", "8", false);
        assertEquals("News", prefs.getString("mgs_notification", null));
        assertTrue(prefs.getBoolean("show_data", false));
        // The stored code is the served minimum, 8, not the latest, 9.
        assertEquals(8, prefs.getInt("app_version_code", 0));
        // Latest 9 is below the installed 10, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // Latest 12 is above the installed 10, and with is_required false the dialog only offers
        // OK.
        open("12", "1", false);
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(optional.isShowing());
        assertEquals("OK", optional.getButton(Dialog.BUTTON_POSITIVE).getText().toString());

        MainActivityRenew activity = open("12", "1", true);
        AlertDialog required = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Go to App Store", required.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        // This one click both starts the store view intent and finishes the screen.
        required.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().contains("id=com.dream.magic.callvideo.youtubebabycall"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownRechecksStoredVersionAndToastsOffline() throws Exception {
        // Starting and then stopping the server gives a port that nothing listens on, so every
        // request fails with a connection error.
        int port = ApiServer.start(ApiServer.DEFAULT_DATA, 0);
        ApiServer.stop();
        pointAt(port);
        // A stored code of 12 is above the installed 10, so the screen can raise its update dialog
        // from preferences when the fetch fails.
        new PrefsManager(app).setAppVersionCode(12);
        // With no active network the screen reports being offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivityRenew.class).setup();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not connect Internet!", ShadowToast.getTextOfLatestToast());
        // No version data was fetched, so this dialog can only come from the stored code set
        // above.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Loads still on their way when the screen closes reach nothing. */
    @Test
    public void closedScreenGetsNoLateResults() throws Exception {
        TestScheduler io = new TestScheduler();
        // Every io scheduler becomes the TestScheduler, so the screen's loads wait in its queue
        // until triggerActions runs them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            int port = ApiServer.start(ApiServer.DEFAULT_DATA, 0);
            ApiServer.stop();
            pointAt(port);
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            // The screen is taken all the way to destroy before any load has run.
            Robolectric.buildActivity(MainActivityRenew.class).setup().pause().stop().destroy();
            // The queued loads run only now, after destroy, and idling the main looper delivers
            // anything they posted back.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            // With no toast, the failed loads reached nothing once the screen had closed.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            // Resetting in finally keeps the replaced scheduler out of other tests, even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }
}
