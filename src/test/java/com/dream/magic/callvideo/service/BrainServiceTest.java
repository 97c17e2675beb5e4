/*
 * Drives the chat brain service through its local broadcasts. A start reports status -1 and starts
 * LoadBrainService, a finished load reports status 1, and each question then gets exactly one
 * answer broadcast. The receiver registered in the first test fills a shared list, and next()
 * drains it in arrival order. The second test checks that the log dialog keeps its appended text
 * when its activity is recreated.
 */
package com.dream.magic.callvideo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.call.video.core.brain.engine.loader.BrainLoader;

import com.dream.magic.callvideo.youtubebabycall.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BrainServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Status and answer broadcasts in arrival order. next() removes from the front, so each call
     * consumes exactly one.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    private Intent next() {
        // Local broadcasts arrive on the main looper, so idling is what puts the pending one in
        // the list. An empty list makes remove(0) throw IndexOutOfBoundsException, which fails the
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        return broadcasts.remove(0);
    }

    @Test
    public void loadsTheBrainThenAnswersByBroadcast() throws Exception {
        // The brain is static: start as on a fresh install, before anything loaded it.
        Field categories = BrainLoader.class.getDeclaredField("categories");
        categories.setAccessible(true);
        // Passing null as the target sets the static field, so the service finds nothing loaded
        // and has to ask for a load.
        categories.set(null, null);
        IntentFilter filter = new IntentFilter(BrainService.BROADCAST_ACTION_BRAIN_STATUS);
        filter.addAction(BrainService.BROADCAST_ACTION_BRAIN_ANSWER);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);

        ServiceController<BrainService> service = Robolectric.buildService(BrainService.class,
                new Intent(BrainService.ACTION_START)).create().startCommand(0, 1);
        // -1 is the not-loaded report. The default 0 would show up if the extra were absent.
        assertEquals(-1, next().getIntExtra(BrainService.BRAIN_STATUS, 0));
        Intent load;
        // Other services may already be queued, such as one started by the application, so the
        // queue is skipped until the LoadBrainService intent. If none is found, load becomes null
        // and getComponent throws.
        do {
            load = shadowOf(app).getNextStartedService();
        } while (!LoadBrainService.class.getName().equals(load.getComponent().getClassName()));
        // onHandleIntent is called directly on the test thread, so loading has finished before the
        // next broadcast is read.
        Robolectric.buildService(LoadBrainService.class, load).create().get().onHandleIntent(load);
        assertEquals(1, next().getIntExtra(BrainService.BRAIN_STATUS, 0));

        // withIntent swaps the intent on the same running service. Each start id is one higher
        // than the last.
        service.withIntent(new Intent(BrainService.ACTION_QUESTION)
                .putExtra(BrainService.EXTRA_QUESTION, "What is your name?")).startCommand(0, 2);
        assertEquals("My name is Bot.\nI like to chat with you.", next().getStringExtra(BrainService.EXTRA_BRAIN_ANSWER));
        service.withIntent(new Intent(BrainService.ACTION_QUESTION)
                .putExtra(BrainService.EXTRA_QUESTION, "hello there, bot")).startCommand(0, 3);
        // Extra words and case do not stop the greeting: "hello there, bot" still gets it.
        assertEquals("Hello! Nice to talk to you.", next().getStringExtra(BrainService.EXTRA_BRAIN_ANSWER));
        service.withIntent(new Intent(BrainService.ACTION_QUESTION)
                .putExtra(BrainService.EXTRA_QUESTION, "Tell me a story")).startCommand(0, 4);
        // A question covered by neither reply above gets this one.
        assertEquals("That is interesting! Tell me more.", next().getStringExtra(BrainService.EXTRA_BRAIN_ANSWER));

        service.withIntent(new Intent(BrainService.ACTION_STOP)).startCommand(0, 5);
        // ACTION_STOP leaves the service no longer running.
        assertFalse(service.get().isRunning());
    }

    @Test
    public void logDialogKeepsItsTextWhenRecreated() {
        // A bare FragmentActivity hosts the dialog, so only the dialog's own state handling is
        // involved.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new BrainLogDialog().show(controller.get().getSupportFragmentManager(), "log");
        shadowOf(Looper.getMainLooper()).idle();
        ((BrainLogDialog) controller.get().getSupportFragmentManager().findFragmentByTag("log")).appendLog("Loading brain");
        // recreate destroys the activity and builds a new one from saved state, so the dialog
        // fragment gets a fresh view.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        BrainLogDialog dialog = (BrainLogDialog) controller.get().getSupportFragmentManager().findFragmentByTag("log");
        String text = ((TextView) dialog.getDialog().findViewById(R.id.log_text)).getText().toString();
        // endsWith allows earlier lines before the entry, and the trailing newline shows each
        // appended entry ends with one. The text is the failure message.
        assertTrue(text, text.endsWith("Loading brain\n"));
    }
}
