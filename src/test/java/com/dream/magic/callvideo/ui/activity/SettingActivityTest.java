/*
 * Checks that the settings screen saves a numeric call delay, rejects blank or non-numeric
 * entries, and that the home screen then uses the saved delay for its next tap.
 */
package com.dream.magic.callvideo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import app.call.PrefsManager;
import app.call.home.HomeFragmentTest;

import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** A saved delay is the one the next tap uses; an empty or non-numeric entry stores nothing. */
    @Test
    public void savesDelayForNextTapAndIgnoresBadEntries() {
        // Clearing the static PrefsManager instance means obtain below does not reuse one left by
        // an earlier test.
        PrefsManager.companion.setInstance(null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        EditText input = settings.findViewById(R.id.et_time_setting);
        // 7 is saved first, so the two bad entries after it must leave 7 in place.
        for (String entry : new String[] {"7", "", "abc"}) {
            input.setText(entry);
            settings.findViewById(R.id.bt_save).performClick();
        }
        // Only the latest toast is checked, which is the one for "abc".
        assertEquals(settings.getString(R.string.setting_invalid_time), ShadowToast.getTextOfLatestToast());
        assertEquals(7, PrefsManager.companion.obtain(settings).getTimeSetting());
        // 7 passed to the helper is the delay saved above.
        HomeFragmentTest.tapAndCheckDelay(Robolectric.buildActivity(MainActivityRenew.class).setup().get(), 0, 0, 7);
    }
}
