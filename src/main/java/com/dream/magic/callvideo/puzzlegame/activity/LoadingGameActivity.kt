/*
 * Shows a percentage and progress bar while ImageLoadTask gathers the puzzle images, then reveals
 * them in a RecyclerView grid. onCreate hides the grid, starts the task and binds a PuzzleAdapter
 * over imageList and PrefsStore. onImagesLoaded appends the results to that list, sets up Glide
 * and refreshes the adapter. A tile selection opens GamePlayActivity with the tile's position and
 * asset path. A receiver registered in onResume refreshes the grid whenever GamePlayActivity
 * broadcasts the home update action with updateItem set.
 */
package com.dream.magic.callvideo.puzzlegame.activity

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.base2.BaseActivity
import app.slideshow.callback.TileCallback
import app.slideshow.loader.ImageLoadListener
import app.slideshow.loader.ImageLoadTask
import app.slideshow.model.ImageEntry
import app.image.split.PrefsStore
import app.image.split.Sounds
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.dream.magic.callvideo.puzzlegame.adapter.AutoFitGridLayoutManager
import com.dream.magic.callvideo.puzzlegame.adapter.PuzzleAdapter
import com.dream.magic.callvideo.youtubebabycall.R

class LoadingGameActivity : BaseActivity(), TileCallback {

    lateinit var gridView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var loadingText: TextView
    lateinit var nameText: TextView

    private lateinit var gameSession: PrefsStore
    private lateinit var imageAdapter: PuzzleAdapter

    /**
     * The adapter is given this same list, so onImagesLoaded only appends to it and calls
     * notifyDataSetChanged. The list itself is never swapped.
     */
    private val imageList = ArrayList<ImageEntry>()
    /**
     * Ignores broadcasts whose extras are missing or whose updateItem is false. Only a win in
     * GamePlayActivity sends one with it set to true.
     */
    private var updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null && bundle.getBoolean("updateItem")) {
                refreshGrid()
            }
        }
    }

    // Sizes the image cache and pool from the currently available memory
    fun configureGlide() {
        val glideBuilder = GlideBuilder()
        // Example: with 2,000,000,000 bytes available, the memory cache gets 8%, which is
        // 160,000,000 bytes. The bitmap pool below gets a tenth of that, 16,000,000.
        glideBuilder.setMemoryCache(LruResourceCache(getAvailableMemoryPercent(8).toLong()))
        glideBuilder.setDiskCache(InternalCacheDiskCacheFactory(this, 300))
        glideBuilder.setBitmapPool(LruBitmapPool((getAvailableMemoryPercent(8) / 10).toLong()))
        // Glide.init only has effect before Glide's first use. Here it runs when loading finishes,
        // before refreshGrid draws the tiles.
        Glide.init(this, glideBuilder)
    }

    fun loadImages() {
        val imageLoadTask = ImageLoadTask(this, object : ImageLoadListener {
            override fun onProgress(progress: Int) {
                loadingText.text = "$progress %"
                progressBar.progress = progress
            }

            // Swaps the loading views for the grid, then adds the loaded entries to the list the
            // adapter already holds.
            override fun onImagesLoaded(listImage: ArrayList<ImageEntry>) {
                loadingText.visibility = View.GONE
                progressBar.visibility = View.GONE
                gridView.visibility = View.VISIBLE
                nameText.visibility = View.GONE
                imageList.addAll(listImage)
                Log.d("chay chua", listImage.size.toString())
                configureGlide()
                refreshGrid()
            }

            override fun onLoadStart() {
                loadingText.text = "0" + "%"
                progressBar.progress = 0
            }
        })
        imageLoadTask.execute("hello")
    }

    /**
     * Takes percent of ActivityManager's availMem in bytes. The product is worked out as a Double
     * and truncated to Int. For example, 8 with 1,000,000,000 available gives 80,000,000.
     */
    fun getAvailableMemoryPercent(percent: Int): Int {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        return (percent * memoryInfo.availMem.toDouble() / 100).toInt()
    }

    /**
     * Puts the same "postion" and "res" keys that GamePlayActivity.onCreate reads. "checkImage" is
     * not set, so that screen loads the chosen asset.
     */
    override fun onTileSelected(position: Int, res: String) {
        playSound(Sounds.shared.getClickSound())
        Log.d("MainActivity", " ............  $position")
        val intent = Intent(this, GamePlayActivity::class.java)
        intent.putExtra("postion", position)
        intent.putExtra("res", res)
        startActivity(intent)

    }

    /**
     * Shows a not-unlocked message instead of opening the game.
     */
    override fun onReset() {
        showToastRes(R.string.not_unlock_image)
    }

    /**
     * Rebinds every row, so tiles redraw with the current data after loading or after a win
     * broadcast.
     */
    fun refreshGrid() {
        imageAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_loading_game)
        gameSession = PrefsStore(this)
        gridView = findViewById(R.id.grid)
        progressBar = findViewById(R.id.progressBar1)
        loadingText = findViewById(R.id.tv_loading)
        loadingText.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        gridView.visibility = View.GONE
        nameText = findViewById(R.id.tv_nameload)
        nameText.visibility = View.VISIBLE

        loadImages()
        imageAdapter = PuzzleAdapter(this, imageList, this, gameSession)
        gridView.adapter = imageAdapter
        gridView.layoutManager = AutoFitGridLayoutManager(this, 200)
        gridView.adapter = imageAdapter

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered only here. The receiver is registered in onResume, so registration and
        // removal do not pair up one to one.
        unregisterReceiver(updateReceiver)

    }

    override fun onResume() {
        super.onResume()
        // The filter uses the same action string GamePlayActivity sends, taken from
        // Sounds.shared.getHomeUpdateAction().
        registerReceiver(updateReceiver, IntentFilter(Sounds.shared.getHomeUpdateAction()))
    }


}
