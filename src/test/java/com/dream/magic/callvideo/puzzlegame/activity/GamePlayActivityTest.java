/*
 * Drives the puzzle game end to end. A tile from LoadingGameActivity's grid opens
 * GamePlayActivity, and the board is solved through real touch events. The button pressed in the
 * resulting dialog decides what comes next, checked through the board's piece list, the unlock
 * count in PrefsStore and the grid's lock icons. A second path plays an image from a content URI.
 */
package com.dream.magic.callvideo.puzzlegame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.image.split.PrefsStore;

import com.dream.magic.callvideo.puzzlegame.view.PuzzleView;
import com.dream.magic.callvideo.puzzlegame.view.PuzzleViewTest;
import com.dream.magic.callvideo.youtubebabycall.R;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {

    /**
     * The PuzzleView is the first child of the lnViewGame layout.
     */
    static PuzzleView board(GamePlayActivity game) {
        return (PuzzleView) ((LinearLayout) game.findViewById(R.id.lnViewGame)).getChildAt(0);
    }

    /** Solves the board, then presses a button of the dialog that shows (bt_: win, tv_: exit) and checks a new puzzle is on the board. */
    static void solveAndPress(GamePlayActivity game, int button) {
        // The old list reference is kept so that a new puzzle can be told apart by identity, since
        // a fresh list replaces it.
        List<?> before = board(game).getListImage();
        PuzzleViewTest.solve(board(game));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing the button must dismiss the dialog.
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        // tv_back leaves the game, so no new board is expected after it.
        if (button != R.id.tv_back) {
            assertNotSame(before, board(game).getListImage());
            // Every loaded puzzle has nine pieces, a 3 by 3 split.
            assertEquals(9, board(game).getListImage().size());
        }
    }

    @Test
    public void solvingUnlocksNextImageInGridNextPlaysItAndRetryReplays() throws Exception {
        LoadingGameActivity loading = Robolectric.buildActivity(LoadingGameActivity.class).setup().get();
        RecyclerView grid = LoadingGameActivityTest.loadedGrid(loading);
        LoadingGameActivityTest.tile(grid, 0, R.id.itemImg).performClick();
        // The game starts from the intent the tile click produced, so it gets the same extras as a
        // real tap.
        GamePlayActivity game = Robolectric.buildActivity(GamePlayActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get();
        assertEquals(9, board(game).getListImage().size());
        // No action bar: the board, sized from the screen, shows whole.
        assertTrue(board(game).getHeight() >= board(game).getMViewHeight());

        solveAndPress(game, R.id.bt_next);
        // Winning the first image unlocks one more, and Next moves the board to image 1.
        assertEquals(1, new PrefsStore(game).getUnlockCount());
        assertEquals(1, board(game).getPositionImg());
        // Idling delivers the unlock to the loading activity, and laying the grid out again
        // rebinds its tiles. Tile 1 then loses its lock while tile 2 keeps it.
        shadowOf(Looper.getMainLooper()).idle();
        LoadingGameActivityTest.loadedGrid(loading);
        assertEquals(View.GONE, LoadingGameActivityTest.tile(grid, 1, R.id.im_lock).getVisibility());
        assertEquals(View.VISIBLE, LoadingGameActivityTest.tile(grid, 2, R.id.im_lock).getVisibility());

        solveAndPress(game, R.id.bt_retry);
        // Retry after a win still counts an unlock, raising it to 2, but keeps the board on image
        // 1.
        assertEquals(2, new PrefsStore(game).getUnlockCount());
        assertEquals(1, board(game).getPositionImg());
    }

    @Test
    public void galleryImagePuzzleShowsExitDialogThatRetriesAndGoesBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] image = context.getAssets().open("image/img2.jpg").readAllBytes();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves the bytes of img2.jpg for this URI. The URI is stored
        // under uriImage before launch, and commit writes synchronously, so the activity sees it
        // when it is created.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(image));
        context.getSharedPreferences("preferences", 0).edit().putString("uriImage", uri.toString()).commit();
        // With checkImage set, the game plays the image behind the stored URI, and its win dialog
        // is the exit one with tv_ buttons.
        GamePlayActivity game = Robolectric.buildActivity(GamePlayActivity.class, new Intent().putExtra("checkImage", true)).setup().get();

        // tv_retry loads a fresh board, and tv_back then finishes the activity. No unlock is
        // recorded for this image.
        solveAndPress(game, R.id.tv_retry);
        solveAndPress(game, R.id.tv_back);
        assertTrue(game.isFinishing());
        assertEquals(0, new PrefsStore(game).getUnlockCount());
    }
}
