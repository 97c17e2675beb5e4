package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdMob banner view, usable in XML layouts. No network: loadAd only logs that
 * the banner is loaded.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Fetches nothing and checks no ad size or unit id, where AdMob's loadAd requires both to
        // be set.
        Log.d("AdView", "banner loaded");
    }
}
