/*
 * Shows a fixed list of channel rows and acts on the row buttons that BabyAdapter reports through
 * onItemSelected. Type 1 saves the row's key in PrefsManager and sets an AlarmManager broadcast to
 * AlarmBroadcast a few seconds ahead, while a Handler runnable counts the remaining seconds into
 * the SnackBar. Types 2 and 3 open the chat screen or the video player for that row. onCreate has
 * to run initBabies before anything else, because it creates the handler, the alarm manager and
 * the list that the later steps use. An interstitial loaded in onCreate is shown after each of the
 * three handled selections.
 */
package com.dream.magic.callvideo.ui.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dream.magic.callvideo.model.ItemBaby
import com.dream.magic.callvideo.model.ItemListener
import com.dream.magic.callvideo.service.AlarmBroadcast
import com.dream.magic.callvideo.ui.view.SnackBar
import com.dream.magic.callvideo.youtubebabycall.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.zallalin.f.fake.messenger.ui.activity.BotChatRoomActivity
import app.ui.base.ViewIds
import app.ui.related.BabyAdapter
import app.call.ApiKeys
import app.call.AppConstants
import app.call.BlockedPackages
import app.call.CallSource
import app.call.PrefsManager
import java.util.Calendar

class YoutubeBabyCallActivity : AppCompatActivity(),
    ItemListener {
    private var adapter: BabyAdapter? = null
    private var babies: ArrayList<ItemBaby?>? = null
    private var handler: Handler? = null
    private var alarmManager: AlarmManager? = null
    /**
     * Both fields hold milliseconds once startCountdown runs, and 60 is only their value before
     * that; initialCountdown is copied back into countdown when a countdown reaches zero.
     */
    private var initialCountdown = 60
    private var countdown = 60
    private var callType = CallSource.VIDEO_CALL
    /**
     * Set in onCreate, so calling showInterstitialAd before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInterstitialAd: InterstitialAd
    private var countdownRunnable: Runnable? = null

    /**
     * Name, image and member are read from PrefsManager when this runs, so the alarm carries
     * whatever is saved at that moment.
     */
    private fun scheduleAlarm(calendar: Calendar) {
        val intent = Intent(this, AlarmBroadcast::class.java)
        intent.putExtra(
            AppConstants.companion.nameCallKey,
            PrefsManager.companion.obtain(this).name
        )
        intent.putExtra(
            AppConstants.companion.imageKey,
            PrefsManager.companion.obtain(this).image
        )
        intent.putExtra(
            AppConstants.companion.memberKey,
            PrefsManager.companion.obtain(this).member
        )
        // callType starts as VIDEO_CALL and nothing in this class changes it, so here the flag is
        // put as false.
        if (callType === CallSource.CONTACT) {
            intent.putExtra(AppConstants.companion.isContactKey, true)
        } else {
            intent.putExtra(AppConstants.companion.isContactKey, false)
        }

        // The fixed request code 99 with FLAG_CANCEL_CURRENT cancels the PendingIntent of any
        // earlier schedule, so only the latest call can still fire.
        val operation = PendingIntent.getBroadcast(
            this, 99, intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        // RTC_WAKEUP fires at wall-clock time and wakes the device. The !! needs initBabies to
        // have created alarmManager.
        alarmManager!!.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, operation)
    }

    /**
     * The order of the added rows sets the positions that onItemSelected uses to index babies.
     */
    private fun initBabies() {
        handler = Handler()
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        babies = ArrayList()
        if (babies != null) {
            babies!!.add(ItemBaby("Diana kid show", "UCqNmJfc7RgMU6hTxOOuCYHQ", R.drawable.bg_1))
        }
        if (babies != null) {
            babies!!.add(ItemBaby("Like Nastya", "UCpEJRZdSpdVZ8vh63T9I2KQ", R.drawable.bg_2))
        }
        if (babies != null) {
            babies!!.add(ItemBaby("Vlad And Niki", "UCZLl7vfqlRjVL4YBHGmLVvQ", R.drawable.bg_3))
        }
        if (babies != null) {
            babies!!.add(ItemBaby("Ryan", "UChGJGhZ9SOOHvBB0Y4DOO_w", R.drawable.bg_4))
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        val rcIdols =  findViewById<RecyclerView>(ViewIds.recyclerView)
        rcIdols?.setLayoutManager(layoutManager)
        (findViewById<RecyclerView>(ViewIds.recyclerView))?.setNestedScrollingEnabled(true)
        (findViewById<RecyclerView>(ViewIds.recyclerView))?.setItemAnimator(DefaultItemAnimator())
        (findViewById<RecyclerView>(ViewIds.recyclerView))?.setHasFixedSize(true)
        // The adapter gets this babies list and this activity as the listener, so the positions it
        // reports index the same entries.
        adapter = BabyAdapter(this, babies, this)
        (findViewById<RecyclerView>(ViewIds.recyclerView))?.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    private fun setupButtons() {
        (findViewById<ImageButton>(ViewIds.btn_more)).setOnClickListener {
            startActivity(
                Intent(this@YoutubeBabyCallActivity, WebViewActivity::class.java)
            )
        }

        // Show a warning when the package name check fails
        val blockedPackages = BlockedPackages()
        val currentpackage = this.packageName
        // The dialog appears whenever containsPackage returns false for this app's package name.
        if (!blockedPackages.containsPackage(currentpackage)) {
            showCloneWarning()
        }
    }

    /**
     * The dialog is not cancelable and has no buttons, so back presses and outside taps do not
     * close it.
     */
    fun showCloneWarning() {
        val alertDialog: android.app.AlertDialog.Builder
        val SDK_INT = Build.VERSION.SDK_INT
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = android.app.AlertDialog.Builder(
                this,
                android.R.style.Theme_Material_Dialog_Alert
            )
        } else {
            alertDialog = android.app.AlertDialog.Builder(this)
        }
        alertDialog.setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.app_clone))
            .setIcon(R.drawable.ic_launcher)
            .setCancelable(false)
            .show()
    }

    /**
     * Only the time of day is taken from the argument, and the date comes from now. For example,
     * at 23:59:58 a target of 00:00:03 falls earlier today, so it moves to tomorrow at 00:00:03. A
     * target of 14:30:15 seen at 14:30:10 stays today.
     */
    fun scheduleDailyAlarm(calendar: Calendar) {
        val nextDate = Calendar.getInstance()
        val todayCalendar = nextDate.clone() as Calendar
        // set the hour the user selected
        todayCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
        // set the minutes the user selected
        todayCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
        // set the seconds the user selected and the milliseconds to zero
        todayCalendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND))
        todayCalendar.set(Calendar.MILLISECOND, 0)
        // An equal time also counts as passed, so the alarm is never set for the current instant.
        if (todayCalendar.compareTo(nextDate) <= 0) {
            todayCalendar.add(Calendar.DATE, 1)
        }
        scheduleAlarm(todayCalendar)
    }

    /**
     * Does nothing when the layout has no favSnackBar view.
     */
    fun updateSnackBarText(s: String) {
        if(findViewById<SnackBar>(ViewIds.favSnackBar) != null) {
            findViewById<SnackBar>(ViewIds.favSnackBar).setTvUndoMessage(s)
        } else return
    }

    /**
     * For (0, 5), countdown becomes 5000, and the SnackBar shows 5, 4, 3, 2, 1, 0 at one-second
     * steps. At 0 the value is reset to 5000 and the ticks stop.
     */
    fun startCountdown(minutes: Int, seconds: Int) {
        // Schedule the call the given time from now
        val calSet = Calendar.getInstance()
        calSet.add(Calendar.MINUTE, minutes)
        calSet.add(Calendar.SECOND, seconds)
        scheduleDailyAlarm(calSet)
        showSnackBar(
            "In comming call: ", true, null
        )
        // Drops a pending tick from an earlier countdown so that two runnables never decrement the
        // same counter.
        handler?.removeCallbacks(countdownRunnable)
        countdown = minutes * 60 * 1000 + seconds * 1000
        initialCountdown = countdown
        countdownRunnable = object : Runnable {
            override fun run() {
                updateSnackBarText((countdown / 1000).toString())

                if (countdown == 0) {
                    countdown = initialCountdown
                    handler!!.removeCallbacks(countdownRunnable)
                } else {
                    countdown -= 1000
                    handler!!.postDelayed(countdownRunnable, 1000)
                }

            }
        }
        // The first tick runs at once and later ticks are posted 1000 ms apart.
        handler!!.post(countdownRunnable)
    }

    fun showInterstitialAd() {
        // Nothing is shown when the ad has not finished loading.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd!!.show()
        }
    }

    fun showSnackBar(message: String, visible: Boolean, listener: SnackBar.ResultListener?) {
        if(findViewById<SnackBar>(ViewIds.favSnackBar) != null) {
            findViewById<SnackBar>(ViewIds.favSnackBar).setMessage(message)
            findViewById<SnackBar>(ViewIds.favSnackBar).setUndoVisible(visible)
            findViewById<SnackBar>(ViewIds.favSnackBar).show(listener)
        }else return
    }

    /**
     * initRecyclerView needs the list from initBabies, and setupButtons needs the layout set
     * before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_baby_call)
        initBabies()
        initRecyclerView()
        setupButtons()
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = ApiKeys.companion.getAdUnitId()
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
            }
        }
    }


    /**
     * Removes the pending tick so the runnable cannot touch views after the activity is destroyed.
     */
    override fun onDestroy() {
        countdownRunnable?.let {
            handler?.removeCallbacks(it)
        }
        super.onDestroy()

    }

    /**
     * type is 1, 2 or 3 from the adapter, and any other value returns without showing the ad.
     * position indexes babies.
     */
    override fun onItemSelected(position: Int, type: Int, viewHolder: RecyclerView.ViewHolder) {
        var intent: Intent? = null
        when (type) {
            1 -> {
                // Throws if the row has no key.
                PrefsManager.companion.obtain(this@YoutubeBabyCallActivity).keyId =
                        babies?.get(position)?.key!!
                startCountdown(0, 5)
            }

            2 -> {
                intent = Intent(
                    this@YoutubeBabyCallActivity,
                    BotChatRoomActivity::class.java
                )
                intent.putExtra("itemIdol", babies?.get(position) as ItemBaby)
            }

            3 -> {
                intent = Intent(
                    this@YoutubeBabyCallActivity,
                    YoutubePlayerActivity::class.java
                )
                intent.putExtra(
                    ApiKeys.companion.getTypeRequestChannelKey(),
                    babies?.get(position)?.key
                )
            }

            else -> return
        }
        if (intent != null) startActivity(intent)
        showInterstitialAd()
    }



}
