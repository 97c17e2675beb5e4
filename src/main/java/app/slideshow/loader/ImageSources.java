/*
 * Holds the fixed, ordered list of asset paths that the image loader walks. The accessor returns
 * the shared list itself, so any change to it reaches every caller.
 */
package app.slideshow.loader;

import java.util.ArrayList;
import java.util.Arrays;

public final class ImageSources {

    public static final Accessor shared = new Accessor();
    private static final ArrayList<String> imagePaths = new ArrayList<>(Arrays.asList(
            "image/img1.jpg",
            "image/img2.jpg",
            "image/img3.jpg",
            "image/img4.jpg"
    ));

    public static final class Accessor {

        private Accessor() {
        }

        public final ArrayList<String> getImagePaths() {
            return imagePaths;
        }
    }

}
