/*
 * Gson target with read-only getters; string fields absent from the JSON stay null and absent
 * flags read as false.
 */
package com.dream.magic.callvideo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Version record of the check_version call. Both codes arrive as strings and are parsed by the
 * caller.
 */
public final class ItemVersion {
    @SerializedName("message_key")
    private String messageKey;

    /**
     * Because the codes are strings, a missing or non-numeric value reaches the caller unparsed
     * and has to be handled there.
     */
    @SerializedName("version_code")
    private String versionCode;

    @SerializedName("min_version_code")
    private String minVersionCode;

    /**
     * is_required and is_min_required are independent flags, each read through its own getter.
     */
    @SerializedName("is_required")
    private boolean isRequired;

    @SerializedName("is_min_required")
    private boolean isMinRequired;

    public String getMessageKey() {
        return messageKey;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getMinVersionCode() {
        return minVersionCode;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isMinRequired() {
        return isMinRequired;
    }
}
