/*
 * Shows a simulated incoming call that rings, wakes the screen over the lock screen and, when
 * answered or left unanswered, plays a random video from a fetched YouTube list. onCreateView
 * starts the list request through YoutubePresenter, acquires the locks, and starts the ringtone,
 * the 15-second timer and an interstitial ad load. onYoutubeLoaded fills items, which
 * startRandomCall needs to be non-empty before it hands a videoId to the host activity. onPause
 * releases the player and cancels the timer, and onResume restarts both and rechecks the camera
 * permission. onDestroy detaches the presenter and gives back the keyguard and the wake lock.
 */
package app.call.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.call.ApiKeys
import app.call.AppConstants
import app.call.BlockedPackages
import app.call.PrefsManager
import app.ui.base2.ServerFragment
import app.video.presenter.VideoLoadListener
import app.video.presenter.YoutubePresenter
import com.dream.magic.callvideo.model.ItemVideoResponse
import com.dream.magic.callvideo.model.YoutubeResponse
import com.dream.magic.callvideo.ui.activity.CallFragmentActivity
import com.dream.magic.callvideo.ui.activity.CallCommingActivity
import com.dream.magic.callvideo.ui.activity.CameraPreview
import com.dream.magic.callvideo.youtubebabycall.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import java.util.Random

class YoutubeIncomingFragment : ServerFragment<YoutubePresenter>(), View.OnClickListener, VideoLoadListener {

    private var countDownTimer: CountDownTimer? = null

    private var cache: HashMap<Any,Any>? = null

    private var ringtonePlayer: MediaPlayer? = null
    private var powerManager: PowerManager? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var keyguardLock: KeyguardManager.KeyguardLock? = null
    /**
     * Set on the first request and never reset, so later resumes in this fragment's lifetime skip
     * the prompt.
     */
    private var cameraPermissionAsked = false

    private var declineButton: ImageView? = null
    private var callButton: ImageView? = null
    private var sessionPrefs: PrefsManager? = null

    /**
     * Read from prefs in onCreateView; chooses which id is passed to loadYoutube.
     */
    private var savedKeyId: String? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * Appended to by onYoutubeLoaded, never cleared, so repeated loads add duplicate entries.
     */
    private var items: ArrayList<YoutubeResponse.Item> = arrayListOf()


    /**
     * An instance method, so a caller needs an existing fragment to get a new one.
     */
    fun createInstance(): YoutubeIncomingFragment {
        return YoutubeIncomingFragment()
    }

    override fun setupViews() {
        // Creates the presenter and registers this fragment as its view, so results come back
        // through the VideoLoadListener callbacks.
        server = YoutubePresenter()
        server?.attachView(this@YoutubeIncomingFragment)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_incomming, container, false)

