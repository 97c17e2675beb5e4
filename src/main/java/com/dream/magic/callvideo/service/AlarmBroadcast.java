package com.dream.magic.callvideo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.call.AppConstants;

import kotlin.jvm.internal.Intrinsics;

/**
 * Relays an alarm to AlarmService under the same extra keys. A missing string extra passes on as
 * null, and a missing contact flag becomes false.
 */
public final class AlarmBroadcast extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intent intent2 = new Intent(context, AlarmService.class);
        boolean booleanExtra = intent.getBooleanExtra(AppConstants.companion.getIsContactKey(), false);
        String stringExtra = intent.getStringExtra(AppConstants.companion.getMemberKey());
        String stringExtra2 = intent.getStringExtra(AppConstants.companion.getNameCallKey());
        String stringExtra3 = intent.getStringExtra(AppConstants.companion.getImageKey());
        intent2.putExtra(AppConstants.companion.getIsContactKey(), booleanExtra);
        intent2.putExtra(AppConstants.companion.getMemberKey(), stringExtra);
        intent2.putExtra(AppConstants.companion.getNameCallKey(), stringExtra2);
        intent2.putExtra(AppConstants.companion.getImageKey(), stringExtra3);
        // The call screen is opened by the service, not by this receiver.
        context.startService(intent2);
    }
}
