/*
 * Holds one video URL. It is built either by Gson from a response or through the constructor, and
 * it is not changed afterwards.
 */
package com.dream.magic.callvideo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One playable video. Serializable, because it travels to the video screen inside an intent.
 */
public final class ItemVideo implements Serializable {
    @SerializedName("url")
    private String url;

    public ItemVideo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
