/*
 * Immutable wrapper for one asset path; there is no setter, so the path is fixed at construction.
 */
package com.dream.magic.callvideo.model;

/**
 * One row of the dual-call list. image is a path inside the app's assets.
 */
public final class ItemDual {
    private String image;

    public ItemDual(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
