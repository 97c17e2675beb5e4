/*
 * Serializable value holding an image string, title, member, minute, second and a CallSource view
 * type, all fixed by the constructor and read through getters.
 */
package com.dream.magic.callvideo.model;

import app.call.CallSource;

import java.io.Serializable;

public final class ItemMinute implements Serializable {
    /**
     * These are boxed Integer fields filled from int arguments, so getMinute never returns null
     * for an object built through this constructor.
     */
    private Integer minute, second;

    private String title, image, member;

    private CallSource viewType;

    public ItemMinute(String image, String title, String member, int minute, int second, CallSource viewType) {
        this.image = image;
        this.title = title;
        this.member = member;
        this.minute = minute;
        this.second = second;
        this.viewType = viewType;
    }

    public String getImage() {
        return image;
    }

    public String getMember() {
        return member;
    }

    public Integer getMinute() {
        return minute;
    }

    public String getTitle() {
        return title;
    }

    public CallSource getViewType() {
        return viewType;
    }
}
