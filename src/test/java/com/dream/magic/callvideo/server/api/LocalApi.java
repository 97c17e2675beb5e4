/*
 * pointAt re-initialises ApiClient with a local base URL, which must happen before any request.
 * await pumps the main looper until a condition holds, so network callbacks reach the test.
 */
package com.dream.magic.callvideo.server.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dream.magic.callvideo.server.api.adapter.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test setup shared by the network tests: the app's API client on a local port, and waiting for results. */
public final class LocalApi {
    private LocalApi() {
    }

    /** Points ApiClient at the API server stand-in on 127.0.0.1:port, the way BaseApp configures it. */
    public static void pointAt(int port) {
        Application app = RuntimeEnvironment.getApplication();
        // The base URL ends with a slash, which Retrofit requires before it resolves relative
        // paths.
        ServerConfig config = new ServerConfig.Builder().setBaseUrl("http://127.0.0.1:" + port + "/api/fakeVideo/")
                .setContext(app).build();
        ApiClient.ClientAccessor.getInstance().init(config, app);
    }

    /** Idles the main looper until done holds, for up to 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checks up to 100 times, 50 ms apart, about 5 s in all. It returns without failing on
        // timeout, so callers must assert the result themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs the callbacks posted by the step that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
