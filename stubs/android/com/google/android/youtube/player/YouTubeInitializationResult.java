package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the YouTube Android Player API's initialization result. The stand-in view always
 * succeeds; the other value only lets the app's failure path compile and run.
 */
public enum YouTubeInitializationResult {
    SUCCESS(false),
    SERVICE_MISSING(true);

    private final boolean userRecoverable;

    YouTubeInitializationResult(boolean userRecoverable) {
        this.userRecoverable = userRecoverable;
    }

    public boolean isUserRecoverableError() {
        return userRecoverable;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // requestCode is ignored here; the YouTube API's dialog uses it to start its recovery
        // activity for a result.
        return new AlertDialog.Builder(activity).setMessage("YouTube player: " + name()).create();
    }
}
