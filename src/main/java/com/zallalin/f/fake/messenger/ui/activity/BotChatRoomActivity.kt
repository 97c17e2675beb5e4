/*
 * Runs a chat screen in which typed messages go to a background bot service, and the answers come
 * back as local broadcasts that are added to the list and saved. Each contact name has its own
 * history in SharedPreferences, stored as one string joined by a separator and split back into
 * messages on alternating sides at startup. The call button sets a wall-clock alarm a few seconds
 * ahead and starts two countdowns. A Handler task shows the seconds left in the snack bar, and a
 * CountDownTimer reveals the ad button when the time runs out. The receiver is registered in
 * onResume and removed in onPause, and it reaches the screen's state only through companion
 * fields.
 */
package com.zallalin.f.fake.messenger.ui.activity

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dream.magic.callvideo.model.ChatMessage
import com.dream.magic.callvideo.model.ItemBaby
import com.dream.magic.callvideo.server.BaseApp
import com.dream.magic.callvideo.service.AlarmBroadcast
import com.dream.magic.callvideo.service.BrainLogDialog
import com.dream.magic.callvideo.service.BrainService
import com.dream.magic.callvideo.ui.activity.YoutubePlayerActivity
import com.dream.magic.callvideo.ui.view.SnackBar
import com.dream.magic.callvideo.youtubebabycall.R

import app.ui.base.ViewIds
import app.ui.related.ChatAdapter
import app.ui.base2.BaseActivity
import app.call.ApiKeys
import app.call.AppConstants
import app.call.CallSource
import app.call.PrefsManager

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar

class BotChatRoomActivity : BaseActivity() {

    /**
     * BrainStatusReceiver is a nested class with no reference to the activity, so the dialog,
     * adapter and prefs it uses live here. setupAdapter and setupChat replace them each time the
     * activity is created.
     */
    companion object {
        private val loggerTag = "BrainLoggerDialog"
        private var brainLogger: BrainLogDialog? = null
        private var chatAdapter: ChatAdapter? = null
        private var prefs: SharedPreferences? = null
        private var prefsEditor: SharedPreferences.Editor? = null


        /**
         * Key of this chat's history in prefs and the title text; it is null when neither the
         * "name_ido" nor the "itemIdol" extra is present.
         */
        private var currentName: String? = null

        // Parts the messages of one chat's history; no typed or answered text holds it.
        private const val historySeparator = "\u001F"
    }


    private var chatList: ListView? = null
    private var inputText: EditText? = null
    private var adButton: ImageView? = null

    /**
     * Never reassigned in this class, so scheduleAlarm always sends false for the contact flag.
     */
    private var callType: CallSource = CallSource.VIDEO_CALL

    private var idolItem: ItemBaby? = null
    private var idolName: String? = null

    private var messages: MutableList<ChatMessage>? = null

    private var receiver: BrainStatusReceiver? = null

    private var alarmManager: AlarmManager? = null


    private var handler: Handler? = null
    /**
     * Counts milliseconds despite its name; startCallCountdown(0, 5) sets it to 5000.
     */
    private var countdown = 60
    private var initialCountdown = 60
    private var countdownTask: Runnable? = null

    /**
     * onActivityResult handles results only when they carry this code.
     */
    private val requestCode = 1100

    private var countdownTimer: CountDownTimer? = null
    /**
     * Updated on every timer tick, so onResume can restart the timer with what was left after
     * onPause cancelled it.
     */
    private var timeRemaining: Long = 0
    /**
     * True from startTimer until the timer's onFinish; while true, onResume restarts the timer.
     */
    private var callPending = false


    /**
     * Sends the saved name, image and member to AlarmBroadcast at the given wall-clock time,
     * waking the device. Request code 99 with FLAG_CANCEL_CURRENT means a newer call drops the
     * PendingIntent of an earlier one.
     */
    private fun scheduleAlarm(nextRun: Calendar) {
        val intent = Intent(this, AlarmBroadcast::class.java)
        intent.putExtra(AppConstants.companion.nameCallKey,PrefsManager.companion.obtain(this).name)
        intent.putExtra(AppConstants.companion.imageKey,PrefsManager.companion.obtain(this).image)
        intent.putExtra(AppConstants.companion.memberKey,PrefsManager.companion.obtain(this).member)

        if(callType == CallSource.CONTACT) {
            intent.putExtra(AppConstants.companion.isContactKey,true)
        } else {
            intent.putExtra(AppConstants.companion.isContactKey,false)
        }

        val operation = PendingIntent.getBroadcast(this, 99, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        alarmManager!!.set(AlarmManager.RTC_WAKEUP, nextRun.timeInMillis, operation)
    }


    /**
     * Must run before setupChat, which adds history straight into messages and would fail on the
     * null list otherwise.
     */
    fun setupAdapter() {
        messages = ArrayList()
        chatAdapter = ChatAdapter(applicationContext, messages)
        chatList?.adapter = chatAdapter
    }

    fun bindViews() {
        chatList = findViewById(R.id.chat_listView)
        inputText = findViewById(R.id.chat_editText)

        adButton = findViewById(R.id.ad_button)
        // Stays hidden until the call countdown timer finishes.
        adButton?.visibility = View.INVISIBLE

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_chat_bot, menu)
        return true
    }

