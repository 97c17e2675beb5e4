/*
 * Plays a channel's videos in a YouTube player view and lists them below in a RecyclerView that
 * loads more pages on demand. The channel id comes from an intent extra. VideoPresenter loads each
 * page and answers through onYoutubeLoaded or onError. items is handed to RelatedVideoAdapter, and
 * each change to it is followed by a matching notify call. A null entry stands for the loading row
 * that onLoadMore appends. pageToken tells a first-page reply (empty) from a later one.
 */
package com.dream.magic.callvideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dream.magic.callvideo.model.ItemVideoResponse
import com.dream.magic.callvideo.model.YoutubeResponse
import com.dream.magic.callvideo.youtubebabycall.R
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import app.ui.base2.BaseYoutubeActivity
import app.ui.related.OnLoadMoreListener
import app.ui.related.RelatedVideoAdapter
import app.video.presenter.VideoLoadListener
import app.video.presenter.VideoPresenter
import app.call.ApiKeys

class YoutubePlayerActivity : BaseYoutubeActivity<VideoPresenter>(),
    VideoLoadListener,
    RelatedVideoAdapter.OnItemClickListener, YouTubePlayer.OnInitializedListener {

    /**
     * Matched in onActivityResult to retry player initialization after the recovery dialog.
     */
    private val RECOVERY_DIALOG_REQUEST = 1
    var items: ArrayList<YoutubeResponse.Item?>? = null
        private set
    private lateinit var relatedList: RecyclerView
    private lateinit var progressBar: ProgressBar
    lateinit var adapter: RelatedVideoAdapter
        private set
    private lateinit var youTubePlayerView: YouTubePlayerView
    private var youTubePlayer: YouTubePlayer? = null
    private var channelId: String? = null
    /**
     * Empty means the next reply is a first page.
     */
    private var pageToken: String = ""

    /**
     * onCreate dereferences server with !!, so this has to have run before that.
     */
    override fun setupViews() {
        server = VideoPresenter()
        server?.attachView(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With loadMore false the token is cleared, so the first page is requested again.
     */
    fun loadVideos(loadMore: Boolean) {
        if (!loadMore) this.pageToken = ""
        // Throws when the activity was started without the channel extra.
        server!!.loadYoutube(this.channelId!!, this.pageToken)
    }

    private fun initRelatedList() {
        items = ArrayList()
        relatedList = findViewById(R.id.rc_related_video)
        progressBar = findViewById(R.id.progress_bar)
        val manager = LinearLayoutManager(this)
        relatedList.layoutManager = manager
        relatedList.setNestedScrollingEnabled(false)
        relatedList.setItemAnimator(DefaultItemAnimator())
        relatedList.setHasFixedSize(true)
        adapter = RelatedVideoAdapter(this, relatedList, items!!, this)
        relatedList.adapter = adapter
    }

    /**
     * initRelatedList has to come before loadVideos and the load-more listener, because both use
     * the lateinit adapter and items.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_player)
        channelId = intent.getStringExtra(ApiKeys.companion.getTypeRequestChannelKey())
        server!!.attachView(this)
        youTubePlayerView = findViewById(R.id.youtube_player_view)
        youTubePlayerView.initialize(ApiKeys.companion.getYoutubeApiKey(), this)
        initRelatedList()
        showLoading()
        loadVideos(false)
        adapter.setLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // This null row is removed again in onYoutubeLoaded or onError.
                items!!.add(null)
                adapter.notifyItemInserted(items!!.size - 1)
                loadVideos(true)
            }
        })
    }

    private fun findPlayerView(): YouTubePlayer.Provider {
        return findViewById<YouTubePlayerView>(R.id.youtube_player_view)
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        // Kept so that playVideo can cue videos. Until this runs, playVideo only shows a toast.
        this.youTubePlayer = player
        player!!.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
    }

    override fun onItemClick(position: Int, viewId: Int) {
        playVideo(position)
    }

    /**
     * index has to point at a real video, because the null loading row would throw at item!!.
     */
    fun playVideo(index: Int) {
        val item = items!!.get(index)
        if (youTubePlayer != null) {
            youTubePlayer!!.cueVideo(item!!.id!!.videoId, 0)
            youTubePlayer!!.play()
        } else {
            Toast.makeText(
                this@YoutubePlayerActivity,
                "An error occurred while initializing the Youtube player",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
        // A recoverable error shows the platform's dialog, whose result comes back to
        // onActivityResult with RECOVERY_DIALOG_REQUEST.
        if (result!!.isUserRecoverableError) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show()
        } else {
            Toast.makeText(
                this@YoutubePlayerActivity,
                "An error occurred while initializing the Youtube player",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onError(code: Int) {
        // A failed load-more drops its loading row and may be asked for again at the end.
        if (items!!.isNotEmpty() && items!!.last() == null) {
            items!!.removeAt(items!!.size - 1)
            adapter.notifyItemRemoved(items!!.size)
            adapter.setLoading(false)
        }
        showContent()
    }

    override fun onYoutubeLoaded(relatedVideos: YoutubeResponse) {
        // A non-empty token means this reply answers a load-more, so the last entry is the null
        // row. With 20 videos plus that row, index 20 is removed and notified.
        if (pageToken.isNotEmpty()) {
            items!!.removeAt(items!!.size - 1)
            adapter.notifyItemRemoved(items!!.size)
        } else {
            // A first-page reply replaces the whole list.
            items!!.clear()
            adapter.notifyDataSetChanged()
        }
        for (item in relatedVideos.items) {
            this.items!!.add(item)
            // Told at once, so the list never lays out rows that it has not been told of.
            adapter.notifyItemInserted(items!!.size - 1)
        }
        // Only a first load starts the first video; a load-more leaves the playing one alone.
        if (pageToken.isEmpty() && this.items!!.size > 0) {
            playVideo(0)
        }
        // The next load-more asks for the page the reply names; with none, nothing more is asked.
        pageToken = relatedVideos.nextPageToken ?: ""
        adapter.setLoading(pageToken.isEmpty())
        showContent()
    }

    /**
     * Intentionally empty, because this screen only handles page loads.
     */
    override fun onItemVideoLoaded(response: ItemVideoResponse) {

    }

    fun showContent() {
        relatedList.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    fun showLoading() {
        relatedList.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, and the result code, are ignored.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            findPlayerView().initialize(ApiKeys.companion.getYoutubeApiKey(), this)
        }
    }

    override fun onDestroy() {
        // Both detach calls run before super.onDestroy, so the presenter stops reporting to this
        // activity.
        server!!.detach()
        server!!.detachView()
        super.onDestroy()
    }

}
