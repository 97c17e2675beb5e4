package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad event listener: the callbacks the app overrides, all empty by
 * default.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
