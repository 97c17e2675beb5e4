/*
 * Runs BrainLoader.load on the IntentService worker thread, then sends status 1 under
 * BrainService's action and key so in-process listeners learn that the load finished.
 */
package com.dream.magic.callvideo.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.call.video.core.brain.engine.loader.BrainLoader;

public class LoadBrainService extends IntentService{

    public LoadBrainService(){
        super("LoadBrainService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        BrainLoader.load();
        Intent localIntent = new Intent(BrainService.BROADCAST_ACTION_BRAIN_STATUS)
                .putExtra(BrainService.BRAIN_STATUS, 1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }
}
