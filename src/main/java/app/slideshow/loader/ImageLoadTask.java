/*
 * Decodes each bundled asset image off the main thread, re-encodes it as JPEG and returns the
 * images as named entries. AsyncTask runs onPreExecute, then doInBackground, then onPostExecute,
 * and the task forwards the start, the progress and the final list to the listener on the UI
 * thread. publishProgress calls reach onProgressUpdate.
 */
package app.slideshow.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.slideshow.model.ImageEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ImageLoadTask extends AsyncTask<String, Integer, ArrayList<ImageEntry>> {

    private ImageLoadListener listener;
    private final AssetManager assets;

    public ImageLoadTask(Context context, ImageLoadListener listener) {
        this.listener = listener;
        assets = context.getAssets();
    }

    // In progress
    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    // Before task start
    @Override
    protected void onPreExecute() {
        listener.onLoadStart();
    }

    // Completed
    @Override
    protected void onPostExecute(ArrayList<ImageEntry> images) {
        listener.onImagesLoaded(images);
    }

    /**
     * Any arguments passed to execute are ignored, because the paths always come from
     * ImageSources.
     */
    @Override
    protected ArrayList<ImageEntry> doInBackground(String... params) {
        return loadImages();
    }

    // Load all asset images
    public final ArrayList<ImageEntry> loadImages() {
        try {
            ArrayList<ImageEntry> result = new ArrayList<>();
            // The count is a float so the percentage below uses floating-point division: with four
            // paths, the first image gives 1 / 4.0 * 100 = 25. An empty list skips the loop, so
            // the zero count is never divided by.
            float count = ImageSources.shared.getImagePaths().size();
            int loaded = 0;
            for (int idx = 0, total = ImageSources.shared.getImagePaths().size(); idx < total; idx++) {
                loaded++;

                InputStream ims = assets.open(ImageSources.shared.getImagePaths().get(idx));
                // This gets the image
                Bitmap b = BitmapFactory.decodeStream(ims);
                ims.close();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Each entry holds these quality-80 JPEG bytes, not the decoded bitmap.
                b.compress(Bitmap.CompressFormat.JPEG, 80, baos);

                String name = ImageSources.shared.getImagePaths().get(idx);
                result.add(new ImageEntry(name, baos));
                int percent = (int) (loaded / count * 100);
                publishProgress(percent);
            }
            return result;
        } catch (IOException e) {
            // Rethrows the IOException as unchecked; the throw keyword only satisfies the
            // compiler, since sneakyThrow itself throws and never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