    fun setupListeners() {
        findViewById<ImageView>(ViewIds.img_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(ViewIds.btnCallVideo).setOnClickListener {

            // idolItem is set only from the "itemIdol" extra. Without it, this button and the
            // YouTube button use the app's own channel.
            PrefsManager.companion.obtain(this).setKeyId(idolItem?.key ?: ApiKeys.companion.channelId)
            // Schedules the call five seconds from now.
            startCallCountdown(0,5)
        }
        findViewById<ImageView>(ViewIds.btnYoutube).setOnClickListener {
            val intent = Intent(this,YoutubePlayerActivity::class.java)
            intent.putExtra(ApiKeys.companion.typeRequestChannelKey, idolItem?.key ?: ApiKeys.companion.channelId)
            startActivity(intent)
        }

        adButton?.setOnClickListener {
            showAdOrLoad()
        }
        initInterstitialAd()
    }

    /**
     * Asks BrainService to answer; the reply comes back as a BROADCAST_ACTION_BRAIN_ANSWER
     * broadcast to BrainStatusReceiver. From API 26 a started background service must be started
     * as a foreground service.
     */
    fun sendQuestion(question: String) {
        val intent = Intent(this, BrainService::class.java)
        intent.action = BrainService.ACTION_QUESTION
        intent.putExtra(BrainService.EXTRA_QUESTION, question)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(intent)
        } else this.startService(intent)
    }

