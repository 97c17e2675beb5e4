/*
 * Serializable value holding a name, a key and an int avatar, all set once by the constructor and
 * exposed only through getters.
 */
package com.dream.magic.callvideo.model;

import java.io.Serializable;

public final class ItemBaby implements Serializable {

    private int avatar;

    private String name, key;

    public ItemBaby(String name, String key, int avatar) {
        this.name = name;
        this.key = key;
        this.avatar = avatar;
    }

    public int getAvatar() {
        return avatar;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
