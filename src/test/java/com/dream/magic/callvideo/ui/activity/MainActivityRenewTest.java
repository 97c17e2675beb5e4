package com.dream.magic.callvideo.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityRenewTest {
    @Test
    public void launchesWithThreeNavButtons() {
        MainActivityRenew activity = Robolectric.buildActivity(MainActivityRenew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.buttonContact));
        assertNotNull(activity.findViewById(R.id.buttonVideoCall));
        assertNotNull(activity.findViewById(R.id.buttonMore));
    }
}
