/*
 * Shows a list of idol members read from a JSON asset and schedules a simulated incoming call when
 * one is picked. onCreateView first runs setupViews, which reads the call type from the arguments
 * and fills items before the adapter gets the list, and then runs initAds. Picking an item writes
 * its name, image and member to PrefsManager. startCountdown then sets an AlarmManager broadcast
 * to AlarmBroadcast, which reads those values back. It also runs a per-second countdown on the
 * shared handler, which onDestroyView cancels.
 */
package app.call.home

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.related.MinuteCallAdapter
import com.dream.magic.callvideo.model.ItemListener
import com.dream.magic.callvideo.model.ItemMinute
import com.dream.magic.callvideo.service.AlarmBroadcast
import com.dream.magic.callvideo.ui.activity.SettingActivity
import app.call.AppConstants
import app.call.CallSource
import app.call.PrefsManager
import com.dream.magic.callvideo.youtubebabycall.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.HashMap

class HomeFragment : Fragment(), ItemListener, View.OnClickListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MinuteCallAdapter
    /**
     * Filled by loadIdolMembers before the adapter is built; onItemSelected reads it by the
     * position the adapter reports.
     */
    private var items: ArrayList<ItemMinute>? = null
    private var alarmManager: AlarmManager? = null
    private var countdownRunnable: Runnable? = null
    private var handler: Handler? = null
    private var countdownText: TextView? = null
    private lateinit var interstitialAd: InterstitialAd
    private var callType: CallSource? = null
    private var cachedViews: HashMap<Any, Any>? = null

    /**
     * Both hold milliseconds once startCountdown runs; countdownDuration keeps the starting value
     * that the runnable restores at zero.
     */
    private var countdownDuration: Int = 60;
    private var remainingMillis: Int = 60;

    /**
     * Needs the fragment attached, because activity!! throws otherwise; the items list and handler
     * must exist before loadIdolMembers and startCountdown use them.
     */
    private fun setupViews(view: View) {

        items = ArrayList()
        handler = Handler()
        alarmManager = activity!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        var imageViewSetting: ImageView = view.findViewById(R.id.imageViewSetting)
        recyclerView = view.findViewById<RecyclerView>(R.id.rv_videos)
        countdownText = view.findViewById<TextView>(R.id.tv_coutdown)
        // A missing argument gives null, which takes the else branch below (list layout, contact
        // title) while loadIdolMembers reads the video asset.
        callType = arguments?.getSerializable("call_type") as CallSource?
        loadIdolMembers(callType)

        // Video calls use a two-column grid; INVISIBLE hides the settings icon but keeps its
        // layout space.
        if (callType == CallSource.VIDEO_CALL) {
            recyclerView.layoutManager = GridLayoutManager(activity, 2)
            updateTitleVisibility(false, view)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            updateTitleVisibility(true, view)
        }

        recyclerView.isNestedScrollingEnabled = true
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.setHasFixedSize(true)

        adapter = MinuteCallAdapter(activity!!, items!!, this)
        recyclerView.adapter = adapter

        imageViewSetting.setOnClickListener(this);
    }

    private fun updateTitleVisibility(isShow: Boolean, view: View) {
        if (isShow) {
            val imageViewSetting: ImageView = view.findViewById(R.id.imageViewSetting)
            imageViewSetting.visibility = View.VISIBLE
            val textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
            textViewTitle.text = getString(R.string.title_contact)
        } else {
            val imageViewSetting: ImageView = view.findViewById(R.id.imageViewSetting)
            imageViewSetting.visibility = View.INVISIBLE
            val textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
            textViewTitle.text = getString(R.string.title_video_call)
        }
    }

    private fun setCallType(type: CallSource) {
        this.callType = type
        // Kept in the arguments too, so a fragment that the system recreates shows the same list.
        arguments = Bundle().apply { putSerializable("call_type", type) }
    }

    @SuppressLint("CutPasteId")
    private fun loadIdolMembers(type: CallSource?) {
        // Read once here and copied into every item, so later changes to the setting reach only
        // items loaded afterwards.
        val timeSetting = PrefsManager.companion.obtain(activity!!).timeSetting
        val jsonObj: JSONObject
        try {

            // Only CONTACT selects bts_group.json; any other value, null included, selects
            // bts_group_video.json.
            if (type == CallSource.CONTACT) {
                jsonObj = JSONObject(readAssetText(context!!, "bts_group.json"))
            } else {
                jsonObj = JSONObject(readAssetText(context!!, "bts_group_video.json"))
            }

            // Each entry needs member_image, member_name and member strings; a missing key throws
            // JSONException, leaving only the entries added before it.
            val moduleArray = jsonObj.getJSONArray("idol")

            for (i in 0 until moduleArray.length()) {
                val jsonObject = moduleArray.getJSONObject(i)
                val image = jsonObject.getString("member_image")
                val name = jsonObject.getString("member_name")
                val member = jsonObject.getString("member")
                // The image path is prefixed, so "a.png" becomes "image/a.png"; minute is 0 for
                // every item, so the countdown length comes only from timeSetting.
                items!!.add(
                    ItemMinute(
                        "image/${image}",
                        name,
                        member,
                        0,
                        timeSetting,
                        type
                    )
                )
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun loadInterstitialAd() {
        // A new load is requested only when both isLoading() and isLoaded() return false.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            val adRequest = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
            interstitialAd.loadAd(adRequest)
        }
    }

    /**
     * Reads name, image and member from PrefsManager at scheduling time, so onItemSelected must
     * store them first.
     */
    private fun scheduleAlarm(calendar: Calendar) {
        val intent = Intent(activity, AlarmBroadcast::class.java)
        intent.putExtra(AppConstants.companion.nameCallKey, PrefsManager.companion.obtain(activity).name)
        intent.putExtra(AppConstants.companion.imageKey, PrefsManager.companion.obtain(activity).image)
        intent.putExtra(AppConstants.companion.memberKey, PrefsManager.companion.obtain(activity).member)
        // The flag is true only for CONTACT; null and VIDEO_CALL both send false.
        if (callType == CallSource.CONTACT) intent.putExtra(AppConstants.companion.isContactKey, true)
        else intent.putExtra(AppConstants.companion.isContactKey, false)


        // A fixed request code with FLAG_CANCEL_CURRENT means each new schedule cancels the
        // previous pending broadcast, so only the latest alarm stays set; extras don't affect the
        // match.
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            activity,
            99,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )

        // RTC_WAKEUP uses wall-clock time and wakes the device; from API 19 on, set() lets the
        // system deliver the alarm late.
        alarmManager!!.set(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            pendingIntent
        )
    }

    /**
     * Runs on every onCreateView, creating a new InterstitialAd; interstitialAd is assigned here
     * before loadInterstitialAd reads it.
     */
    fun initAds() {
        MobileAds.initialize(
            activity,
            "ca-app-pub-0000000000000000~0000000000"
        )
        interstitialAd = InterstitialAd(activity)
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000")

        interstitialAd.setAdListener(object : AdListener() {

            override fun onAdLoaded() {

            }

            override fun onAdFailedToLoad(errorCode: Int) {

            }

            // The onAdClosed callback tries loading again through the same checks.
            override fun onAdClosed() {
                loadInterstitialAd()
            }
        })

        loadInterstitialAd()
    }

    /**
     * Opens the asset through the fragment's activity, so the fragment must be attached; the whole
     * stream is sized by available() and decoded as UTF-8, and it returns null on IOException.
     */
    fun readAssetText(context: Context, nameFile: String): String? {
        val json: String
        try {
            val stream: InputStream = activity!!.assets.open(nameFile)
            val size = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer)
            stream.close()
            json = String(buffer, charset("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    /**
     * A member function, so callers need an existing HomeFragment; the new fragment gets its type
     * through its arguments.
     */
    fun newInstance(type: CallSource): HomeFragment {
        val fragment = HomeFragment()
        fragment.setCallType(type)
        return fragment
    }


    /**
     * Only hour, minute and second are taken from the given calendar and applied to today. For
     * example, at 23:59:50 a 30 s countdown asks for 00:00:20, which today is past, so the alarm
     * moves to tomorrow 00:00:20.
     */
    fun scheduleAlarmForTime(calendar: Calendar) {
        val now = Calendar.getInstance()

        val adjustedCalendar = now.clone() as Calendar
        adjustedCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
        adjustedCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
        adjustedCalendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND))
        // Milliseconds are cleared, so a zero-length countdown lands just before now and is pushed
        // to the same clock time tomorrow.
        adjustedCalendar.set(Calendar.MILLISECOND, 0)

        // Nếu thời gian đã nhập đã qua, thì đặt vào ngày tiếp theo
        if (adjustedCalendar <= now) {
            adjustedCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        scheduleAlarm(adjustedCalendar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setupViews must run before initAds and before returning, since it binds the views and
        // fills the list.
        val view = inflater.inflate(R.layout.fragment_call, container, false)
        setupViews(view)
        initAds()
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown shows on this view, so it ends with it.
        handler?.removeCallbacks(countdownRunnable)
        clearCachedViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * With minute 1 and second 30, the alarm is set 90 s ahead and the display counts from 90 down
     * to 0.
     */
    fun startCountdown(minute: Int, second: Int) {
        val calendar = Calendar.getInstance()

        calendar.add(Calendar.MINUTE, minute)
        calendar.add(Calendar.SECOND, second)

        scheduleAlarmForTime(calendar)

        // The old runnable is removed before the field is replaced; removing it afterwards would
        // leave the previous countdown reposting itself.
        handler?.removeCallbacks(countdownRunnable)

       // Counted in milliseconds: 1 minute 30 seconds gives 90000, shown as 90.
       remainingMillis = minute * 60 * 1000 + second * 1000
        countdownDuration = remainingMillis


        // Each tick shows the value. At zero, when the call rings, it resets to countdownDuration
        // and stops posting; otherwise it subtracts 1000 and reposts after one second.
        countdownRunnable = Runnable {
            // Shows whole seconds; 90000 shows "90", and the last tick shows "0".
            countdownText!!.text = (remainingMillis / 1000).toString()

            if (remainingMillis == 0) {
                // Sau đó, đặt lại bộ đếm
                // Đếm ngược kết thúc
                remainingMillis = countdownDuration // Đặt lại bộ đếm thời gian
                // Dừng đếm ngược khi kết thúc
                handler!!.removeCallbacks(countdownRunnable!!)
            } else {
                remainingMillis -= 1000
                // Tiếp tục đếm ngược
                handler!!.postDelayed(countdownRunnable!!, 1000)
            }

        }
        // The first tick runs at once, so 90000 gives 91 ticks over 90 seconds.
        handler!!.post(countdownRunnable!!)

    }

    /**
     * The selection is stored in PrefsManager before startCountdown so that scheduleAlarm sends
     * it; with timeSetting 15, the call is scheduled 15 seconds out.
     */
    override fun onItemSelected(position: Int, type: Int, holder: RecyclerView.ViewHolder) {
        val video = items?.get(position)

        PrefsManager.companion.obtain(activity).name = video?.title!!
        PrefsManager.companion.obtain(activity).image = video?.image!!
        PrefsManager.companion.obtain(activity).member = video?.member!!


        startCountdown(video?.minute!!, PrefsManager.companion.obtain(activity).timeSetting)
    }



    /**
     * Only the settings icon is handled; other views do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageViewSetting -> {
                startActivity(Intent(activity, SettingActivity::class.java))
            }
        }
    }

    fun clearCachedViews() {
        // Xóa các view được cache (nếu có)
        cachedViews?.clear()
    }
}
