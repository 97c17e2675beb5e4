/*
 * Gson envelope for the video list; an empty JSON array gives an empty list, and a missing one
 * gives null.
 */
package com.dream.magic.callvideo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the get_data_video_member call. items is null when the response has no "items" array.
 */
public final class ItemVideoResponse {
    @SerializedName("items")
    private List<ItemVideo> items;

    public List<ItemVideo> getItems() {
        return items;
    }
}
