/*
 * Gson envelope around one ItemNotification; callers check getNotification for null before reading
 * message or isShowData.
 */
package com.dream.magic.callvideo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the check_notification call. notification is null when the response has no such object.
 */
public final class ItemNotificationResponse {
    @SerializedName("notification")
    private ItemNotification notification;

    public ItemNotification getNotification() {
        return notification;
    }
}
