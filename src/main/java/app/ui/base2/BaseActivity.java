/*
 * Gives activities shared helpers for Google Mobile Ads banners and interstitials, asset sound
 * playback, and one reused toast. Either initInterstitialAd or loadBannerAd creates the
 * interstitial that showAdOrLoad, loadAd and loadAdIfNeeded work on. Whichever of the two ran last
 * decides which method its close listener calls to fetch the next ad. Each playSound call replaces
 * the single media player, which onDestroy releases.
 */
package app.ui.base2;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.call.ApiKeys;

public abstract class BaseActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private InterstitialAd interstitialAd;
    private Toast toast;

    public final void initInterstitialAd() {
        // Initializes the ads SDK with the app id before the interstitial is built; loadBannerAd
        // makes the same call.
        MobileAds.initialize(this, ApiKeys.companion.getAdAppId());
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(ApiKeys.companion.getAdUnitId());
        // When the user closes an interstitial, loadAd requests the next one straight away so a
        // later showAdOrLoad finds it ready; load failures and successes are not acted on.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                BaseActivity.this.loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        // Stored only once its unit id and listener are set, replacing any interstitial made
        // earlier.
        this.interstitialAd = ad;
    }

    public final void loadBannerAd(AdView adView) {
        MobileAds.initialize(this, ApiKeys.companion.getAdAppId());
        // This request serves only the banner; the interstitial created below is not loaded by
        // this method.
        AdRequest adRequest = new AdRequest.Builder().build();
        if (adView != null) {
            adView.loadAd(adRequest);
        }

        // Replaces any earlier interstitial, including one from initInterstitialAd, with one whose
        // close listener calls loadAdIfNeeded instead of loadAd.
        this.interstitialAd = new InterstitialAd(this);
        InterstitialAd ad = this.interstitialAd;
        ad.setAdUnitId(ApiKeys.companion.getAdUnitId());
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                BaseActivity.this.loadAdIfNeeded();
            }
        });
    }

    public final void showAdOrLoad() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            // An ad that is still loading, or was never requested, falls through to
            // loadAdIfNeeded.
            if (ad.isLoaded()) {
                ad.show();
                return;
            }
        }

        this.loadAdIfNeeded();
    }

    /**
     * Unlike loadAdIfNeeded, sends a request even while an ad is loading or already loaded; with
     * no interstitial it does nothing.
     */
    public final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.loadAd(adRequest);
        }
    }

    /**
     * interstitialAd must already be set. A request is sent only when isLoading() and isLoaded() both return
     * false.
     */
    public final void loadAdIfNeeded() {
        InterstitialAd ad = this.interstitialAd;
        if (!ad.isLoading()) {
            if (!ad.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                ad.loadAd(adRequest);
            }
        }
    }

    public final void playSound(String nameSound) {
        try {
            // Any previous player is released and replaced, so a second call cuts off the sound
            // started by the first.
            if (this.mediaPlayer != null) {
                MediaPlayer oldPlayer = this.mediaPlayer;
                if (oldPlayer != null) {
                    oldPlayer.release();
                }

                this.mediaPlayer = new MediaPlayer();
            } else {
                this.mediaPlayer = new MediaPlayer();
            }

            // nameSound is a path inside the app's assets; openFd throws for a missing asset, and
            // the catch below logs it.
            AssetFileDescriptor descriptor = this.getAssets().openFd(nameSound);
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                // The start offset and length pick out just this asset's bytes within the
                // descriptor's file.
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            }

            // setDataSource leaves closing the descriptor to the caller, which may do so once that
            // call returns.
            descriptor.close();
            player = this.mediaPlayer;
            if (player != null) {
                // prepare is synchronous, so the sound is readied on the calling thread before
                // start.
                player.prepare();
            }

            player = this.mediaPlayer;
            if (player != null) {
                player.setVolume(1.0F, 1.0F);
            }

            player = this.mediaPlayer;
            if (player != null) {
                player.start();
            }
        } catch (Exception ex) {
            // Any failure on the way is only logged, and the new player may then be left
            // unprepared.
            ex.printStackTrace();
        }
    }

    public final void stopSound() {
        try {
            if (this.mediaPlayer != null) {
                MediaPlayer player = this.mediaPlayer;
                // Only a playing sound is stopped and released; a finished player is kept until
                // the next playSound or onDestroy.
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void showToastRes(int strResId) {
        // getString throws Resources.NotFoundException for an unknown id, before any toast is
        // shown.
        String str = this.getResources().getString(strResId);
        this.showToast(str);
    }

    /**
     * One Toast is reused, so a new message replaces the text of the current one.
     */
    public final void showToast(String str) {
        if (this.toast == null) {
            this.toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            this.toast.setText(str);
        }

        this.toast.show();
    }

    /**
     * The sound player goes with the activity, whether or not it still plays.
     */
    @Override
    protected void onDestroy() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        super.onDestroy();
    }
}
