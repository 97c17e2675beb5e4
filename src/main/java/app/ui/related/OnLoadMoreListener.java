/*
 * The single method takes no arguments and returns nothing, so the adapter passes no position or
 * page with it.
 */
package app.ui.related;

/**
 * Called by RelatedVideoAdapter when the list is scrolled near its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
