/*
 * Shows a call screen with its own ring and a countdown. When created, it asks the presenter for a
 * list of videos, wakes the screen past the keyguard, plays the default ringtone in a loop and
 * starts a 15-second countdown. Answering, or the countdown running out, opens VideoViewActivity
 * with a randomly chosen loaded video. If no videos have arrived yet, a toast is shown instead.
 * Declining stops the sound and closes the screen. The camera preview appears once the camera is
 * allowed and is removed on pause. Interstitial ads are shown after answering or declining and are
 * reloaded after each one closes.
 */
package com.dream.magic.callvideo.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.ui.base.ViewIds
import app.base.common.core.config.Keys
import app.video.presenter.VideoLoadListener
import app.video.presenter.YoutubePresenter
import app.call.ApiKeys
import app.call.AppConstants
import app.call.BlockedPackages
import app.call.PrefsManager
import com.dream.magic.callvideo.model.ItemVideo
import com.dream.magic.callvideo.model.ItemVideoResponse
import com.dream.magic.callvideo.model.YoutubeResponse
import com.dream.magic.callvideo.server.BaseActivity
import com.dream.magic.callvideo.youtubebabycall.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import java.util.Random

class OutCommingActivity : BaseActivity<YoutubePresenter>(), View.OnClickListener, VideoLoadListener {

    private var imageDecline: ImageView? = null
    private var imageCall : ImageView? = null
    private var previewLayout: FrameLayout? = null
    private lateinit var interstitialAd: InterstitialAd
    private var player: MediaPlayer? = null
    private var preview: CameraPreview? = null
    private var timer: CountDownTimer? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var powerManager: PowerManager? = null
    private var keyguardLock: KeyguardManager.KeyguardLock? = null
    private var cameraPermissionAsked = false
    private val videos: ArrayList<ItemVideo> = ArrayList()

    /**
     * onCreate, onDestroy and the video load all read getPresenter() with !!, so the presenter
     * must be set and attached here before they run.
     */
    override fun initPresenter() {
        setPresenter(YoutubePresenter())
        val presenter = getPresenter()!!
        presenter.attachView(this)
    }