        // Lets the layout draw behind the status and navigation bars.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        playSound(ApiKeys.companion.ringtoneFile)
        sessionPrefs = PrefsManager(activity)
        savedKeyId = sessionPrefs!!.keyId
        // TextUtils.isEmpty is true for both null and "", so a missing key id falls back to the
        // default channel id.
        if (TextUtils.isEmpty(savedKeyId))
            server?.loadYoutube(ApiKeys.companion.channelId)
        else server?.loadYoutube(savedKeyId)
        initViews(view)
        acquireWakeLock()
        startRingtone()
        startCallTimer()
        loadAds(activity)
        return view
    }


    private var cameraContainer: FrameLayout? = null

    // Khởi tạo timer 15 giây của lần gọi
    private fun startCallTimer() {
        // Counts 15000 ms, ticking every 1000 ms; onTick does nothing, so only onFinish matters
        // and an unanswered call starts a video after 15 s.
        countDownTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
               startRandomCall()
            }
        }.start()
    }


    private fun initViews(view: View) {
        declineButton = view.findViewById(R.id.img_decline)
        if (declineButton != null) {
            declineButton?.setOnClickListener(this)
        }
        cameraContainer = view.findViewById(R.id.camera_preview)
        callButton = view.findViewById(R.id.buttonCallVideo)
        callButton?.setOnClickListener(View.OnClickListener {
            startRandomCall()
        })
        activity?.intent?.getBooleanExtra(AppConstants.companion.isContactKey, false).let {
            if (it!!) callButton?.setImageResource(R.drawable.ic_call_normal)
            else callButton?.setImageResource(R.drawable.ic_call_normal)
        }
        // The caller's name comes from the launching intent; a missing extra leaves the text
        // empty.
        view.findViewById<TextView>(R.id.tv_name).apply {
            text = activity?.intent?.getStringExtra(AppConstants.companion.nameCallKey)
        }
    }

    // Call Một lần gọi ngẫu nhiên
    private fun startRandomCall() {
        // With no items the message is shown and nothing restarts the timer, so the call does not
        // retry by itself.
        if (items.isEmpty()) {
            showMessage("The call not available, please check connect and try again.")
            return
        } else if (items.size > 0) {
            // randomInt is inclusive at both ends, so with 5 items it returns an index from 0 to
            // 4.
            val randomIndex = randomInt(0, items.size-1)


            // The sound stops and the camera preview is removed before the host activity switches
            // to the video.
            stopSound()
            cameraContainer?.removeAllViews()

            (activity as CallCommingActivity).openYoutubeView(items[randomIndex].id?.videoId)


        }


    }


    private var cameraPreview: CameraPreview? = null


    private fun showCameraPreview() {
        cameraPreview = CameraPreview(activity, null, 0)
        cameraContainer?.addView(cameraPreview)
    }

    private fun checkCameraPermission() {
        // Devices without a camera never get a preview or a prompt.
        if (!BlockedPackages.companion.hasCamera(activity!!)) return
        // Below API 23 permissions are granted at install, so the preview is shown at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity?.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Asked once: the prompt itself pauses and resumes this screen, and a denial stands.
                if (cameraPermissionAsked) return
                cameraPermissionAsked = true
                // The answer arrives in onRequestPermissionsResult under the same request code.
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), ApiKeys.companion.requestCodeOne)
            } else {
                showCameraPreview()
            }
        } else {
            showCameraPreview()
        }
    }

    override fun onError(errorCode: Int) {
        // Every error code gives the same message, and items stays as it was.
        showMessage("Error connect, Please retry connect!")
    }


    private fun startRingtone() {
        ringtonePlayer = MediaPlayer()
        // This plays the device's default ringtone, looped until the player is released in
        // onPause; onResume starts it again.
        val ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)
        playSound(ApiKeys.companion.ringtoneFile)
        try {
            // If any step throws, the stack trace is printed and the player stays non-null but
            // silent, so onResume will not retry until onPause releases it.
            ringtonePlayer!!.setDataSource(activity!!, ringtoneUri)
            ringtonePlayer!!.isLooping = true
            ringtonePlayer!!.prepare()
            ringtonePlayer!!.start()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun loadAds(activity: Activity?) {
        // Called once per onCreateView; the ad is only loaded here, and showing it is left to the
        // host's showAdOrLoad.
        MobileAds.initialize(activity, ApiKeys.companion.adAppId)
        interstitialAd = InterstitialAd(activity)
        interstitialAd?.setAdUnitId(ApiKeys.companion.adUnitId)
        interstitialAd?.loadAd(AdRequest.Builder().build())
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ApiKeys.companion.requestCodeOne) {
            // Index 0 holds the CAMERA result, since CAMERA is first in the requested array. An
            // interrupted request gives empty results and counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCameraPreview()
            } else showMessage("camera permission denied")
        }
    }

    /**
     * Example: min 0, max 4 gives nextInt(5), 0..4, plus 0.
     */
    fun randomInt(min: Int, max: Int): Int {

        // nextInt excludes the top value so we have to add 1 to include the top value
        val randomNum = Random().nextInt(max - min + 1) + min
        return randomNum
    }

    @SuppressLint("InvalidWakeLockTag")
    fun acquireWakeLock() {
        val keyguardManager = activity?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyguardLock = keyguardManager.newKeyguardLock("keyguard")
        // The keyguard is turned off and the screen woken so the incoming call shows over the lock
        // screen. onDestroy turns the keyguard back on and lets the screen go.
        keyguardLock!!.disableKeyguard()
        powerManager = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager!!.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "tag")
        // The lock times out after 2 * 60 * 1000 = 120000 ms (two minutes), if onDestroy has not
        // released it before.
        wakeLock?.acquire(2 * 60 * 1000L)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume; a grant shows the preview again after onPause has removed it.
        checkCameraPermission()
        // After a pause, the call rings and counts down again from the start.
        if (ringtonePlayer == null) {
            startRingtone()
            startCallTimer()
        }
    }


    companion object {
        val tag = YoutubeIncomingFragment::class.java.simpleName
    }

    override fun onClick(view: View) {
        // Only the decline button is routed here; the call button has its own listener.
        if (view.id == R.id.img_decline) {
            stopSound()
            (activity as CallFragmentActivity).showAdOrLoad()
            if (activity != null) (activity as CallFragmentActivity).finish()
        }
    }

    override fun releaseResources() {
        // Cleared when the view is destroyed.
        if (cache != null) {
            cache!!.clear()
        }
    }

    /**
     * Single-item results are not used by this screen.
     */
    override fun onItemVideoLoaded(response: ItemVideoResponse) {

    }




    override fun onYoutubeLoaded(youtubeResponse: YoutubeResponse) {
        items.addAll(youtubeResponse.items)

        Log.d("TAG",youtubeResponse.items.toString())
    }


    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached before the locks are given back.
        server?.detachView()
        server?.detach()
        keyguardLock?.reenableKeyguard()
        // The lock may already have timed out after its two minutes; releasing an unheld wake lock
        // throws, hence the isHeld check.
        if (wakeLock?.isHeld == true) wakeLock?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cache when the view goes, while the presenter and locks wait for onDestroy.
        releaseResources()
    }

    /**
     * Releasing the player and cancelling the timer here means the call cannot auto-answer or keep
     * ringing while the screen is away; onResume starts both again.
     */
    override fun onPause() {
        super.onPause()
        // The surface callback is called directly so the camera is let go before the preview view
        // is removed.
        cameraPreview?.surfaceDestroyed(cameraPreview?.holder)
        cameraContainer?.removeAllViews()
        // Cancelling the timer and stopping the sound sit inside the null check, so they run only
        // when a player exists.
        if (ringtonePlayer != null) {
            ringtonePlayer!!.release()
            ringtonePlayer = null
            countDownTimer?.cancel()
            stopSound()
        }
    }
}
