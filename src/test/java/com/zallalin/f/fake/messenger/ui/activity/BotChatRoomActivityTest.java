/*
 * Exercises the bot chat screen under Robolectric's paused main looper, so broadcasts, posted
 * tasks and delayed posts run only when the test idles the looper. The first test walks the whole
 * flow. Brain status broadcasts open and close a log dialog. A sent message starts a question
 * service, which the test hands to the app's BrainService itself. The answer then lands in the
 * list and in the history a reopened chat reads. The second test opens the chat by name alone and
 * checks that recreation keeps the name and that both buttons use ApiKeys' channel id.
 */
package com.zallalin.f.fake.messenger.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.call.ApiKeys;
import app.call.PrefsManager;

import com.dream.magic.callvideo.model.ChatMessage;
import com.dream.magic.callvideo.model.ItemBaby;
import com.dream.magic.callvideo.server.BaseApp;
import com.dream.magic.callvideo.service.AlarmBroadcast;
import com.dream.magic.callvideo.service.BrainService;
import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BotChatRoomActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * LocalBroadcastManager delivers on the main thread later, so the looper is idled to run the
     * receivers before the test looks.
     */
    private void status(int value) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent(BrainService.BROADCAST_ACTION_BRAIN_STATUS).putExtra(BrainService.BRAIN_STATUS, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheChannelsAvatarSendsHelloAndShowsTheBrainsAnswer() {
        Intent intent = new Intent(app, BotChatRoomActivity.class)
                .putExtra("itemIdol", new ItemBaby("Ryan", "UChGJGhZ9SOOHvBB0Y4DOO_w", R.drawable.bg_4));
        BotChatRoomActivity activity = Robolectric.buildActivity(BotChatRoomActivity.class, intent).setup().get();
        // Runs the work that setup left posted on the main looper, so the avatar is in place
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The extra carries R.drawable.bg_4, yet the avatar is created from R.drawable.av4, so the
        // avatar is not simply the drawable passed in.
        assertEquals(R.drawable.av4, shadowOf(((ImageView) activity.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());

        // Status -1 shows a dialog holding the log text view; status 1 dismisses that same dialog.
        status(-1);
        Dialog logger = ShadowDialog.getLatestDialog();
        assertTrue(logger.isShowing());
        assertTrue(logger.findViewById(R.id.log_text) != null);
        status(1);
        assertFalse(logger.isShowing());

        // With the edit text still empty, a send only shows the snackbar message.
        activity.findViewById(R.id.imageSend).performClick();
        assertEquals("Please input message!",
                ((TextView) activity.findViewById(R.id.snackbar_description)).getText().toString());

        ((EditText) activity.findViewById(R.id.chat_editText)).setText("Hello, bot");
        activity.findViewById(R.id.imageSend).performClick();
        // Robolectric records started services without running them. The loop skips any other
        // services started since setup. If no question was started, getNextStartedService yields
        // null and the test fails on getAction.
        Intent question;
        do {
            question = shadowOf(app).getNextStartedService();
        } while (!BrainService.ACTION_QUESTION.equals(question.getAction()));
        // The question intent is passed to the app's BrainService by hand. The reply it sends
        // reaches the screen only after the looper is idled.
        BaseApp.getBrainService().onStartCommand(question, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.chat_listView);
        // Two rows: the user's message on the right (isLeft false) and the brain's reply on the
        // left.
        assertEquals(2, list.getAdapter().getCount());
        ChatMessage sent = (ChatMessage) list.getAdapter().getItem(0);
        ChatMessage answer = (ChatMessage) list.getAdapter().getItem(1);
        assertEquals("Hello, bot", sent.getText());
        assertFalse(sent.isLeft());
        assertEquals("Hello! Nice to talk to you.", answer.getText());
        assertTrue(answer.isLeft());
        // Reopened, the chat shows the same two messages from its history.
        ListView reopened = Robolectric.buildActivity(BotChatRoomActivity.class, intent).setup().get().findViewById(R.id.chat_listView);
        assertEquals(2, reopened.getAdapter().getCount());
        assertEquals("Hello, bot", ((ChatMessage) reopened.getAdapter().getItem(0)).getText());
        assertEquals("Hello! Nice to talk to you.", ((ChatMessage) reopened.getAdapter().getItem(1)).getText());

        // The YouTube button starts an activity whose channel key holds the channel id from the
        // ItemBaby.
        activity.findViewById(R.id.btnYoutube).performClick();
        assertEquals("UChGJGhZ9SOOHvBB0Y4DOO_w", shadowOf(activity).getNextStartedActivity()
                .getStringExtra(ApiKeys.companion.getTypeRequestChannelKey()));
        activity.findViewById(R.id.btnCallVideo).performClick();
        // The call button stores that id through PrefsManager and schedules an alarm. The saved
        // intent of the alarm's PendingIntent names AlarmBroadcast.
        assertEquals("UChGJGhZ9SOOHvBB0Y4DOO_w", PrefsManager.companion.obtain(activity).getKeyId());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(AlarmBroadcast.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
        // The ad button shows once the call is due, 5 s on.
        View ad = activity.findViewById(R.id.ad_button);
        assertEquals(View.INVISIBLE, ad.getVisibility());
        // idleFor moves the paused looper's clock on by 5 s and runs every post delayed up to
        // then, among them the one that shows the ad button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    /** Opened with a name alone, the chat survives recreation and its buttons use the app's own channel. */
    @Test
    public void nameOnlyChatUsesTheAppsChannel() {
        Intent intent = new Intent(app, BotChatRoomActivity.class).putExtra("name_ido", "Ryan");
        // recreate destroys and rebuilds the activity, so the name checked below has to come
        // through the rebuild.
        ActivityController<BotChatRoomActivity> controller = Robolectric.buildActivity(BotChatRoomActivity.class, intent).setup().recreate();
        BotChatRoomActivity activity = controller.get();
        assertEquals("Ryan", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        activity.findViewById(R.id.btnYoutube).performClick();
        // With no channel in the intent, the button falls back to ApiKeys' channel id.
        assertEquals(ApiKeys.companion.getChannelId(), shadowOf(activity).getNextStartedActivity()
                .getStringExtra(ApiKeys.companion.getTypeRequestChannelKey()));
        activity.findViewById(R.id.btnCallVideo).performClick();
        // The call button saves that same fallback id.
        assertEquals(ApiKeys.companion.getChannelId(), PrefsManager.companion.obtain(activity).getKeyId());
        // Its brain receiver goes, as when the user leaves.
        controller.pause();
    }
}
