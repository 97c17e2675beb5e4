/*
 * Gson target for the notification object; a missing message stays null and a missing is_show_data
 * reads as false.
 */
package com.dream.magic.callvideo.model;

import com.google.gson.annotations.SerializedName;

public final class ItemNotification {
    @SerializedName("message")
    private String message;

    @SerializedName("is_show_data")
    private boolean isShowData;

    public String getMessage() {
        return message;
    }

    public boolean isShowData() {
        return isShowData;
    }
}
