/*
 * Pairs an asset path with its compressed JPEG bytes, as the image loader produces them.
 */
package app.slideshow.model;

import java.io.ByteArrayOutputStream;

public final class ImageEntry {
    /**
     * Keeps the stream object that was passed in, not a copy.
     */
    private ByteArrayOutputStream data;
    private String name;

    public ImageEntry(String name, ByteArrayOutputStream data) {
        this.data = data;
        this.name = name;
    }

    public final ByteArrayOutputStream getData() {
        return data;
    }

    public final String getName() {
        return name;
    }

}
