/*
 * Captures a view's drawing as a bitmap and writes bitmaps as PNG files into a Screenshots folder
 * on external storage.
 */
package app.call;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public final class ScreenshotUtil {
    public static final ScreenshotUtil.Companion companion = new ScreenshotUtil.Companion();

    public static final class Companion {

        public void saveBitmap(Bitmap bm, String fileName) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
            File dir = new File(path);
            if (!dir.exists()) {
                // If the folder cannot be created, opening the stream below throws and the catch
                // prints the stack trace.
                dir.mkdirs();
            }

            File file = new File(path, fileName);

            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 85 has no effect on the output.
                bm.compress(Bitmap.CompressFormat.PNG, 85, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public Bitmap captureView(View v) {
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache(true);
            // Copies the cache into a new bitmap before the cache is disabled, since turning it
            // off can release the cached bitmap.
            Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            return b;
        }

        public Bitmap captureRootView(View v) {
            View rootView = v.getRootView();
            return captureView(rootView);
        }

        private Companion() {
        }


    }
}
