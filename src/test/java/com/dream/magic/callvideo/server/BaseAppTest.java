/*
 * Checks what BaseApp sets up when Robolectric creates it as the application: the API client's
 * base URL from a string resource, the BrainLogger instance, a first analytics log entry, and the
 * start of BrainService.
 */
package com.dream.magic.callvideo.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dream.magic.callvideo.server.api.adapter.ApiClient;
import com.dream.magic.callvideo.service.BrainLogger;
import com.dream.magic.callvideo.service.BrainService;
import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {
    @Test
    public void startConfiguresTheAppAndBindsTheBrainService() throws Exception {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // Idling runs the work the app's startup posted to the main thread before anything is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The Retrofit behind ApiClient's service uses the base URL the setting names.
        InvocationHandler handler = Proxy.getInvocationHandler(ApiClient.ClientAccessor.getService());
        // The service is a java.lang.reflect.Proxy whose invocation handler keeps the Retrofit in
        // a field. The field is found by type and read through reflection. If no field has that
        // type, retrofit stays null and the next assertion throws.
        Retrofit retrofit = null;
        for (Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == Retrofit.class) {
                field.setAccessible(true);
                retrofit = (Retrofit) field.get(handler);
            }
        }
        assertEquals(app.getString(R.string.api_base_url), retrofit.baseUrl().toString());

        assertNotNull(BrainLogger.getInstance());
        // Only the first log entry under the FirebaseAnalytics tag is checked; it must exist and
        // mention select_content.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("select_content"));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BrainService.class.getName(), started.getComponent().getClassName());
        // The app starts the service with ACTION_START, and the companion flag reports it as
        // running.
        assertEquals(BrainService.ACTION_START, started.getAction());
        assertTrue(BaseApp.Companion.isBrainServiceRunning());
    }
}
