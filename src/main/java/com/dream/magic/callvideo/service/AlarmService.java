package com.dream.magic.callvideo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.call.AppConstants;

import com.dream.magic.callvideo.ui.activity.CallCommingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a relayed alarm into the incoming-call screen by forwarding the same four extras to
 * CallCommingActivity.
 */
public final class AlarmService extends Service {
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Start-only service; binding is not supported.
        return null;
    }

    @Override // android.app.Service
    public void onDestroy() {
        stopSelf();
        super.onDestroy();
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Throws if the intent is null, so this relies on never being restarted with a null
        // intent.
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intent callIntent = new Intent(getApplicationContext(), CallCommingActivity.class);
        boolean isContact = intent.getBooleanExtra(AppConstants.companion.getIsContactKey(), false);
        String member = intent.getStringExtra(AppConstants.companion.getMemberKey());
        String nameCall = intent.getStringExtra(AppConstants.companion.getNameCallKey());
        String image = intent.getStringExtra(AppConstants.companion.getImageKey());
        callIntent.putExtra(AppConstants.companion.getIsContactKey(), isContact);
        callIntent.putExtra(AppConstants.companion.getMemberKey(), member);
        callIntent.putExtra(AppConstants.companion.getNameCallKey(), nameCall);
        callIntent.putExtra(AppConstants.companion.getImageKey(), image);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
        // context.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
        // The screen is on its way, so this start's work is done.
        stopSelf(startId);
        // START_NOT_STICKY: if the process is killed, the service is not recreated, which keeps
        // the null-intent check above from firing.
        return START_NOT_STICKY;
    }
}
