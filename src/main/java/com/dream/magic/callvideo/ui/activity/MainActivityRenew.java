/*
 * Main screen with three pages (contact, video call, more) in a pager that doesn't swipe, switched
 * by bottom nav buttons. onCreate makes the preferences store, wires the buttons and asks the
 * presenter for version and notification data, then builds the pager. The presenter answers
 * through onVersion, onNotification or onError. Version data is saved to PrefsManager and compared
 * with the installed version code, and onError repeats that check with whatever values an earlier
 * onVersion saved. Each nav click moves the pager through selectTab and redraws the buttons
 * through setNavState.
 */
package com.dream.magic.callvideo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui.base.ViewIds;
import app.ui.related.CallPagerAdapter;
import app.video.presenter.ItemListener2;
import app.video.presenter.ItemPresenter;
import app.call.home.HomeFragment;
import app.call.home.WebViewFragment;
import app.call.CallSource;
import app.call.NetworkUtil;
import app.call.PrefsManager;
import app.call.Priority;

import androidx.fragment.app.FragmentManager;

import com.dream.magic.callvideo.model.ItemNotification;
import com.dream.magic.callvideo.model.ItemVersion;
import com.dream.magic.callvideo.server.BaseActivity;
import com.dream.magic.callvideo.server.BaseApp;
import com.dream.magic.callvideo.ui.nav.NavButton;
import com.dream.magic.callvideo.ui.nav.NoSwipeViewPager;
import com.dream.magic.callvideo.youtubebabycall.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MainActivityRenew extends BaseActivity<ItemPresenter> implements ItemListener2, View.OnClickListener {
    /**
     * Created in onCreate and read by all three presenter callbacks, which fail checkNotNull if it
     * is still null.
     */
    private PrefsManager prefs;
    /**
     * Id-to-view map behind findViewCached, created on first use.
     */
    private HashMap viewCache;

    /**
     * Shows an update notice only when the stored version code is above the installed one, for
     * example stored 12 against installed 10; equal or lower codes show nothing. When required is
     * true the dialog can't be cancelled, and its button opens the store page and finishes this
     * activity. Otherwise it can be cancelled and OK just dismisses it. Any exception is caught
     * and printed.
     */
    private final void checkUpdateVersion(boolean required) {
        try {
            if (required) {
                PrefsManager prefsManager = this.prefs;
                Intrinsics.checkNotNull(prefsManager);
                int appVersionCode = prefsManager.getAppVersionCode();
                BaseApp app = BaseApp.Companion.getApp();
                Intrinsics.checkNotNull(app);
                int versionCode = app.getVersionCode();
                Log.e("MainActivity", "checkUpdateVersion: " + appVersionCode + "----" + versionCode);
                if (appVersionCode > versionCode) {
                    Log.d("MainActivity", "oldVersionCode=[" + appVersionCode + "] / curVersionCode=[" + versionCode + "]");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.NOTICE));
                    builder.setMessage(getString(R.string.NOTICE_MSG_VERSION_UP));
                    builder.setPositiveButton("Go to App Store", null);
                    builder.setCancelable(false);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    // The positive button is only available after show(). Replacing its listener
                    // removes the automatic dismiss, hence the explicit dismiss.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dream.magic.callvideo.youtubebabycall"));
                            startActivity(intent);
                            dialog.dismiss();
                            // Closes this screen once the store page has been opened.
                            finish();
                        }
                    });
                    return;
                }
                return;
            }
            PrefsManager prefsManager = this.prefs;
            Intrinsics.checkNotNull(prefsManager);
            int appVersionCode = prefsManager.getAppVersionCode();
            BaseApp app = BaseApp.Companion.getApp();
            Intrinsics.checkNotNull(app);
            int versionCode = app.getVersionCode();
            Log.e("MainActivity", "checkUpdateVersion: " + appVersionCode + "----" + versionCode);
            Log.d("MainActivity", "oldVersionCode=[" + appVersionCode + "] / curVersionCode=[" + versionCode + "]");
            if (appVersionCode > versionCode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.NOTICE));
                builder.setMessage(getString(R.string.NOTICE_MSG_VERSION_UP));
                builder.setPositiveButton("OK", null);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.show();
                // Same listener swap as above; DismissClickListener puts back the plain dismiss.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DismissClickListener(dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initPresenter() {
        setPresenter(new ItemPresenter());
        ItemPresenter presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.attachView(this);
    }

    /**
     * Looks each id up once and then serves it from viewCache. A null result is stored too, but it
     * reads the same as a miss, so it is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Each flag sets one button's selected look; every caller here passes exactly one true, for
     * the current tab.
     */
    public final void setNavState(boolean contactSelected, boolean videoCallSelected, boolean moreSelected) {
        ((NavButton) findViewCached(ViewIds.buttonContact)).setValue(contactSelected);
        ((NavButton) findViewCached(ViewIds.buttonVideoCall)).setValue(videoCallSelected);
        ((NavButton) findViewCached(ViewIds.buttonMore)).setValue(moreSelected);
    }

    /**
     * Enables the three nav buttons and routes their clicks to onClick below; the not-null checks
     * throw if the layout lacks any of them.
     */
    public final void initNavButtons() {
        LinearLayout contactButton = findViewById(R.id.buttonContact);
        LinearLayout videoCallButton = findViewById(R.id.buttonVideoCall);
        LinearLayout moreButton = findViewById(R.id.buttonMore);
        Intrinsics.checkNotNullExpressionValue(contactButton, "buttonContact");
        contactButton.setEnabled(true);
        Intrinsics.checkNotNullExpressionValue(videoCallButton, "buttonVideoCall");
        videoCallButton.setEnabled(true);
        Intrinsics.checkNotNullExpressionValue(moreButton, "buttonMore");
        moreButton.setEnabled(true);
        contactButton.setOnClickListener(this);
        videoCallButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    /**
     * Clears the previous pending state in BaseApp and records this tab, then maps low, medium and
     * high to pages 0, 1 and 2. Any other value still updates the pending state but leaves the
     * page where it was.
     */
    public final void selectTab(@Priority int tab) {
        BaseApp.Companion companion = BaseApp.Companion;
        companion.clearPendingState(companion.getPendingState());
        BaseApp.Companion.setPendingState(tab);
        if (tab == Priority.levels.getLowLevel()) {
            ((NoSwipeViewPager) findViewCached(ViewIds.viewPager)).setCurrentItem(0);
        } else if (tab == Priority.levels.getMediumLevel()) {
            ((NoSwipeViewPager) findViewCached(ViewIds.viewPager)).setCurrentItem(1);
        } else if (tab == Priority.levels.getHighLevel()) {
            ((NoSwipeViewPager) findViewCached(ViewIds.viewPager)).setCurrentItem(2);
        }
    }

    @Override
    public void onError(int code) {
        // A failed load falls back to the version code and required flag that an earlier onVersion
        // stored, so the notice can still appear; a toast follows when there is no network.
        PrefsManager prefsManager = this.prefs;
        Intrinsics.checkNotNull(prefsManager);
        checkUpdateVersion(prefsManager.isCheckRequiredVersion());
        if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this, "Not connect Internet!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setupViewPager() {
        // The pending state starts at the low level, matching page 0 selected below.
        BaseApp.Companion.setPendingState(Priority.levels.getLowLevel());
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        CallPagerAdapter callPagerAdapter = new CallPagerAdapter(fragmentManager);
        // Page order must match selectTab: contact 0, video call 1, more 2.
        callPagerAdapter.addFragment(new HomeFragment().newInstance(CallSource.CONTACT), "CONTACT");
        callPagerAdapter.addFragment(new HomeFragment().newInstance(CallSource.VIDEO_CALL), "VIDEOCALL");
        callPagerAdapter.addFragment(new WebViewFragment().newInstance(), "MORE");
        NoSwipeViewPager noSwipeViewPager = (NoSwipeViewPager) findViewCached(ViewIds.viewPager);
        Intrinsics.checkNotNullExpressionValue(noSwipeViewPager, "viewPager");
        noSwipeViewPager.setAdapter(callPagerAdapter);
        // A limit of 3 is at least the page count minus one, so all three fragments stay alive
        // across tab switches.
        noSwipeViewPager.setOffscreenPageLimit(3);
        noSwipeViewPager.setCurrentItem(0);
        // The buttons took their look from the pending state of an earlier visit when inflated.
        setNavState(true, false, false);
    }

    /**
     * Stores the message key, then chooses which version code to remember. With installed 10:
     * latest 12 stores 12 with isRequired, and the check shows the notice. Latest 10 with minimum
     * 8 stores 8 with isMinRequired and returns without a check. Latest 10 with minimum 11 stores
     * 11, and the check shows the notice. A null field fails checkNotNull, and a code that isn't a
     * decimal integer makes parseInt throw NumberFormatException outside checkUpdateVersion's
     * catch.
     */
    @Override
    public void onVersion(ItemVersion ver) {
        Intrinsics.checkNotNullParameter(ver, "ver");
        PrefsManager prefsManager = this.prefs;
        Intrinsics.checkNotNull(prefsManager);
        String messageKey = ver.getMessageKey();
        Intrinsics.checkNotNull(messageKey);
        prefsManager.setMgsKey(messageKey);
        String versionCode = ver.getVersionCode();
        Intrinsics.checkNotNull(versionCode);
        int latestVersionCode = Integer.parseInt(versionCode);
        BaseApp app = BaseApp.Companion.getApp();
        Intrinsics.checkNotNull(app);
        if (latestVersionCode > app.getVersionCode()) {
            prefsManager.setAppVersionCode(latestVersionCode);
            prefsManager.setCheckRequiredVersion(ver.isRequired());
        } else {
            String minVersionCode = ver.getMinVersionCode();
            Intrinsics.checkNotNull(minVersionCode);
            int minVersion = Integer.parseInt(minVersionCode);
            if (minVersion <= app.getVersionCode()) {
                prefsManager.setAppVersionCode(minVersion);
                prefsManager.setCheckRequiredVersion(ver.isMinRequired());
                return;
            }
            prefsManager.setAppVersionCode(minVersion);
            prefsManager.setCheckRequiredVersion(ver.isMinRequired());
        }
        checkUpdateVersion(prefsManager.isCheckRequiredVersion());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null view gives a null id, which falls through every branch and does nothing, as does
        // any id other than the three buttons.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId == null || viewId.intValue() != R.id.buttonContact) {
            if (viewId == null || viewId.intValue() != R.id.buttonVideoCall) {
                if (viewId != null && viewId.intValue() == R.id.buttonMore) {
                    selectTab(Priority.levels.getHighLevel());
                    setNavState(false, false, true);
                    return;
                }
                return;
            }
            selectTab(Priority.levels.getMediumLevel());
            setNavState(false, true, false);
            return;
        }
        // Reached only for R.id.buttonContact.
        selectTab(Priority.levels.getLowLevel());
        setNavState(true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_renew);
        // Made before the presenter loads start, so their callbacks find it.
        this.prefs = new PrefsManager(this);
        initNavButtons();
        ItemPresenter presenter = getPresenter();
        // Throws if no presenter has been set by this point.
        Intrinsics.checkNotNull(presenter);
        presenter.loadVersions();
        presenter.loadNotifications();
        // Runs after setContentView, since it looks the pager up in that layout.
        setupViewPager();
    }

    /**
     * Loads still on their way are dropped with the screen.
     */
    @Override
    protected void onDestroy() {
        ItemPresenter presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.detachView();
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onNotification(ItemNotification notification) {
        // Saves the notification text and show-data flag to PrefsManager without showing anything;
        // a null message fails checkNotNull.
        Intrinsics.checkNotNullParameter(notification, "notification");
        PrefsManager prefsManager = this.prefs;
        Intrinsics.checkNotNull(prefsManager);
        String message = notification.getMessage();
        Intrinsics.checkNotNull(message);
        prefsManager.setMgsNotification(message);
        prefsManager.setShowData(notification.isShowData());
    }
}