    fun setupChat(savedInstanceState: Bundle?) {

        // Default avatar, kept when the name matches none of the cases below.
        var res  = R.drawable.av1
        val fragmentManager = supportFragmentManager
        val intent = intent


        handler = Handler()
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager


        idolName = intent.getStringExtra("name_ido")

        // An "itemIdol" extra takes priority over the "name_ido" name.
        if(getIntent().getSerializableExtra("itemIdol") != null)
        {
            idolItem = getIntent().getSerializableExtra("itemIdol") as ItemBaby
            idolName = idolItem!!.name
        }

        currentName = idolName

        // Exact, case-sensitive match on four names; any other name, or null, keeps av1.
        when (currentName) {
            "Diana kid show" -> res = R.drawable.av1
            "Like Nastya" -> res = R.drawable.av2
            "Vlad And Niki" -> res = R.drawable.av3
            "Ryan" -> res = R.drawable.av4
        }
        chatAdapter?.imageResId = res
        findViewById<CircleImageView>(ViewIds.avatar).setImageResource(res)
        // On a fresh start, the loading dialog is shown only if the service is not yet running and
        // no dialog with that tag already exists.
        if (savedInstanceState == null) {
            brainLogger = BrainLogDialog()


            if (!BaseApp.Companion!!.isBrainServiceRunning()) {
                val f = fragmentManager.findFragmentByTag(loggerTag) as BrainLogDialog?
                if (f == null) brainLogger?.show(fragmentManager, loggerTag)
            } else brainLogger?.dismissDialog(true)
        } else {
            // The dialog is there only if it was shown; otherwise a new one waits to be.
            brainLogger = fragmentManager.findFragmentByTag(loggerTag) as BrainLogDialog? ?: BrainLogDialog()
        }


        // One private prefs file holds every chat, one key per contact name.
        prefs = getSharedPreferences("LoadHistory", Context.MODE_PRIVATE)
        prefsEditor = prefs?.edit()


        val arrayHistory: Array<String>
        if (prefs != null) {
            val history = prefs!!.getString(currentName, "")
            // An empty string means no history, so the list stays empty.
            if (history != "") {


                arrayHistory =
                        history!!.split(historySeparator).toTypedArray()

                var isLeftMessage: Boolean = true

                for (text in arrayHistory) {

                    // The flag flips before each add, so history entries alternate starting with
                    // false. For "hi", "hello", "bye" the sides are false, true, false, matching the
                    // order in which a question and then an answer are appended.
                    isLeftMessage = !isLeftMessage
                    messages!!.add(ChatMessage(isLeftMessage, text, false))

                }
            }
        }

        // Scrolls to the newest message only when there are more than 10; with 12 messages the
        // selection is index 11.
        if (messages!!.size > 10) {
            chatList?.setSelection(messages!!.size - 1)
        }

        findViewById<TextView>(ViewIds.txt_name).text = currentName
        // Rejects empty input, shows the text on the user's side, saves it to history and then
        // sends it to the bot.
        findViewById<ImageView>(ViewIds.imageSend).setOnClickListener {
            if (TextUtils.isEmpty(inputText?.text.toString())) {
                showSnackBar("Please input message!", false, null)
                return@setOnClickListener
            }

            val message = inputText!!.text.toString()
            // False marks the user's side, the same side setupChat gives the first history entry.
            chatAdapter?.add(ChatMessage(false, message, false))

            inputText!!.setText("")


            // The first entry is stored without a separator and later ones are appended after
            // historySeparator. This builds the list that setupChat splits per name.
            if (prefs?.getString(currentName, "") == "") {
                prefsEditor?.putString(currentName, message)
            } else {

                prefsEditor?.putString(
                    currentName,
                    prefs?.getString(currentName, "") + historySeparator + message
                )
            }
            // Writes to disk before returning; the success result is ignored.
            prefsEditor?.commit()
            sendQuestion(message)


        }
        // Enter does the same as the send button and returns true so the key is consumed. Any
        // other event returns false and is handled normally.
        inputText?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (TextUtils.isEmpty(inputText?.text.toString())) {
                    showSnackBar("Please input message!", false, null)
                    return@setOnKeyListener true
                }

                val message = inputText?.text.toString()

                chatAdapter?.add(ChatMessage(false, message, false))
                inputText?.setText("")



                if (prefs?.getString(currentName, "") == "") {
                    prefsEditor?.putString(currentName, message)
                } else {
                    prefsEditor?.putString(
                        currentName,
                        (prefs?.getString(currentName, "") + historySeparator + message)
                    )
                }
                prefsEditor?.commit()
                sendQuestion(message)

                return@setOnKeyListener true
            }
            false
        }


    }

    /**
     * Result code 1 adds the text on the bot side and 2 on the user's side; other codes are
     * ignored. Neither is written to history.
     */
    override fun onActivityResult(requestCode1: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode1, resultCode, data)
        if (requestCode1 == requestCode) {
            if (resultCode == 1) {

                val result = data?.getStringExtra("result")
                chatAdapter?.add(ChatMessage(true, result, false))


            }
            if (resultCode == 2) {
                val result = data?.getStringExtra("result")
                chatAdapter?.add(ChatMessage(false, result, false))
            }
        }
    }

    /**
     * Views and the adapter must exist before setupChat fills history and wires the send handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bot_chat_room)
        bindViews()
        setupAdapter()
        setupListeners()
        setupChat(savedInstanceState)
        // Keeps the keyboard hidden when the screen opens.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onDestroy() {

        val stopService = Intent(this, BrainService::class.java)
        stopService.action = BrainService.ACTION_STOP
        // Tells BrainService to stop before the activity goes away.
        startService(stopService)

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {

        // timeRemaining keeps the last tick and callPending stays true, so onResume can restart
        // the timer from there.
        countdownTimer?.cancel()

        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Answers broadcast while paused are neither shown nor saved, since nothing is listening.
        localBroadcastManager.unregisterReceiver(this.receiver!!)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val intentFilter = IntentFilter(BrainService.BROADCAST_ACTION_BRAIN_STATUS)
        intentFilter.addAction(BrainService.BROADCAST_ACTION_BRAIN_ANSWER)
        intentFilter.addAction("com.magic.dream.autochatbot.BROADCAST_ACTION_LOGGER")
        // A new receiver is made on each resume with the current fragment manager, matching the
        // unregister in onPause.
        receiver = BrainStatusReceiver(supportFragmentManager)
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(receiver!!, intentFilter)
        // If the service started while the screen was away, the log is restored and the loading
        // dialog closed.
        if (brainLogger != null && BaseApp.Companion!!.isBrainServiceRunning()) {
            brainLogger?.restoreLog()
            brainLogger?.dismissDialog(true)
        }



        // For example, if the app was paused with 3200 ms left, a new 3200 ms timer starts.
        if(this.callPending) {
            startTimer(this.timeRemaining)
        }
    }

    /**
     * Handles three actions: status changes that show or close the loading dialog, bot answers,
     * and log lines.
     */
    private class BrainStatusReceiver(private var fragmentManager: FragmentManager?) : BroadcastReceiver() {

        @SuppressLint("CommitPrefEdits")
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals(
                    BrainService.BROADCAST_ACTION_BRAIN_STATUS,
                    ignoreCase = true
                )
            ) {
                // A missing extra reads as 0, which matches neither case and changes nothing.
                val status = intent.getIntExtra(BrainService.BRAIN_STATUS, 0)
                if (status == -1) {

                    if (brainLogger != null) brainLogger?.show(
                        fragmentManager!!,
                        loggerTag
                    )
                } else if (status == 1) {

                    if (brainLogger != null) {


                        brainLogger?.dismissDialog(true)


                    }
                }
            }
            if (intent.action.equals(
                    BrainService.BROADCAST_ACTION_BRAIN_ANSWER,
                    ignoreCase = true
                )
            ) {
                val brainAnswer = intent.getStringExtra(BrainService.EXTRA_BRAIN_ANSWER)
                // True puts the answer on the bot side; the list is refreshed at once.
                chatAdapter?.add(ChatMessage(true, brainAnswer, true))
                chatAdapter?.notifyDataSetChanged()
                // The answer is always appended after the separator, following the stored
                // question.
                prefsEditor?.putString(
                    currentName,
                    (prefs?.getString(currentName, "") + historySeparator + brainAnswer)
                )
                prefsEditor?.commit()
            }
            // Writes the logger extra to logcat at info level when it is present.
            if (intent.action.equals("com.magic.dream.autochatbot.BROADCAST_ACTION_LOGGER", ignoreCase = true)) {
                val infoLogger = intent.getStringExtra("com.magic.dream.autochatbot.LOGGER_INFO")
                if (infoLogger != null) Log.i("EXTENDED_LOGGER_INFO", infoLogger)
            }
        }
    }

    /**
     * Uses only the time of day from nextRun, placed on today with milliseconds zeroed, and moves
     * it to tomorrow if that is not after now. At 10:00:00.500, a target of 10:00:05 fires today,
     * while 10:00:00 becomes 10:00:00.000, is not after now, and fires tomorrow.
     */
    fun scheduleCall(nextRun: Calendar) {
        val now = Calendar.getInstance()
        val next = now.clone() as Calendar
        val hour = nextRun[Calendar.HOUR_OF_DAY]
        val minute = nextRun[Calendar.MINUTE]
        val second = nextRun[Calendar.SECOND]
        next[Calendar.HOUR_OF_DAY] = hour
        next[Calendar.MINUTE] = minute
        next[Calendar.SECOND] = second
        next[Calendar.MILLISECOND] = 0
        if (next.compareTo(now) <= 0) {
            next.add(Calendar.DAY_OF_MONTH, 1)
        }
        scheduleAlarm(next)
    }

    /**
     * Returns quietly when the layout has no snack bar.
     */
    fun showUndoMessage(message: String?) {
        val snack = findViewById<SnackBar>(ViewIds.favSnackBar) ?: return
        snack.setTvUndoMessage(message)
    }

    /**
     * Shows the message with the undo area visible only when askUndo is true; does nothing if the
     * snack bar view is missing.
     */
    fun showSnackBar(message: String?, askUndo: Boolean, listener: SnackBar.ResultListener?) {
        val snack = findViewById<SnackBar>(ViewIds.favSnackBar) ?: return
        snack.setMessage(message)
        snack.setUndoVisible(askUndo)
        snack.show(listener)
    }

    /**
     * The alarm time is now plus the given minutes and seconds. The snack bar then counts whole
     * seconds down; for (0, 5) it shows 5 at once and then 4, 3, 2, 1, 0 about a second apart.
     */
    fun startCallCountdown(minuteTime: Int, secondTime: Int) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, minuteTime)
        calendar.add(Calendar.SECOND, secondTime)


        scheduleCall(calendar)

        showSnackBar("In comming call: ", true, null)


        // Stops an earlier countdown task so a second tap does not leave two loops ticking the
        // same counter.
        handler?.removeCallbacks(countdownTask)
        countdown = (minuteTime * 60 * 1000) + (secondTime * 1000)
        initialCountdown = countdown
        // The ad button shows once the call is due.
        startTimer(countdown.toLong())
        countdownTask = Runnable {
            showUndoMessage(
                (countdown / 1000).toString()

            )
            // At zero the loop resets the counter and stops posting itself.
            if (countdown == 0) {
                countdown = initialCountdown //reset time for repeat
                handler!!.removeCallbacks(countdownTask)
            } else {
                countdown -= 1000
                handler!!.postDelayed(countdownTask, 1000)
            }
        }
        handler!!.post(countdownTask)
    }



    /**
     * Replaces any running timer with a new one that ticks every 50 ms, but does not start it.
     * Finishing clears callPending and shows the ad button.
     */
    private fun resetTimer(timeMillis:Long) {
        this.countdownTimer?.cancel()
        this.countdownTimer = object: CountDownTimer(timeMillis, 50) {
            override fun onFinish() {
                callPending = false

                adButton?.visibility = View.VISIBLE
            }

            override fun onTick(millisUntilFinished: Long) {
                timeRemaining = millisUntilFinished.toLong()
            }
        }
    }

    /**
     * callPending is set before starting so a pause and resume in between will restart the timer.
     */
    private fun startTimer(timeMillis:Long) {
        callPending = true
        this.timeRemaining = timeMillis
        this.resetTimer(timeMillis)
        this.countdownTimer?.start()
    }

}
