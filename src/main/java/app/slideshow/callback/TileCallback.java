package app.slideshow.callback;

/**
 * Implemented by whoever reacts to a tile pick or a reset.
 */
public interface TileCallback {
    void onTileSelected(int title, String name);

    void onReset();
}
