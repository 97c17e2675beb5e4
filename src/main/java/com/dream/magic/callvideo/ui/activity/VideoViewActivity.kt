/*
 * Runs a video call screen: on each resume it asks for camera access (or starts a camera preview
 * overlay directly) and builds a player through the presenter to stream the URL carried in the
 * launching intent's serialized ItemVideo extra. Playback callbacks hide the progress bar, and
 * onBuffering also closes the screen. Every pause removes the camera views and stops and releases
 * the player, so onResume builds a fresh player and loads the URL again. Ending the call releases
 * the player and opens a rating dialog whose buttons both finish the activity. Clicks route
 * through onClick, which reaches views through a lazily filled id-to-view cache.
 */
package com.dream.magic.callvideo.ui.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.dream.magic.callvideo.model.ItemVideo
import com.dream.magic.callvideo.youtubebabycall.R
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdView
import app.ui.base.ViewIds
import app.ui.base2.BaseActivity
import app.video.presenter.PlaybackListener
import app.video.presenter.VideoPlayer
import app.video.presenter.VideoPlayerController
import app.call.AppConstants
import app.call.CallType
import app.call.BlockedPackages
import app.call.ScreenshotUtil
import java.util.HashMap

@Suppress("DEPRECATION")
class VideoViewActivity : BaseActivity(), PlaybackListener, View.OnClickListener {

    /**
     * Stays null until startCameraPreview runs; onPause uses safe calls on it, so pausing works
     * whether or not a preview was ever started.
     */
    private var cameraView: CameraPreview? = null
    lateinit var mAdView: AdView
    private lateinit var videoView: PlayerView
    private var endCallButton: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var cameraContainer: FrameLayout? = null
    /**
     * Assigned in onCreate and again in initViews, so it is set before any lifecycle or playback
     * callback touches it.
     */
    private lateinit var presenter: VideoPlayer
    /**
     * Kept only in this instance and never written to the saved bundle, so a recreated activity
     * may prompt again.
     */
    private var cameraPermissionAsked = false

