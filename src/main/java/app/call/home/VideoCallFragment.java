/*
 * Shows a simulated call: either a video played through a player that the presenter builds, with a
 * camera preview on top, or, when the host activity's intent marks an audio call, a caller name,
 * an avatar from assets and a running timer. onCreateView reads the URL from the arguments, binds
 * the views and click handlers, goes fullscreen, loads the banner and interstitial ads, then
 * builds the player and loads the URL. onResume checks camera access and adds a preview, then
 * resumes playback, while onPause stops playback and removes the preview. Ending the call opens a
 * rate dialog whose buttons show the interstitial and finish the activity. Permission results are
 * routed by request code to starting the camera or taking a screenshot, and onDestroy releases the
 * presenter, the preview and the timer.
 */
package app.call.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.call.ApiKeys;
import app.call.AppConstants;
import app.call.BlockedPackages;
import app.call.ScreenshotUtil;
import app.ui.base.ViewIds;
import app.ui.base2.ServerFragment;
import app.media.player.PlayerEngine;
import app.video.presenter.PlaybackListener;
import app.video.presenter.VideoPlayerPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dream.magic.callvideo.model.ItemVideo;
import com.dream.magic.callvideo.ui.activity.CameraPreview;
import com.dream.magic.callvideo.youtubebabycall.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Objects;

public final class VideoCallFragment extends ServerFragment<VideoPlayerPresenter> implements PlaybackListener, View.OnClickListener {

    public static final Companion companion = new Companion(null);
    private static final String fragmentName = VideoCallFragment.class.getSimpleName();
    /**
     * Bundle key shared by setVideoUrl, which writes the URL, and onCreateView, which reads it
     * back; both must use this same key.
     */
    private static final String urlKey = "video_url";

    public AdView mAdView;
    /**
     * Created only in loadAds. showInterstitial calls requireNonNull on it, so any path that
     * reaches an ad before onCreateView has run loadAds throws.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Set by setVideoUrl and again from the arguments in onCreateView. setupPlayer requires it to
     * be non-null.
     */
    private String videoUrl;

    private PlayerView videoView;
    private ImageView endCallIcon;
    private ProgressBar progressBar;
    private FrameLayout previewContainer;

    private ImageView turnOnCamButton;
    private ImageView turnOffCamButton;
    private ImageView endCallButton;
    private ImageView takePhotoButton;

    /**
     * Assigned only on the audio-call path in setupCallUi, so it stays null for video calls.
     * releaseCallResources cancels it when it is set.
     */
    private CountDownTimer mCounterTimeout;
    /**
     * Maps a view id to the view found for it. It is filled lazily by findViewCached and emptied
     * in releaseResources when the view hierarchy goes away, so views from an old layout are not
     * handed out.
     */
    private HashMap viewCache;
    private CameraPreview cameraView;
    /**
     * Lives as long as the fragment instance, so a later view recreation does not prompt again
     * either.
     */
    private boolean cameraPermissionAsked;

    public static final String getFragmentName() {
        return fragmentName;
    }

