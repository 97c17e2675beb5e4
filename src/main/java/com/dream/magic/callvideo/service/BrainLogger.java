/*
 * Keeps log lines in memory in a process-wide singleton and sends each new line as a local
 * broadcast, so an open screen can show it live and others can replay getLogs later. setup must
 * run before getInstance, which throws otherwise. Calling setup again replaces the instance and
 * drops the earlier lines.
 */
package com.dream.magic.callvideo.service;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public class BrainLogger {

    private static BrainLogger instance;
    private ArrayList<String> logs;
    private Context context;

    private BrainLogger(Context context) {
        this.context = context;
        this.logs = new ArrayList<>();
    }

    public static BrainLogger getInstance() {
        if (instance == null) {
            throw new UnsupportedOperationException("You forgot to call setup method to inizialize " +
                    "BrainLogger");
        }
        return instance;
    }

    private void broadcastLog(String log) {
        Intent localIntent = new Intent("com.magic.dream.autochatbot.BROADCAST_ACTION_LOGGER")
                .putExtra("com.magic.dream.autochatbot.LOGGER_INFO", log);
        // Only receivers registered through LocalBroadcastManager in this process get the line.
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
    }

    public static void setup(Context context) {
        instance = new BrainLogger(context);
    }

    public ArrayList<String> getLogs() {
        return logs;
    }

    public void log(String l) {
        logs.add(l);
        broadcastLog(l);
    }
}
