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
        boolean booleanExtra = intent.getBooleanExtra(AppConstants.Companion.getIsContactKey(), false);
        String stringExtra = intent.getStringExtra(AppConstants.Companion.getMemberKey());
        String stringExtra2 = intent.getStringExtra(AppConstants.Companion.getNameCallKey());
        String stringExtra3 = intent.getStringExtra(AppConstants.Companion.getRingtoneFile());
        intent2.putExtra(AppConstants.Companion.getIsContactKey(), booleanExtra);
        intent2.putExtra(AppConstants.Companion.getMemberKey(), stringExtra);
        intent2.putExtra(AppConstants.Companion.getNameCallKey(), stringExtra2);
        intent2.putExtra(AppConstants.Companion.getRingtoneFile(), stringExtra3);
        // The call screen is opened by the service, not by this receiver.
        context.startService(intent2);
    }
}
