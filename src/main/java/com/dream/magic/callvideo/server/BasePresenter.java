/*
 * Holds one view of type V between attachView and detachView; getView returns null otherwise.
 */
package com.dream.magic.callvideo.server;

public abstract class BasePresenter<V> {
    private V view;

    public final void attachView(V view) {
        this.view = view;
    }

    public final void detachView() {
        this.view = null;
    }

    protected final V getView() {
        return this.view;
    }
}