    private fun showRateDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Rate Fake Video Call")
        builder.setMessage(resources.getString(R.string.my_own_message))
        builder.setPositiveButton("RATE IT", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // Web store address by default; replaced by the market scheme when the Google Play
                // package resolves, otherwise getPackageInfo throws and the web form is kept.
                var url = "https://play.google.com/store/apps/details?id="

                try {
                    packageManager.getPackageInfo("com.android.vending", 0)
                    url = "market://details?id="
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                // The app's own package name is appended to whichever prefix was chosen.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url + packageName))
                startActivity(intent)
                dialog.dismiss()
                finish()

            }

        })

        builder.setNegativeButton("No, Thank you", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                this@VideoViewActivity.finish()
                showAdOrLoad()
            }
        })

        val dialog = builder.create()
        // Touches outside the dialog don't dismiss it, but setCancelable is never called, so the
        // back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    //Make full screen with no status bar
    private fun setFullScreen() {
        // JELLY_BEAN and later get the fullscreen flag plus layout flags; older versions drop the
        // title bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    //Initial views
    private fun initViews() {
        // Replaces the controller created just before in onCreate.
        presenter = VideoPlayerController(this)
        videoView = findViewById(R.id.ep_video_view)
        endCallButton = findViewById(R.id.bt_end_call)
        progressBar = findViewById(R.id.progress_bar)
        cameraContainer = findViewById(R.id.camera_preview_2)

        (findViewCached(ViewIds.bt_turnon_cam) as ImageView).setOnClickListener(this)
        (findViewCached(ViewIds.bt_turnoff_cam) as ImageView).setOnClickListener(this)
        (findViewCached(ViewIds.bt_end_call) as ImageView).setOnClickListener(this)
        (findViewCached(ViewIds.bt_take_photo) as ImageView).setOnClickListener(this)

        stopSound()
    }

    /**
     * Each call creates a new preview; onPause removes all container views, so repeated resumes
     * don't stack previews.
     */
    private fun startCameraPreview() {
        cameraView = CameraPreview(this, null, 0)
        // Both z-order calls place the preview's surface above the video surface so it shows over
        // the player.
        cameraView?.setZOrderMediaOverlay(true)
        cameraView?.setZOrderOnTop(true)
        cameraContainer?.addView(cameraView)
    }

    private fun startVideoPlayback() {
        // Shown until onPlay hides it once playback starts.
        progressBar?.visibility = View.VISIBLE
        // A new player is built on every resume because onPause released the previous one.
        videoView.player = (presenter.getPlayerCore().buildPlayer(this))
        videoView.hideController()
        // With the controller disabled, taps on the video never bring up playback controls.
        videoView.useController = false

        // The launching intent must carry an ItemVideo under this key with a non-null url;
        // otherwise the cast or the !! throws.
        var video = intent.getSerializableExtra("video_url_extra") as ItemVideo
        presenter.loadUrl(video.url!!)
    }

    //Check permission to open camera Preview
    private fun checkCameraPermission() {
        // Devices without a camera get no preview and no permission prompt.
        if (!BlockedPackages.companion.hasCamera(this)) {
            return
        }
        // Below M, permissions are granted at install, so the preview starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Asked once: the prompt itself pauses and resumes this screen, and a denial stands.
                if (cameraPermissionAsked) return
                cameraPermissionAsked = true
                // Camera and storage are requested together; only the first result, for the
                // camera, is checked in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), AppConstants.companion.getRequestCodeTwo()
                )
            } else startCameraPreview()
        } else startCameraPreview()
    }


    override fun onPlay() {
        val progressBar: ProgressBar = findViewCached(ViewIds.progress_bar) as ProgressBar
        progressBar.setVisibility(View.GONE)
    }

    /**
     * Created on first lookup; a null result is stored too, but since null counts as a miss, a
     * missing id is searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun findViewCached(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View?>(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    //End and stop camera preview and video
    fun endCall() {
        // The dialog opens before teardown; either button later finishes the activity, which
        // passes through onPause and releases the player again.
        showRateDialog()
        cameraContainer!!.removeAllViews()
        presenter.getPlayerCore().stop()
        presenter.release()
        stopSound()
    }

    override fun onBuffering() {
        progressBar!!.visibility = View.GONE
        // This callback is treated as a network failure: the user is told and the screen closes.
        showToast("Error netword")
        finish()
    }

    override fun onEnd() {
        progressBar!!.visibility = View.GONE
    }

    fun takeScreenshot() {
        val rootView: View = window.decorView.findViewById(android.R.id.content)
        val bitmap: Bitmap = ScreenshotUtil.companion.captureRootView(rootView)
        // The millisecond timestamp keeps file names distinct across screenshots.
        ScreenshotUtil.companion.saveBitmap(bitmap, "Fake_Vide_Call" + System.currentTimeMillis())
        showToast("Take screenshot are saved on store!")
    }


    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!.id) {
            // The two camera buttons only swap which icon is visible; they never start or stop the
            // camera preview.
            R.id.bt_turnon_cam -> {
                (findViewCached(ViewIds.bt_turnon_cam) as ImageView).visibility = View.GONE
                (findViewCached(ViewIds.bt_turnoff_cam) as ImageView).visibility = View.VISIBLE

            }
            R.id.bt_turnoff_cam -> {
                (findViewCached(ViewIds.bt_turnon_cam) as ImageView).visibility = View.VISIBLE
                (findViewCached(ViewIds.bt_turnoff_cam) as ImageView).visibility = View.GONE
            }
            R.id.bt_end_call -> {
                this@VideoViewActivity.endCall()
            }

            R.id.bt_take_photo -> {
                // On M and later without storage permission, the request goes out with code three
                // and the screenshot is taken from the result callback instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    &&
                    checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        AppConstants.companion.getRequestCodeThree()
                    )
                } else this.takeScreenshot()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other call type sets no layout.
        when (AppConstants.companion.getBabyYoutubeCall()) {
            CallType.NORMAL_CALL -> setContentView(R.layout.activity_video_view_animal)
            CallType.BABY_YOUTUBE_CALL -> setContentView(R.layout.activity_video_view)
            CallType.CHILDRENT_CALL -> setContentView(R.layout.activity_video_view)
            else -> {}
        }
        val decorView = window.decorView
        // Lay out behind the status and navigation bars.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
        setFullScreen()
        // Replaced again inside initViews.
        presenter = VideoPlayerController(this)
        initViews()

        // Every layout chosen above must contain this ad view.
        mAdView = findViewById(R.id.adView)
        loadBannerAd(mAdView)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Before N, playback pauses here; from N on it pauses in onStop, since a window in
        // multi-window mode can stay visible while paused.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            presenter.pause()
        }
        // The preview's surface callback is invoked directly before its view is removed.
        cameraView?.surfaceDestroyed(cameraView?.holder)
        cameraContainer!!.removeAllViews()
        // Stopping and releasing on every pause is what makes onResume rebuild the player.
        presenter.getPlayerCore().stop()
        presenter.release()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For the combined request, index 0 is the camera; the storage result is not examined.
        if (requestCode == AppConstants.companion.getRequestCodeTwo()) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraPreview()
            } else showToast("camera permission denied")
        } else if (requestCode == AppConstants.companion.getRequestCodeThree()) {
            // The screenshot is written to storage, so it waits for that grant.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeScreenshot()
            }
        }
    }

    /**
     * The camera check runs before playback; a permission prompt itself pauses and resumes the
     * screen, so playback restarts once it closes.
     */
    override fun onResume() {
        super.onResume()
        checkCameraPermission()
        startVideoPlayback()

    }

    override fun onStop() {
        super.onStop()
        // From N on, the player pauses only once the screen is fully hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            presenter.pause()
        }
    }

}
