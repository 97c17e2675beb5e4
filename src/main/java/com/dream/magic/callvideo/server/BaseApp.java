/*
 * Application class that starts and binds the background BrainService when the process starts, and
 * exposes the app instance and service state through static fields. onCreate sets up analytics,
 * the API client and the logger before starting the service, then binds it. BaseAppConnection
 * fills brainService and serviceBound once binding completes, and Companion reads them. Because
 * the fields are static, every caller sees one shared copy.
 */
package com.dream.magic.callvideo.server;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.dream.magic.callvideo.server.api.ServerConfig;
import com.dream.magic.callvideo.server.api.adapter.ApiClient;
import com.dream.magic.callvideo.service.BrainLogger;
import com.dream.magic.callvideo.service.BrainService;
import com.dream.magic.callvideo.youtubebabycall.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class BaseApp extends MultiDexApplication {

    /**
     * Set in the constructor, so it is available from the moment the process creates the
     * application object.
     */
    private static BaseApp instance;
    private static int pendingState;
    private static boolean serviceBound;
    private static BrainService brainService;
    private final ServiceConnection serviceConnection = new BaseAppConnection();
    public static final Companion Companion = new Companion();
    private FirebaseAnalytics firebaseAnalytics;

    public BaseApp() {
        instance = this;
    }

    public static final int getPendingState() {
        return pendingState;
    }

    public static final BaseApp getInstance() {
        return instance;
    }

    public static final boolean isServiceBound() {
        return serviceBound;
    }

    public static final BrainService getBrainService() {
        return brainService;
    }

    public static final void setPendingState(int state) {
        pendingState = state;
    }

    public static final void setServiceBound(boolean bound) {
        serviceBound = bound;
    }

    public static final void setBrainService(BrainService service) {
        brainService = service;
    }

    public static final void clearPendingState(int state) {
    }

    /**
     * On Android P and later the long version code is cast to int, keeping only its low 32 bits;
     * older releases read the versionCode field. Returns 0 if the package lookup fails.
     */
    public final int getVersionCode() {
        PackageManager packageManager = this.getPackageManager();
        int versionCode;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = (int) packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }

        return versionCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.firebaseAnalytics = mFirebaseAnalytics;

        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("select_content", bundle);

        ServerConfig config = (new ServerConfig.Builder())
                .setBaseUrl(getString(R.string.api_base_url))
                .setContext(getApplicationContext())
                .build();

        // The API client gets its base URL from the string resources here, before the service is
        // started.
        ApiClient.ClientAccessor.getInstance().init(config, getBaseContext());
        BrainLogger.setup(this);
        Intent intent = new Intent(this, BrainService.class);
        intent.setAction(BrainService.ACTION_START);
        // From Android O a service started from the background must go through
        // startForegroundService; earlier releases use a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(intent);
        } else {
            this.startService(intent);
        }

        // Binding is asynchronous: brainService and serviceBound stay unset until
        // BaseAppConnection is called back.
        this.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unbinds only when the connection is marked bound, since unbinding a connection that is
        // not registered throws.
        if (serviceBound) {
            this.unbindService(this.serviceConnection);
            serviceBound = false;
        }

    }

    public static final class Companion {

        /**
         * Relies on the instance set in the BaseApp constructor.
         */
        public final Context getAppContext() {
            BaseApp app = this.getApp();
            return app.getApplicationContext();
        }

        public final int getPendingState() {
            return BaseApp.getPendingState();
        }

        public final BaseApp getApp() {
            return BaseApp.getInstance();
        }

        /**
         * Returns false until the service connection has reported in, and false again after it is
         * lost; otherwise it asks the bound service.
         */
        public final boolean isBrainServiceRunning() {
            boolean running = false;
            if (BaseApp.isServiceBound()) {
                BrainService service = BaseApp.getBrainService();
                running = service.isRunning();
            }

            return running;
        }

        public final void setPendingState(int state) {
            BaseApp.setPendingState(state);
        }

        public final void clearPendingState(int state) {
            BaseApp.clearPendingState(state);
        }

        private Companion() {
        }
    }
}
