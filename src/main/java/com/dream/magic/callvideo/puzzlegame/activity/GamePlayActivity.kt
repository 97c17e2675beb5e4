/*
 * Runs one puzzle round. onCreate builds a PuzzleView from the intent's "res" asset path and
 * "postion" index, or from null, 0 and true when "checkImage" is set. It listens to the view,
 * places it in lnViewGame and loads a banner ad. The view reports back through onPieceTouched and
 * onPuzzleComplete. A win may raise unlockCount in PrefsStore, broadcasts the home update action
 * and shows a Retry/Next dialog. A failure shows a Back/Retry dialog. Each rebuild empties
 * lnViewGame and adds the same PuzzleView instance back after loadPuzzle, so onCreate must set
 * puzzleView and gameSession before any callback can arrive.
 */
package com.dream.magic.callvideo.puzzlegame.activity

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.ui.base.ViewIds
import app.ui.base2.BaseActivity
import app.slideshow.loader.ImageSources
import app.image.split.ImageSplitter
import app.image.split.PrefsStore
import app.image.split.Sounds
import com.dream.magic.callvideo.puzzlegame.view.PuzzleView
import com.dream.magic.callvideo.youtubebabycall.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class GamePlayActivity : BaseActivity(), PuzzleView.PuzzleListener {

    /**
     * The one PuzzleView used for every round. It is taken out of lnViewGame and added back after
     * each loadPuzzle, never replaced.
     */
    lateinit var puzzleView: PuzzleView

    /**
     * Holds unlockCount. onPuzzleComplete raises it and the Next button reads it as the upper
     * limit.
     */
    lateinit var gameSession: PrefsStore

    /**
     * Restarts with the same arguments onCreate uses when "checkImage" is set: a null bitmap,
     * position 0 and a true flag. It does not reload the picture that was just played. Only the
     * exit dialog's Retry calls it.
     */
    private fun resetPuzzle() {
        stopSound()
        playSound(Sounds.shared.getClickSound())
        // Clearing first matters because puzzleView is still a child of this layout. Android's
        // addView throws if the view already has a parent.
        findViewById<LinearLayout>(ViewIds.lnViewGame).removeAllViews()
        puzzleView.loadPuzzle(null, 0, true)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        puzzleView.layoutParams = layoutParams
        findViewById<LinearLayout>(ViewIds.lnViewGame).addView(puzzleView)
    }

    /**
     * Called only after a win. position is the solved picture's index into
     * ImageSources.shared.imagePaths. Touching outside the dialog does not close it, so the player
     * must press Retry or Next.
     */
    fun showWinDialog(position: Int?) {
        val dialogBuilder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_builder, null)
        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(false)
        val retryButton = view.findViewById<Button>(R.id.bt_retry)
        retryButton.setOnClickListener {
            stopSound()
            playSound(Sounds.shared.getClickSound())
            val imageSplitter = ImageSplitter()
            // Retry replays the picture just solved, at its position. position is nullable; the
            // non-null assertion throws if the dialog was shown with null.
            val src = imageSplitter.loadAssetBitmap(this, ImageSources.shared.imagePaths[position!!])
            findViewById<LinearLayout>(ViewIds.lnViewGame).removeAllViews()
            puzzleView.loadPuzzle(src, position, false)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            puzzleView.layoutParams = layoutParams
            findViewById<LinearLayout>(ViewIds.lnViewGame).addView(puzzleView)
            dialog.dismiss()

        }

        val nextButton = view.findViewById<Button>(R.id.bt_next)
        nextButton.setOnClickListener {
            stopSound()
            playSound(Sounds.shared.getClickSound())
            val imageSplitter = ImageSplitter()
            // Next loads the picture after the one just solved, now unlocked; the last picture has
            // none after it and is loaded again.
            val next = minOf(position!! + 1, gameSession.unlockCount)
            // Example with 10 paths: solving index 4 after unlockCount reached 5 gives next =
            // min(5, 5) = 5. Solving index 9 leaves unlockCount at 9, so next = min(10, 9) = 9.
            val src = imageSplitter.loadAssetBitmap(this, ImageSources.shared.imagePaths[next])
            findViewById<LinearLayout>(ViewIds.lnViewGame).removeAllViews()
            puzzleView.loadPuzzle(src, next, false)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            puzzleView.layoutParams = layoutParams
            findViewById<LinearLayout>(ViewIds.lnViewGame).addView(puzzleView)
            dialog.dismiss()

        }
        dialog.show()
    }

    /**
     * Called when the puzzle reports failure. Back clears the board and finishes the activity.
     * Retry rebuilds through resetPuzzle and keeps the player here.
     */
    fun showExitDialog() {

        val dialogBuilder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_from_camera, null)
        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(false)
        val backButton = view.findViewById<Button>(R.id.tv_back)
        backButton.setOnClickListener {
            stopSound()
            playSound(Sounds.shared.getClickSound())
            findViewById<LinearLayout>(ViewIds.lnViewGame).removeAllViews()
            dialog.dismiss()
            finish()
        }
        val retryButton = view.findViewById<Button>(R.id.tv_retry)
        retryButton.setOnClickListener {
            resetPuzzle()
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * The victory sound plays on both outcomes, because isFailed is checked only after it. On
     * success the broadcast carries updateItem=true, which makes LoadingGameActivity's receiver
     * refresh its grid.
     */
    override fun onPuzzleComplete(position: Int, isFailed: Boolean) {
        playSound(Sounds.shared.getVictorySound())
        if (!isFailed) {
            // Unlock the next image when it lies beyond the current unlock count
            val  nextPosition = position+1
            // Example with 10 images and unlockCount 3: solving index 3 gives nextPosition 4 > 3
            // and < 10, so unlockCount becomes 4. Solving index 9 gives 10, which is not < 10, so
            // nothing changes.
            if (nextPosition > gameSession.unlockCount && nextPosition < ImageSources.shared.imagePaths.size) {
                gameSession.unlockCount = nextPosition
            }
            showWinDialog(position)
            val intent = Intent()
            intent.putExtra("updateItem", true)
            intent.action = Sounds.shared.getHomeUpdateAction()
            sendBroadcast(intent)
        } else {
            showExitDialog()
        }
    }

    override fun onPieceTouched() {
        playSound(Sounds.shared.getClickSound())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView; Android throws if the content is
        // already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_game_play)
        val intent = intent
        gameSession = PrefsStore(this)
        puzzleView = PuzzleView(this, null, 0)
        puzzleView.setSuccessListener(this)
        if (intent != null) {
            // A missing "checkImage" defaults to false, so the usual launch must supply "res";
            // res!! throws if it is absent. The "postion" key must match the spelling
            // LoadingGameActivity uses when it starts this screen.
            if (!intent.getBooleanExtra("checkImage", false)) {
                val res = intent.getStringExtra("res")
                val position = intent.getIntExtra("postion", 0)
                val imageSplitter = ImageSplitter()
                val src = imageSplitter.loadAssetBitmap(this, res!!)
                puzzleView.loadPuzzle(src, position, false)
            } else {
                puzzleView.loadPuzzle(null, 0, true)
            }
        }
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        puzzleView.layoutParams = layoutParams
        findViewById<LinearLayout>(ViewIds.lnViewGame).addView(puzzleView)
        // Banner ad; it loads with a default request on every creation.
        val mAdView = findViewById<AdView>(R.id.adview)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }
}
