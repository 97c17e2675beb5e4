/*
 * Gson envelope around one ItemVersion; callers check getVersion for null before reading any code
 * or flag.
 */
package com.dream.magic.callvideo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the check_version call. version is null when the response has no such object.
 */
public final class ItemVersionResponse {
    @SerializedName("version")
    private ItemVersion version;

    public ItemVersion getVersion() {
        return version;
    }
}
