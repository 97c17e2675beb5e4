/*
 * Exercises the channel list screen. Each row can schedule a call, open a chat or open the
 * channel's videos, and the more button opens the web page. Scheduling a call stores the row's
 * key, sets an alarm a few seconds ahead carrying the same caller extras AlarmBroadcastTest sends,
 * and shows a snack bar whose counter ticks down to 0. Two more tests cover the snack bar's undo
 * callback and the package check behind the clone warning.
 */
package com.dream.magic.callvideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.magic.callvideo.model.ItemBaby;
import com.dream.magic.callvideo.youtubebabycall.R;
import com.zallalin.f.fake.messenger.ui.activity.BotChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.call.ApiKeys;
import app.call.AppConstants;
import app.call.BlockedPackages;
import app.call.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class YoutubeBabyCallActivityTest {
    @Test
    public void channelRowsCallChatVideosAndMore() {
        YoutubeBabyCallActivity activity = Robolectric.buildActivity(YoutubeBabyCallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Four entries. Row 1 is used for every action below, so its key ties the call, chat and
        // videos together.
        assertEquals(4, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(1);

        // The time taken before the click is the lower bound for the trigger.
        long before = System.currentTimeMillis();
        row.findViewById(R.id.imageViewCall).performClick();
        String key = PrefsManager.companion.obtain(activity).getKeyId();
        // The key the call tap stored for row 1. The chat and video checks compare against it.
        assertEquals("UCpEJRZdSpdVZ8vh63T9I2KQ", key);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // For example, a trigger at tap time plus 4000 ms passes both bounds, while one at tap
        // time plus 3000 ms fails the first.
        assertTrue(alarm.getTriggerAtMs() > before + 3000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 5000);
        // The pending intent's saved intent carries the caller extras. Only their presence is
        // checked, not their values.
        Intent extras = shadowOf(alarm.operation).getSavedIntent();
        for (String name : new String[]{AppConstants.companion.getNameCallKey(), AppConstants.companion.getImageKey(),
                AppConstants.companion.getMemberKey(), AppConstants.companion.getIsContactKey()}) {
            assertTrue(name, extras.hasExtra(name));
        }
        // Idling lets the snack bar and its countdown appear.
        shadowOf(Looper.getMainLooper()).idle();
        TextView countdown = activity.findViewById(R.id.tv_undo);
        int shown = Integer.parseInt(countdown.getText().toString());
        // One second of looper time lowers the counter by exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(String.valueOf(shown - 1), countdown.getText().toString());
        // Ten more seconds reach past the remaining count, and the counter stops at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("0", countdown.getText().toString());

        row.findViewById(R.id.imageViewChat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(BotChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets the row's ItemBaby, whose key matches the stored one.
        assertEquals(key, ((ItemBaby) chat.getSerializableExtra("itemIdol")).getKey());

        row.findViewById(R.id.imageViewYoutube).performClick();
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), videos.getComponent().getClassName());
        // The video screen receives the key under the channel request extra.
        assertEquals(key, videos.getStringExtra(ApiKeys.companion.getTypeRequestChannelKey()));

        activity.findViewById(R.id.btn_more).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void snackBarReportsATapOnUndo() {
        YoutubeBabyCallActivity activity = Robolectric.buildActivity(YoutubeBabyCallActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // results collects every value the snack bar reports back.
        activity.showSnackBar("In comming call: ", true, results::add);
        activity.findViewById(R.id.tv_undo).performClick();
        // Five seconds let the snack bar run out, so a second report would also be caught. Exactly
        // one true means the undo tap was reported once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList(true), results);
    }

    @Test
    public void cloneWarningOnlyUnderAnotherPackageName() {
        YoutubeBabyCallActivity activity = Robolectric.buildActivity(YoutubeBabyCallActivity.class).setup().get();
        // Under its real package name the screen shows no warning dialog at launch.
        assertNull(ShadowDialog.getLatestDialog());
        // The screen shows the warning when the package is not in this list.
        assertTrue(new BlockedPackages().containsPackage(activity.getPackageName()));
        // Adding a suffix is enough to fall outside the list, so the name has to match as a whole.
        assertFalse(new BlockedPackages().containsPackage(activity.getPackageName() + ".clone"));
    }
}
