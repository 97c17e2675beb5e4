package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's media item: the address of one video.
 */
public final class MediaItem {

    /**
     * A raw string, where ExoPlayer parses it into a Uri.
     */
    final String uri;

    private MediaItem(String uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }
}
