/*
 * Boots the API server and builds the chosen activity through its full lifecycle. It then pumps
 * the main looper so results can arrive, walks the window's view tree printing the visible texts,
 * and renders the decor view into a PNG. The server start and the stop in finally bracket
 * everything, so the port is freed even when the screen fails to build.
 */
package com.dream.magic.callvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import apiserver.ApiServer;

/**
 * Starts the app in its host, Robolectric: the API server stand-in on 127.0.0.1:3650, then the
 * screen named by -Dscreen (the launcher screen by default). It lets the loads finish, prints the
 * texts on screen and writes target/screen.png. Run: mvn -q test -Dtest=AppLauncher [-Dscreen=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_DATA, ApiServer.DEFAULT_PORT);
        try {
            // The named class must be an Activity subclass, or asSubclass fails at once with
            // ClassCastException.
            String screen = System.getProperty("screen", "com.dream.magic.callvideo.ui.activity.MainActivityRenew");
            Activity activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class)).setup().get();
            // Forty rounds of idling plus 50 ms sleeps give background loads about two seconds to
            // post their results to the main thread.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The class's native graphics mode makes this draw produce real pixels. The bitmap
            // takes the decor view's laid-out size, so setup must have laid the view out first.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream does not create
            // the folder.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/screen.png");
        } finally {
            ApiServer.stop();
        }
    }

    /**
     * Walks the tree depth first. An INVISIBLE or GONE view hides its whole subtree, and an empty
     * TextView prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
