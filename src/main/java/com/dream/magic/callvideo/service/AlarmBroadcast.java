/*
 * Relays an alarm broadcast into a start of AlarmService, copying across the contact flag and the
 * member, call-name and image strings under the same AppConstants keys.
 */
package com.dream.magic.callvideo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.call.AppConstants;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmBroadcast extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intent serviceIntent = new Intent(context, AlarmService.class);
        // A missing flag reads as false, and missing strings are passed on as null, so the service
        // gets exactly what the broadcast carried.
        boolean isContact = intent.getBooleanExtra(AppConstants.companion.getIsContactKey(), false);
        String member = intent.getStringExtra(AppConstants.companion.getMemberKey());
        String nameCall = intent.getStringExtra(AppConstants.companion.getNameCallKey());
        String image = intent.getStringExtra(AppConstants.companion.getImageKey());
        serviceIntent.putExtra(AppConstants.companion.getIsContactKey(), isContact);
        serviceIntent.putExtra(AppConstants.companion.getMemberKey(), member);
        serviceIntent.putExtra(AppConstants.companion.getNameCallKey(), nameCall);
        serviceIntent.putExtra(AppConstants.companion.getImageKey(), image);
        // startService delivers the copied extras to AlarmService.onStartCommand, which opens the
        // call screen.
        context.startService(serviceIntent);
    }
}