    private fun requestCameraPermission() {
        // When hasCamera is false, neither the permission prompt nor the preview appears.
        if (!BlockedPackages.companion.hasCamera(this)) {
            return
        }
        // Below API 23, permissions are granted at install time, so the preview is shown straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Asked once: the prompt itself pauses and resumes this screen, and a denial stands.
                if (cameraPermissionAsked) return
                cameraPermissionAsked = true
                // Storage permissions are asked along with the camera, but the result handler
                // looks only at the first result, which is the camera.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), AppConstants.companion.requestCodeTwo
                )
            } else {
                showCameraPreview()
            }
        } else {
            showCameraPreview()
        }
    }

    override fun onYoutubeLoaded(youtubeResponse: YoutubeResponse) {

    }

    private fun startCountdown() {
        // The countdown runs for 15000 ms with 1000 ms ticks that do nothing. When it finishes,
        // the call is answered automatically, just as if the call button were pressed.
        timer = object : CountDownTimer(15000, 1000) {
            override fun onFinish() {
                startVideoOrFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }.start()
    }

    override fun onItemVideoLoaded(response: ItemVideoResponse) {
        val items = response.items
        this.videos.addAll(items!!)
    }

    override fun onBackPressed() {
        // Back closes the screen directly, without showing an ad. The ringing stops because
        // onPause releases the player.
        finish()
    }

    private fun bindViews() {
        imageDecline = findViewById(R.id.img_decline)
        imageDecline!!.setOnClickListener(this)
        previewLayout = findViewById(R.id.camera_preview)
        // The number text is replaced only when the extra is present. Otherwise the layout's own
        // text stays.
        if (intent.getStringExtra(Keys.numberExtra) != null) {
            val textNumber = findViewById<TextView>(ViewIds.textViewNumber)
            textNumber.text = intent.getStringExtra(Keys.numberExtra)
        }

        imageCall = findViewById(R.id.imageviewCallVideo)
        // The answer button takes the same path as the countdown's finish.
        imageCall!!.setOnClickListener {
            startVideoOrFinish()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.img_decline) {
            stopSound()
            finish()
            // finish() only schedules the close, so the ad is still shown from this activity
            // afterward.
            showAdOrLoad()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_comming)
        val decorView = window.decorView
        // These layout flags let the content draw behind the status and navigation bars without
        // hiding the bars.
        val uiOptions =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
        playSound(AppConstants.companion.ringtoneFile)
        val presenter = getPresenter()!!
        // The videos arrive asynchronously in onItemVideoLoaded. Until then, answering finds an
        // empty list.
        presenter.loadItemVideo("BABY", PrefsManager(this).member)
        bindViews()
        unlockAndWake()
        // The player and the countdown exist by the time the first onResume runs. That resume
        // therefore skips its restart branch, so nothing is started twice.
        startRingtone()
        startCountdown()
        initAds()
        loadInterstitialAd()
    }


    @SuppressLint("InvalidWakeLockTag")
    fun unlockAndWake() {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The KEYGUARD_SERVICE string serves only as this lock's tag.
        keyguardLock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE)
        // Dismisses the keyguard so the call screen shows without unlocking; onDestroy restores it.
        keyguardLock!!.disableKeyguard()
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at full brightness. The lock is acquired
        // without a timeout and stays held until onDestroy releases it.
        wakeLock = powerManager!!.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "tag"
        )
        //acquire will turn on the display
        wakeLock!!.acquire()
    }

    private fun initAds() {
        MobileAds.initialize(this, ApiKeys.companion.adAppId)
        interstitialAd = InterstitialAd(this)
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID")
        interstitialAd.setAdListener(object : AdListener() {
            override fun onAdLoaded() {

            }

            override fun onAdFailedToLoad(i: Int) {

            }

            override fun onAdClosed() {
                // After an ad is closed, a new one is requested so the next showAdOrLoad finds one
                // ready.
                loadInterstitialAd()
            }
        })
    }

    private fun loadInterstitialAd() {
        // This guard avoids a second request while one is in flight or while a loaded ad is still
        // waiting to be shown.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            val adRequest = AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build()
            interstitialAd.loadAd(adRequest)
        }
    }

    override fun onError(errorCode: Int) {
        showToast("Error connect, Please retry connect!")
    }

    fun randomIndex(min: Int, max: Int): Int {
        val random = Random()
        // nextInt(max - min) returns 0 to max - min - 1, so the result lies in [min, max). With
        // min 0 and max 3, the result is 0, 1 or 2, each a valid index. Callers must pass max
        // greater than min, or nextInt throws.
        return random.nextInt(max - min) + min
    }

    private fun startVideoOrFinish() {
        // An empty list means the videos have not loaded or the load failed. In that case the
        // screen stays open, but an ad is still shown or requested below.
        if (videos.size > 0) {
            val intent = Intent(this, VideoViewActivity::class.java)
            val index = randomIndex(0, videos.size)
            intent.putExtra("video_url_extra", videos[index])
            startActivity(intent)
            stopSound()
            previewLayout!!.removeAllViews()
            finish()
        } else {
            showToast("The call not available, please check connect and try again.")
        }
        showAdOrLoad()
    }

    private fun showCameraPreview() {
        // Each call adds a new preview view. onPause removes all of them, so a later resume starts
        // from an empty frame.
        preview = CameraPreview(this, null, 0)
        previewLayout!!.addView(preview)
    }

    private fun showAdOrLoad() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show()
        } else {
            loadInterstitialAd()
        }
    }

    override fun onPause() {
        super.onPause()
        if (preview != null) {
            // The preview's surfaceDestroyed is invoked with its own holder before the frame's
            // views are cleared.
            preview?.surfaceDestroyed(preview?.holder)
        }
        previewLayout!!.removeAllViews()

        // The ring and the countdown stop while the screen is away; onResume starts both again.
        if (player != null) {
            // The player is released and nulled only once per pause. The null value is what
            // onResume checks to decide whether to restart the ring and the countdown.
            player!!.release()
            player = null
            timer!!.cancel()
            stopSound()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == AppConstants.companion.requestCodeTwo) {
            // Only the first result, the camera, decides this. The storage results are ignored.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCameraPreview()
            } else {
                showToast("camera permission denied")
            }
        }
    }

    private fun startRingtone() {
        // If setting the source or preparing fails, the exception is caught and printed. The
        // player then stays non-null but silent, so onResume will not retry it.
        player = MediaPlayer()
        val ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
            this,
            RingtoneManager.TYPE_RINGTONE
        )

        playSound(AppConstants.companion.ringtoneFile)
        try {
            player!!.setDataSource(this, ringtoneUri)
            // Looping keeps the ringtone playing until onPause releases the player.
            player!!.isLooping = true
            player!!.prepare()
            player!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        val presenter = getPresenter()!!
        presenter.detachView()
        presenter.detach()
        // Only here is the keyguard re-enabled and the wake lock released, so both stay in effect
        // across pauses.
        keyguardLock?.reenableKeyguard()
        // The lock is released only when held, because releasing a wake lock that is not held
        // throws.
        if (wakeLock!!.isHeld) wakeLock!!.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume because onPause removes the preview. When the camera is
        // already allowed, this call puts a new preview back.
        requestCameraPermission()
        // After a pause, the call rings and counts down again from the start.
        if (player == null) {
            // The player is null only after a pause has released it. In that case the ring
            // restarts and the countdown again runs its full 15 seconds.
            startRingtone()
            startCountdown()
        }
    }

}
