/*
 * Receives the result of binding BrainService: on connect it takes the service from its local
 * binder and stores it in BaseApp, and on disconnect it only clears the bound flag.
 */
package com.dream.magic.callvideo.server;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dream.magic.callvideo.service.BrainService;

public final class BaseAppConnection implements ServiceConnection {

    BaseAppConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        BaseApp.setBrainService(((BrainService.LocalBinder) service).getService());
        BaseApp.setServiceBound(true);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        BaseApp.setServiceBound(false);
    }
}
