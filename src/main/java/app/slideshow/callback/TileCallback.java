/*
 * Callback for choosing a tile by position and name, or for a reset.
 */
package app.slideshow.callback;

public interface TileCallback {
    void onTileSelected(int position, String name);

    void onReset();
}
