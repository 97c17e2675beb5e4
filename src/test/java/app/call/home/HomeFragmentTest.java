/*
 * Drives the home screen of MainActivityRenew under Robolectric. The first test checks that the
 * two pager pages list the entries from the bundled JSON assets, and that tapping a row stores the
 * choice in PrefsManager and schedules an AlarmBroadcast after the configured delay. A second test
 * checks that the lists survive recreation, and a third that scheduleAlarmForTime moves past times
 * to the next day. The static helpers tapAndCheckDelay and page are public so other tests can
 * reuse them. Every test starts from a cleared PrefsManager instance.
 */
package app.call.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.PrefsManager;
import app.ui.related.MinuteCallAdapter;

import com.dream.magic.callvideo.service.AlarmBroadcast;
import com.dream.magic.callvideo.ui.activity.MainActivityRenew;
import com.dream.magic.callvideo.ui.activity.SettingActivity;
import com.dream.magic.callvideo.youtubebabycall.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.InputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Clearing the shared PrefsManager instance keeps a value written by one test, such as the
     * time setting, from reaching the next test.
     */
    @Before
    public void freshPrefs() {
        PrefsManager.companion.setInstance(null);
    }

    /** Starts the home screen, taps row {@code row} of page {@code page} and returns the alarm it set, with its time checked. */
    public static ShadowAlarmManager.ScheduledAlarm tapAndCheckDelay(MainActivityRenew activity, int page, int row, int seconds) {
        // The clock is read just before and just after the click, so the accepted trigger window
        // is (before + delay − 1000 ms, after + delay]. With seconds = 3 and before = t, a trigger
        // as early as t + 2001 ms still passes.
        long before = Calendar.getInstance().getTimeInMillis();
        RecyclerView list = page(activity, page).findViewById(R.id.rv_videos);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        long after = Calendar.getInstance().getTimeInMillis();
        // getNextScheduledAlarm takes the alarm it returns out of the shadow, so a second tap in
        // the same test reads its own alarm rather than the first one.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime > before + seconds * 1000L - 1000 && alarm.triggerAtTime <= after + seconds * 1000L);
        return alarm;
    }

    public static View page(MainActivityRenew activity, int page) {
        // Idling the main looper first lets pending fragment transactions and list layout finish
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag has the form FragmentPagerAdapter gives its items, "android:switcher:" + pager
        // id + ":" + position. If the page is missing, findFragmentByTag returns null and this
        // line throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView();
    }

    @Test
    public void listsShowAssetsAndTapSchedulesCountdownCall() throws Exception {
        // Time setting 3 matches the 3-second delay that the taps below check. It is written
        // before the activity is built.
        PrefsManager.companion.obtain(RuntimeEnvironment.getApplication()).setTimeSetting(3);
        MainActivityRenew activity = Robolectric.buildActivity(MainActivityRenew.class).setup().get();
        for (int page = 0; page < 2; page++) {
            // Page 0 is built from bts_group.json and page 1 from bts_group_video.json. Each
            // file's "idol" array gives the expected row count and, on page 0, the names.
            JSONArray idols = new JSONObject(asset(activity, page == 0 ? "bts_group.json" : "bts_group_video.json")).getJSONArray("idol");
            RecyclerView list = page(activity, page).findViewById(R.id.rv_videos);
            assertEquals(page == 1, list.getLayoutManager() instanceof GridLayoutManager);
            assertEquals(idols.length(), list.getAdapter().getItemCount());
            for (int i = 0; i < idols.length(); i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                TextView name = row.findViewById(R.id.textViewName);
                if (page == 0) assertEquals(idols.getJSONObject(i).getString("member_name"), name.getText().toString());
                else assertNull(name);
                ImageView image = row.findViewById(R.id.img_idol);
                // Images show up later, so this polls up to 100 times, 50 ms apart (about 5 s),
                // idling the looper each time so a posted result can reach the view.
                for (int t = 0; t < 100 && image.getDrawable() == null; t++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                assertNotNull(image.getDrawable());
            }
        }

        // The tap on row 1 of page 0 is checked for a 3 s delay. The alarm's PendingIntent is then
        // unwrapped to the broadcast intent it will send.
        Intent intent = shadowOf(tapAndCheckDelay(activity, 0, 1, 3).operation).getSavedIntent();
        PrefsManager prefs = PrefsManager.companion.obtain(activity);
        // The tap writes the same name, image path and member both to prefs and into the intent. A
        // page 0 tap also sets isContact to true.
        assertEquals("Bravo|image/bravo.png|BRAVO", prefs.getName() + "|" + prefs.getImage() + "|" + prefs.getMember());
        assertEquals(AlarmBroadcast.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bravo|image/bravo.png|BRAVO|true", intent.getStringExtra("nameCall") + "|" + intent.getStringExtra("image")
                + "|" + intent.getStringExtra("member") + "|" + intent.getBooleanExtra("isContact", false));
        TextView countdown = page(activity, 0).findViewById(R.id.tv_coutdown);
        // Whatever value is shown must drop by exactly 1 after one simulated second. It must read
        // 0 after 10 more seconds, so from a 3 s start it stops at 0 and does not go negative.
        int shown = Integer.parseInt(countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(String.valueOf(shown - 1), countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("0", countdown.getText().toString());

        intent = shadowOf(tapAndCheckDelay(activity, 1, 0, 3).operation).getSavedIntent();
        // The default of true makes a missing extra fail here, so page 1 rows must send isContact
        // false explicitly.
        assertFalse(intent.getBooleanExtra("isContact", true));

        page(activity, 0).findViewById(R.id.imageViewSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedPagesKeepTheirList() throws Exception {
        // recreate() destroys and rebuilds the activity. The restored page 1 must still have its
        // grid, the full video list and video-type rows.
        MainActivityRenew activity = Robolectric.buildActivity(MainActivityRenew.class).setup().recreate().get();
        int videos = new JSONObject(asset(activity, "bts_group_video.json")).getJSONArray("idol").length();
        RecyclerView list = page(activity, 1).findViewById(R.id.rv_videos);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(videos, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof MinuteCallAdapter.VideoViewHolder);
    }

    /** A time of day already past today rings tomorrow; a later one rings today. */
    @Test
    public void scheduleAlarmForTimeMovesPastTimeToTomorrow() {
        MainActivityRenew activity = Robolectric.buildActivity(MainActivityRenew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up directly so that scheduleAlarmForTime can be called without a
        // tap.
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        for (int hours : new int[] {-1, 1}) {
            Calendar time = Calendar.getInstance();
            time.add(Calendar.HOUR_OF_DAY, hours);
            fragment.scheduleAlarmForTime(time);
            if (hours < 0) time.add(Calendar.DAY_OF_MONTH, 1);
            // The expected trigger drops the milliseconds: a Calendar at 10:15:30.487 must
            // schedule at 10:15:30.000. For the −1 h case, the date is moved a day ahead first.
            assertEquals(time.getTimeInMillis() / 1000 * 1000, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        }
    }

    private static String asset(Context context, String name) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one string. An empty asset would make next() throw NoSuchElementException.
        try (InputStream in = context.getAssets().open(name); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }
}
