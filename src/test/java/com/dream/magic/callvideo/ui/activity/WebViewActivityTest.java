/*
 * Checks that the settings page URL from resources is what gets loaded, both by WebViewActivity
 * itself and by the WebViewFragment on the home screen's third page, reached through the more
 * button.
 */
package com.dream.magic.callvideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.call.home.WebViewFragment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void moreScreenLoadsTheSettingsPage() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // getLastLoadedUrl records the loadUrl call. No page is fetched.
        assertEquals(activity.getString(R.string.more_page_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void homeMorePageLoadsTheSettingsPage() {
        MainActivityRenew activity = Robolectric.buildActivity(MainActivityRenew.class).setup().get();
        activity.findViewById(R.id.buttonMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The more button selects page 2.
        assertEquals(2, pager.getCurrentItem());
        // getView below must not be null, so getItem(2) has to return the fragment the pager
        // already shows.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        assertEquals(WebViewFragment.class, page.getClass());
        WebView webView = page.getView().findViewById(R.id.web_view);
        assertEquals(activity.getString(R.string.more_page_url), shadowOf(webView).getLastLoadedUrl());
    }
}
