/*
 * Checks the home screen's three navigation buttons. Each click moves the view pager to its page,
 * and only that button draws its selected icon. assertPage compares the pager position and every
 * button's drawable resource against the expected page.
 */
package com.dream.magic.callvideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dream.magic.callvideo.ui.nav.NavButton;
import com.dream.magic.callvideo.ui.nav.NoSwipeViewPager;
import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityRenewTest {
    /**
     * Button ids in page order, so index i is the button for pager page i.
     */
    private static final int[] NAV = {R.id.buttonContact, R.id.buttonVideoCall, R.id.buttonMore};

    @Test
    public void launchesWithThreeNavButtons() {
        MainActivityRenew activity = Robolectric.buildActivity(MainActivityRenew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.buttonContact));
        assertNotNull(activity.findViewById(R.id.buttonVideoCall));
        assertNotNull(activity.findViewById(R.id.buttonMore));
    }

    /** Each button selects its page and only it shows selected; a relaunch after "more" opens on contact. */
    @Test
    public void navButtonsSelectTheirPage() {
        MainActivityRenew activity = Robolectric.buildActivity(MainActivityRenew.class).setup().get();
        assertPage(activity, 0);
        // The order 1, 0, 2 moves forward and back, and it ends on the last page before a fresh
        // launch.
        for (int page : new int[] {1, 0, 2}) {
            activity.findViewById(NAV[page]).performClick();
            assertPage(activity, page);
        }
        // A new activity opens on page 0 even though the last one was left on page 2.
        assertPage(Robolectric.buildActivity(MainActivityRenew.class).setup().get(), 0);
    }

    private static void assertPage(MainActivityRenew activity, int page) {
        // Idling first lets the page change and icon updates posted by the click take effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, ((NoSwipeViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        for (int i = 0; i < NAV.length; i++) {
            NavButton button = activity.findViewById(NAV[i]);
            // getCreatedFromResId is the resource the drawable was loaded from. It is compared
            // with the button's selected or normal icon id.
            int shown = shadowOf(button.getImageView().getDrawable()).getCreatedFromResId();
            assertEquals("button " + i, (int) (i == page ? button.getSelectedIcon() : button.getIcon()), shown);
        }
    }
}
