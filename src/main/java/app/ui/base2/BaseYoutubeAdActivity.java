/*
 * Gives YouTube player activities banner and interstitial ad helpers and a single reused toast.
 * loadBannerAd creates the interstitial that showAdOrLoad and loadAd then use. Its close listener
 * calls loadAd so the next ad is fetched as soon as one is dismissed.
 */
package app.ui.base2;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeBaseActivity;

import app.call.ApiKeys;

public abstract class BaseYoutubeAdActivity extends YouTubeBaseActivity {

    private MediaPlayer mediaPlayer;

    private InterstitialAd interstitialAd;

    private Toast toast;

    public final void loadBannerAd(AdView adView) {
        MobileAds.initialize(this, ApiKeys.companion.getAdAppId());
        AdRequest adRequest = new AdRequest.Builder().build();
        if (adView != null)
            adView.loadAd(adRequest);
        // Each call replaces the interstitial, so calling it again discards an ad that may already
        // be loaded.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(ApiKeys.companion.getAdUnitId());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
    }

    public final void showAdOrLoad() {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                return;
            }
        }
        // Reached when there is no loaded ad to show.
        loadAd();
    }

    /**
     * One Toast is reused so messages replace each other.
     */
    public final void showToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

    public final void loadAd() {
        // Keeps at most one request in flight and skips an ad that is already ready; loadBannerAd
        // must have run first because the field is read without a null check.
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public final void stopSound() {
        try {
            // Stop and release happen only while a sound is playing.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
