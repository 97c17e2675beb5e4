/*
 * Runs the chat bot as a foreground service. onCreate prepares one notification, and every
 * onStartCommand except a stop re-enters the foreground with it before acting. A start request
 * reports status -1 and asks LoadBrainService to load the brain when it is not loaded yet. A
 * question request answers through BrainLoader and broadcasts the result. A stop request leaves
 * the foreground and stops the service. The running flag follows these steps and is exposed
 * through LocalBinder.
 */
package com.dream.magic.callvideo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.call.video.core.brain.engine.loader.BrainLoader;

import com.dream.magic.callvideo.youtubebabycall.R;

/**
 * Started and bound service that owns the chat brain. Every request arrives as an action intent;
 * results leave as local broadcasts, which BotChatRoomActivity listens to.
 */
public class BrainService extends Service {
    /**
     * These strings are only compared with equals and used as intent actions and extra keys, so
     * senders and receivers must use these constants.
     */
    public static final String ACTION_START = "com.magic.dream.autochatbot.BrainService.ACTION_START";
    public static final String ACTION_QUESTION = "com.magic.dream.autochatbot.BrainService.ACTION_QUESTION";
    public static final String ACTION_STOP = "com.magic.dream.autochatbot.BrainService.ACTION_STOP";
    public static final String EXTRA_QUESTION = "com.magic.dream.autochatbot.BrainService.EXTRA_QUESTION";
    public static final String BROADCAST_ACTION_BRAIN_STATUS = "com.magic.dream.autochatbot.BROADCAST_ACTION_BRAIN_STATUS";
    public static final String BRAIN_STATUS = "com.magic.dream.autochatbot.BRAIN_STATUS";
    public static final String BROADCAST_ACTION_BRAIN_ANSWER = "com.magic.dream.autochatbot.BROADCAST_ACTION_BRAIN_ANSWER";
    public static final String EXTRA_BRAIN_ANSWER = "com.magic.dream.autochatbot.EXTRA_BRAIN_ANSWER";

    private static final String channelId = "brain";
    /**
     * startForeground does not accept an id of 0, so the notification uses 1.
     */
    private static final int notificationId = 1;

    /**
     * One binder lives as long as the service, and getService hands callers this same instance.
     */
    private final IBinder binder = new LocalBinder();
    private boolean running;
    private Notification notification;

    public class LocalBinder extends Binder {
        public BrainService getService() {
            return BrainService.this;
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Creates the notification channel (O and later) and the notification shown while in the
     * foreground.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        Notification.Builder builder;
        // Notification channels exist only from Android O onward, and from then on the builder
        // also needs a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, "Chat bot", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, channelId);
        } else {
            builder = new Notification.Builder(this);
        }
        notification = builder.setContentTitle("Chat bot")
                .setContentText("The chat bot is ready to talk.")
                .setSmallIcon(R.drawable.ic_launcher)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which still enters the foreground below but matches
        // none of the request branches.
        String action = intent != null ? intent.getAction() : null;
        if (!ACTION_STOP.equals(action)) {
            // Start and question requests come through startForegroundService, which needs
            // startForeground each time, also after a stop while BaseApp still holds the binding.
            running = true;
            startForeground(notificationId, notification);
        }
        if (ACTION_START.equals(action)) {
            BrainLogger.getInstance().log("Brain service started");
            // Status -1 shows the logger dialog; LoadBrainService broadcasts 1 once loaded.
            if (!BrainLoader.isLoaded()) {
                BrainLogger.getInstance().log("Loading brain");
                broadcast(new Intent(BROADCAST_ACTION_BRAIN_STATUS).putExtra(BRAIN_STATUS, -1));
                startService(new Intent(this, LoadBrainService.class));
            }
        } else if (ACTION_QUESTION.equals(action)) {
            String question = intent.getStringExtra(EXTRA_QUESTION);
            // If the brain is not loaded yet, answer loads it here synchronously, on the thread
            // running onStartCommand. The answer is null when nothing matches and the file has no
            // * category.
            String answer = BrainLoader.answer(question);
            BrainLogger.getInstance().log("Q: " + question + " A: " + answer);
            broadcast(new Intent(BROADCAST_ACTION_BRAIN_ANSWER).putExtra(EXTRA_BRAIN_ANSWER, answer));
        } else if (ACTION_STOP.equals(action)) {
            BrainLogger.getInstance().log("Brain service stopped");
            running = false;
            // true also removes the notification; stopSelf then ends the service once no client is
            // still bound.
            stopForeground(true);
            stopSelf();
        }
        // If the process is killed, the system does not recreate the service on its own; a new
        // request must start it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
