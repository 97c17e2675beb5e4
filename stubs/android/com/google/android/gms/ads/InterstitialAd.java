package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob interstitial. No network: loadAd marks the ad loaded at once and
 * reports onAdLoaded; show reports onAdClosed and clears the ad, so isLoaded is false again.
 */
public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Needs no ad unit id and calls onAdLoaded before returning, where AdMob throws without an
        // ad unit id and loads in the background.
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    // A request finishes inside loadAd, so none is ever pending.
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // The ad is cleared before onAdClosed, so a listener may load the next one.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