    /**
     * Shown by endCall. Tapping outside cannot dismiss it, and each button shows the interstitial
     * and then finishes the host activity.
     */
    private final void showRateDialog() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Rate Fake Video Call");
        String msg = getResources().getString(R.string.my_own_message);
        builder.setMessage(msg);
        builder.setPositiveButton("RATE IT", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                String url = "https://play.google.com/store/apps/details?id=";

                String packageName;
                try {
                    Activity host = VideoCallFragment.this.getActivity();
                    PackageManager packageManager;
                    if (host != null && (packageManager = host.getPackageManager()) != null) {
                        packageManager.getPackageInfo("com.android.vending", 0);
                    }

                    url = "market://details?id=";
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                StringBuilder linkBuilder = (new StringBuilder()).append(url);
                Activity host = VideoCallFragment.this.getActivity();
                if (host != null) {
                    packageName = host.getPackageName();
                } else {
                    packageName = null;
                }

                String link = linkBuilder.append(packageName).toString();
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                VideoCallFragment.this.startActivity(intent);
                dialog.dismiss();

                // The host fetched above is reused here, so the activity that opened the store
                // page is the one that finishes after the interstitial.
                VideoCallFragment.this.showInterstitial();
                if (host != null) {
                    host.finish();
                }
            }
        });
        builder.setNegativeButton("No, Thank you", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                VideoCallFragment.this.showInterstitial();
                Activity host = VideoCallFragment.this.getActivity();
                if (host != null) {
                    host.finish();
                }
            }
        });
        AlertDialog dialog = builder.create();

        // Only outside taps are blocked; the two buttons remain the exits.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    private final void setupFullscreen() {
        // Fullscreen window flags; on newer versions the content is also laid out behind the system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Activity activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
                    }
                }
            }
        } else {
            // Below Jelly Bean the title bar is dropped and the window made fullscreen with flags
            // only, without the decor-view layout flags.
            Activity activity = getActivity();
            if (activity != null) {
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }

            activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }

    }

    /**
     * 300000000 ms at a 1000 ms interval gives 300000 ticks, about 83 hours, so the timer
     * practically never reaches onFinish. It is cancelled in releaseCallResources.
     */
    private final void startCallTimer(TextView textView) {
        // Fresh holders on each call, shared only with the new CallTimer, which updates them. The
        // first tick comes at start, so after 125 ticks they read 0 h, 2 min, 5 s.
        Ref.IntRef seconds = new Ref.IntRef();
        seconds.element = 0;
        final Ref.IntRef minute = new Ref.IntRef();
        minute.element = 0;
        final Ref.IntRef hour = new Ref.IntRef();
        hour.element = 0;
        // start() returns the timer itself, so the field holds the running instance.
        mCounterTimeout = new CallTimer(seconds, minute, hour, textView, 300000000L, 1000L).start();
    }

    private final void bindViews(View view) {
        this.videoView = view.findViewById(R.id.ep_video_view);
        this.endCallIcon = view.findViewById(R.id.bt_end_call);
        this.progressBar = view.findViewById(R.id.progress_bar);
        this.previewContainer = view.findViewById(R.id.camera_preview_2);
        // Same id as endCallIcon above; only this field gets a click listener.
        this.endCallButton = view.findViewById(R.id.bt_end_call);
        this.takePhotoButton = view.findViewById(R.id.bt_take_photo);
        this.turnOffCamButton = view.findViewById(R.id.bt_turnoff_cam);
        this.turnOnCamButton = view.findViewById(R.id.bt_turnon_cam);
        // All four buttons send their clicks to this fragment's onClick, which dispatches on the
        // view id.
        ImageView button = this.turnOnCamButton;
        if (button != null) {
            button.setOnClickListener(this);
        }

        button = this.turnOffCamButton;
        if (button != null) {
            button.setOnClickListener(this);
        }

        button = this.endCallButton;
        if (button != null) {
            button.setOnClickListener(this);
        }

        button = this.takePhotoButton;
        if (button != null) {
            button.setOnClickListener(this);
        }
        this.stopSound();
        // Runs inside onCreateView, before getView() returns the new view, so setupCallUi searches
        // the passed view rather than using findViewCached.
        this.setupCallUi(view);
    }

    /**
     * The preview is added to previewContainer, and endCall, onPause and releaseCallResources remove
     * it with removeAllViews.
     */
    private final void startCamera() {
        // A new preview is created on every call, that is on each resume with permission and after
        // a camera grant; onPause removes the previous one first, so only one is in the container.
        CameraPreview preview = new CameraPreview(getActivity(), null, 0);
        this.cameraView = preview;
        if (preview != null) {
            // Both z-order settings are applied before addView places the preview, so it draws
            // above the video player.
            preview.setZOrderMediaOverlay(true);
        }

        preview = this.cameraView;
        if (preview != null) {
            preview.setZOrderOnTop(true);
        }

        FrameLayout container = this.previewContainer;
        if (container != null) {
            container.addView(this.cameraView);
        }
    }

    @Override
    protected void setupViews() {
        // A new presenter each time, given this fragment, which implements PlaybackListener, so it
        // can receive the play, buffer and end callbacks.
        this.setServer(new VideoPlayerPresenter());
        VideoPlayerPresenter presenter = this.getServer();
        if (presenter != null) {
            presenter.attachView(this);
        }

    }

    /**
     * Expects bindViews to have set videoView and progressBar, and a non-null videoUrl; otherwise
     * requireNonNull throws. The progress bar stays visible until onPlay, onEnd or onBuffering
     * hides it.
     */
    private final void setupPlayer() {
        ProgressBar progress = this.progressBar;
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }

        PlayerView playerView = this.videoView;
        // Stays null when there is no presenter or player engine, and is then passed to setPlayer
        // as null.
        com.google.android.exoplayer2.SimpleExoPlayer player = null;

        VideoPlayerPresenter presenter = this.getServer();
        if (presenter != null) {
            PlayerEngine engine = presenter.getPlayerCore();
            if (engine != null) {
                FragmentActivity context = getActivity();
                Objects.requireNonNull(context);
                player = engine.buildPlayer(context);
            }
        }

        playerView.setPlayer(player);
        // The controller is hidden and turned off, so taps on the video do not bring up playback
        // controls.
        playerView.hideController();
        playerView.setUseController(false);
        presenter = this.getServer();
        if (presenter != null) {
            String url = this.videoUrl;
            Objects.requireNonNull(url);
            presenter.loadUrl(url);
        }

    }

    private final void checkPermissionsAndStart() {
        BlockedPackages.Companion companion = BlockedPackages.companion;
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // On a device without a camera, neither a preview nor a permission prompt appears.
        if (!companion.hasCamera(activity)) {
            return;
        }

        // Before Marshmallow, permissions are granted at install, so no runtime check is made.
        boolean hasCameraPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (!hasCameraPermission) {
            Activity current = getActivity();
            hasCameraPermission = current != null && current.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }

        if (!hasCameraPermission) {
            // Asked once: the prompt itself pauses and resumes this screen, and a denial stands.
            if (this.cameraPermissionAsked) {
                return;
            }
            this.cameraPermissionAsked = true;
            FragmentActivity requester = getActivity();
            Objects.requireNonNull(requester);
            // Storage is requested together with the camera, but the result handler only reads the
            // first entry, which is CAMERA.
            String[] cameraPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int requestCameraPermission = ApiKeys.companion.getRequestCodeOne();
            ActivityCompat.requestPermissions(requester, cameraPermission, requestCameraPermission);
            return;
        }

        this.startCamera();
    }

    /**
     * Called from onDestroy. It releases the player, tears down the preview surface and empties
     * its container, unmutes, detaches the presenter, and finally cancels the call timer.
     */
    private final void releaseCallResources() {
        VideoPlayerPresenter presenter = this.getServer();
        if (presenter != null) {
            presenter.release();
        }

        CameraPreview preview = this.cameraView;
        if (preview != null) {
            // Hands the preview its own holder, as on surface teardown; the preview's own handling
            // is not part of this class.
            preview.surfaceDestroyed(preview != null ? preview.getHolder() : null);
        }

        FrameLayout container = this.previewContainer;
        // The container is set by bindViews, so this expects onCreateView to have run before
        // destruction.
        Objects.requireNonNull(container);
        container.removeAllViews();
        presenter = getServer();
        if (presenter != null) {
            presenter.setMuted(false);
        }

        presenter = getServer();
        if (presenter != null) {
            presenter.detachView();
        }

        final CountDownTimer timer = this.mCounterTimeout;
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * Looks up through getView(), so it returns null until onCreateView has returned and again
     * after releaseResources clears the cache. A null result from findViewById is also stored, and
     * the next call simply looks it up again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void onPlay() {
        // Found through the cache rather than the progressBar field; the result is used without a
        // null check.
        ProgressBar bar = (ProgressBar) findViewCached(ViewIds.progress_bar);
        bar.setVisibility(View.GONE);
    }

    @Override
    public void onBuffering() {
        ProgressBar bar = this.progressBar;
        Objects.requireNonNull(bar);
        bar.setVisibility(View.GONE);
        // Buffering is reported to the user as a network error, and the spinner is hidden rather
        // than kept visible.
        showMessage("Error netword");
    }

    @Override
    public void onEnd() {
        ProgressBar bar = this.progressBar;
        Objects.requireNonNull(bar);
        bar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_video_view, container, false);
        // The URL comes from the arguments, so a fragment that the system recreates has it too.
        this.videoUrl = requireArguments().getString(urlKey);
        this.bindViews(view);
        this.setupFullscreen();
        // The banner is found on the inflated view. setupPlayer comes last because it needs the
        // views bound above and the URL read from the arguments.
        mAdView = view.findViewById(R.id.adView);

        this.loadAds(mAdView, getActivity());
        this.setupPlayer();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerPresenter presenter = this.getServer();
        if (presenter != null) {
            presenter.stopPlayback();
        }

        // The camera goes while the screen is away; onResume adds one preview back.
        CameraPreview preview = this.cameraView;
        if (preview != null) {
            preview.surfaceDestroyed(preview.getHolder());
        }

        FrameLayout container = this.previewContainer;
        if (container != null) {
            container.removeAllViews();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only after the camera check, which runs on every resume.
        this.checkPermissionsAndStart();
        VideoPlayerPresenter presenter = this.getServer();
        if (presenter != null) {
            presenter.startPlayback();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has already cleared the view cache by now, but the fields still reference
        // the old views, which releaseCallResources uses to empty the preview container.
        this.releaseCallResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.releaseResources();
    }

    @Override
    public void releaseResources() {
        // The cache is created only on the first findViewCached call, so it can still be null
        // here.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Opens the rate dialog first, then removes the preview, pauses and unmutes playback. The
     * activity finishes only when a dialog button is pressed.
     */
    public final void endCall() {
        this.showRateDialog();
        FrameLayout container = this.previewContainer;
        Objects.requireNonNull(container);
        container.removeAllViews();
        VideoPlayerPresenter presenter = this.getServer();
        if (presenter != null) {
            presenter.pause();
        }

        presenter = getServer();
        if (presenter != null) {
            presenter.setMuted(false);
        }

        this.stopSound();
    }

    /**
     * The call type, caller name and avatar file come from the host activity's intent, not from
     * the fragment arguments. With no activity or intent, the audio flag is null and
     * requireNonNull throws.
     */
    public final void setupCallUi(View view) {
        try {
            Activity activity = this.getActivity();
            Intent intent;
            Boolean isAudioCall;
            if (activity != null && (intent = activity.getIntent()) != null) {
                isAudioCall = intent.getBooleanExtra(AppConstants.companion.getIsContactKey(), false);
            } else {
                isAudioCall = null;
            }

            ConstraintLayout audioLayout = view.findViewById(ViewIds.layoutAudioCall);
            Objects.requireNonNull(isAudioCall);
            // For example, a true flag shows the audio layout and hides the video one; false does
            // the reverse.
            audioLayout.setVisibility(isAudioCall ? View.VISIBLE : View.GONE);
            ConstraintLayout videoLayout = view.findViewById(ViewIds.layoutVideoCall);
            videoLayout.setVisibility(isAudioCall ? View.GONE : View.VISIBLE);
            if (isAudioCall) {
                TextView nameView = view.findViewById(R.id.textViewNameCall);
                TextView timeView = view.findViewById(R.id.textViewTime);
                CircleImageView avatarView = view.findViewById(R.id.imageViewAvatarCall);
                this.startCallTimer(timeView);

                Activity nameActivity = this.getActivity();
                Intent nameIntent;
                String callerName;
                if (nameActivity != null && (nameIntent = nameActivity.getIntent()) != null) {
                    callerName = nameIntent.getStringExtra(AppConstants.companion.getNameCallKey());
                } else {
                    callerName = null;
                }
                // A null name from the intent leaves the text view empty.
                nameView.setText(callerName);

                Activity imageActivity = this.getActivity();
                Intent imageIntent;
                String imageName;
                if (imageActivity != null && (imageIntent = imageActivity.getIntent()) != null) {
                    imageName = imageIntent.getStringExtra(AppConstants.companion.getImageKey());
                } else {
                    imageName = null;
                }

                InputStream stream;
                if (imageName != null) {
                    Activity assetsActivity = this.getActivity();
                    Objects.requireNonNull(assetsActivity);
                    // The avatar is an asset path from the intent. A missing name fails at the
                    // requireNonNull below, and a missing file makes open throw IOException.
                    stream = assetsActivity.getAssets().open(imageName);
                } else {
                    stream = null;
                }
                Objects.requireNonNull(stream);
                Drawable avatar = Drawable.createFromStream(stream, null);
                stream.close();
                // createFromStream can return null for undecodable data, and loadAvatar then
                // returns without touching the view.
                this.loadAvatar(avatarView, avatar);
            }
        } catch (Throwable throwable) {
            // Every failure, including the checked IOException from the assets, leaves unchanged
            // rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public final void loadAvatar(ImageView imageView, Drawable drawable) {
        RequestOptions option;
        if (drawable == null) {
            return;
        }

        // The image is center-cropped and shown without a fade, it skips the memory cache, and it
        // loads at high priority.
        option = (new RequestOptions()).centerCrop().dontAnimate().skipMemoryCache(true).priority(Priority.HIGH);

        FragmentActivity activity = this.getActivity();
        Objects.requireNonNull(activity);
        RequestBuilder<Drawable> builder = Glide.with(activity).load(drawable);
        // Load the image using the defined options
        builder.apply(option);

        // Listen for the image loading request (failed or success)
        builder.listener(new ImageLoadListener());

        // Set the image into the ImageView
        builder.into(imageView);
    }

    /**
     * Keeps the URL both in the field and in the arguments; newInstance calls it on a fresh
     * fragment before it is attached.
     */
    public final void setVideoUrl(String url) {
        this.videoUrl = url;
        Bundle arguments = new Bundle();
        arguments.putString(urlKey, url);
        this.setArguments(arguments);
    }

    public final void loadAds(AdView adView, Context context) {
        // Initializes the ads SDK with the app id, then uses one AdRequest for both the banner and
        // the interstitial.
        MobileAds.initialize(context, ApiKeys.companion.getAdAppId());
        AdRequest request = (new AdRequest.Builder()).build();
        if (adView != null) {
            // The banner is only loaded when the layout contained an adView.
            adView.loadAd(request);
        }

        this.mInterstitialAd = new InterstitialAd(context);
        InterstitialAd interstitial = mInterstitialAd;
        if (interstitial != null) {
            interstitial.setAdUnitId(ApiKeys.companion.getAdUnitId());
        }

        interstitial = mInterstitialAd;
        if (interstitial != null) {
            // Loading finishes asynchronously, so isLoaded stays false until it has completed.
            interstitial.loadAd(request);
        }

    }

    /**
     * Called after the end-call, camera-toggle and screenshot actions and from both dialog
     * buttons. An interstitial that has not finished loading is only logged and nothing is shown.
     */
    public final void showInterstitial() {
        InterstitialAd interstitial = this.mInterstitialAd;
        Objects.requireNonNull(interstitial);
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }

    /**
     * Captures the activity's content view as a bitmap and saves it under "Fake_Vide_Call" plus
     * the current time in milliseconds. With no activity, window or decor view, the view stays
     * null and requireNonNull throws.
     */
    public final void takeScreenshot() {
        View view = null;
        Activity activity = getActivity();
        Window window;
        View decorView;
        if (activity != null) {
            window = activity.getWindow();
            if (window != null) {
                decorView = window.getDecorView();
                if (decorView != null) {
                    view = decorView.findViewById(android.R.id.content);
                }
            }
        }

        ScreenshotUtil.Companion screenshot = ScreenshotUtil.companion;
        Objects.requireNonNull(view);
        Bitmap bitmap = screenshot.captureRootView(view);
        String fileName = "Fake_Vide_Call" + System.currentTimeMillis();
        screenshot.saveBitmap(bitmap, fileName);
        showMessage("Take screenshot are saved on store!");
        this.showInterstitial();
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(view);
        // End call and screenshot return on their own paths; the two camera toggles break to the
        // shared interstitial below, and unknown ids return without an ad.
        switch (view.getId()) {
            case R.id.bt_end_call:
                this.showInterstitial();
                // The interstitial comes before the rate dialog; each dialog button shows it
                // again.
                this.endCall();
                return;
            case R.id.bt_take_photo:
                // From Marshmallow on, the screenshot runs at once if storage access is granted.
                // Otherwise it is requested with code two, and the result handler takes the
                // screenshot on a grant.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    this.takeScreenshot();
                    return;
                } else {
                    Activity activity = this.getActivity();
                    if (activity != null) {
                        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            this.takeScreenshot();
                            return;
                        }
                    }

                    FragmentActivity requester = this.getActivity();
                    Objects.requireNonNull(requester);
                    String[] storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    int requestCode = ApiKeys.companion.getRequestCodeTwo();
                    ActivityCompat.requestPermissions(requester, storagePermission, requestCode);
                    return;
                }
            case R.id.bt_turnoff_cam: {
                // The camera toggles only swap which of the two buttons is visible; they do not
                // touch the preview.
                ImageView turnOnView = (ImageView) this.findViewCached(ViewIds.bt_turnon_cam);
                turnOnView.setVisibility(View.VISIBLE);
                ImageView turnOffView = (ImageView) this.findViewCached(ViewIds.bt_turnoff_cam);
                turnOffView.setVisibility(View.GONE);
                break;
            }
            case R.id.bt_turnon_cam: {
                ImageView turnOnView = (ImageView) this.findViewCached(ViewIds.bt_turnon_cam);
                turnOnView.setVisibility(View.GONE);
                ImageView turnOffView = (ImageView) this.findViewCached(ViewIds.bt_turnoff_cam);
                turnOffView.setVisibility(View.VISIBLE);
                break;
            }
            default:
                return;
        }

        this.showInterstitial();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes must match those passed to requestPermissions in checkPermissionsAndStart and
        // onClick.
        if (requestCode == ApiKeys.companion.getRequestCodeOne()) {
            // Only the first result is read; for this code it belongs to CAMERA, the first
            // permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.startCamera();
            } else {
                showMessage("camera permission denied");
            }

        } else if (requestCode == ApiKeys.companion.getRequestCodeTwo()) {
            // The screenshot is written to storage, so it waits for that grant.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.takeScreenshot();
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final String getFragmentName() {
            return VideoCallFragment.getFragmentName();
        }
    }

    /**
     * An instance method that builds a separate fragment. A null video or URL makes requireNonNull
     * throw, so each returned fragment carries a URL in its arguments.
     */
    public final VideoCallFragment newInstance(ItemVideo video) {
        VideoCallFragment fragment = new VideoCallFragment();
        String url;
        if (video != null) {
            url = video.getUrl();
        } else {
            url = null;
        }

        Objects.requireNonNull(url);
        fragment.setVideoUrl(url);
        return fragment;
    }
}
