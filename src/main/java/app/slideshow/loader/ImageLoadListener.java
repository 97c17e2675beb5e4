/*
 * Receives the start, the percentage progress and the finished list of an image load.
 */
package app.slideshow.loader;

import app.slideshow.model.ImageEntry;

import java.util.ArrayList;

public interface ImageLoadListener {
    void onLoadStart();

    void onProgress(int percent);

    void onImagesLoaded(ArrayList<ImageEntry> images);
}
