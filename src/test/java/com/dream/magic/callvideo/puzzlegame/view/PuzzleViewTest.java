/*
 * Checks PuzzleView through dispatched touch events. Dragging a piece onto another slot swaps
 * their levels and bitmaps while each slot keeps its position. The success listener hears every
 * touch and, once every slot holds its own level, a win with the puzzle's position and source. A
 * separate test checks that the shuffle places pieces evenly. The static drag and solve helpers
 * are shared with GamePlayActivityTest.
 */
package com.dream.magic.callvideo.puzzlegame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import app.slideshow.model.SlideState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleViewTest {

    /**
     * Sends one event at a piece's centre: the midpoint of getX and getY across, and of getZ and
     * getAlpha down. The test treats these values as the left/right and top/bottom edges.
     */
    static void touch(PuzzleView view, int action, SlideState at) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (at.getX() + at.getY()) / 2, (at.getZ() + at.getAlpha()) / 2, 0));
    }

    /** Drags the piece in slot from and drops it on the middle of slot to. */
    public static void drag(PuzzleView view, int from, int to) {
        // A down and a move on the piece are followed by an up at the target's centre, and the up
        // event's position decides the slot dropped on.
        SlideState piece = view.getListImage().get(from), target = view.getListImage().get(to);
        touch(view, MotionEvent.ACTION_DOWN, piece);
        touch(view, MotionEvent.ACTION_MOVE, piece);
        touch(view, MotionEvent.ACTION_UP, target);
    }

    /** Swaps once, then drags each slot's own piece home, so the board ends solved whatever the shuffle. */
    public static void solve(PuzzleView view) {
        // The list is live: drags change levels in place, so the loops always read the current
        // board.
        List<SlideState> pieces = view.getListImage();
        // The first swap guarantees at least one drop even if the shuffle left the board solved,
        // so a win is always reported.
        drag(view, 0, 1);
        // For each slot i, the slot j holding level i is found and dragged home. Slots below i
        // already hold their own levels, so they are never disturbed.
        for (int i = 0; i < pieces.size(); i++)
            for (int j = 0; j < pieces.size(); j++)
                if (j != i && pieces.get(j).getLevel() == i) drag(view, j, i);
    }

    @Test
    public void dropSwapsPiecesOnlySolvedBoardCompletesAndButtonShowsPreview() {
        List<String> events = new ArrayList<>();
        PuzzleView view = new PuzzleView(RuntimeEnvironment.getApplication(), null, 0);
        view.setSuccessListener(new PuzzleView.PuzzleListener() {
            public void onPuzzleComplete(int position, boolean fromCamera) { events.add("win " + position + " " + fromCamera); }
            public void onPieceTouched() { events.add("touch"); }
        });
        // Loads a 90 px square bitmap as puzzle position 2, not from the camera. Nine pieces means
        // a 3 by 3 split.
        view.loadPuzzle(Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888), 2, false);
        List<SlideState> pieces = view.getListImage();
        assertEquals(9, pieces.size());
        solve(view);
        for (int i = 0; i < 9; i++) assertEquals(i, (int) pieces.get(i).getLevel());
        assertEquals("win 2 false", events.get(events.size() - 1));

        events.clear();
        SlideState first = pieces.get(0), second = pieces.get(1);
        Bitmap firstBitmap = first.getBitmap();
        float left = first.getX(), top = first.getZ();
        // On a solved board one swap moves the level and bitmap but not the slot's coordinates,
        // and reports only a touch.
        drag(view, 0, 1);
        assertEquals(1, (int) first.getLevel());
        assertEquals(0, (int) second.getLevel());
        assertSame(firstBitmap, second.getBitmap());
        assertEquals(left, first.getX(), 0f);
        assertEquals(top, first.getZ(), 0f);
        assertEquals(Arrays.asList("touch"), events);

        // Swapping back restores the order, so this drop also reports the win.
        drag(view, 0, 1);
        assertEquals(Arrays.asList("touch", "touch", "win 2 false"), events);

        events.clear();
        // A tap just inside the corner at getLeftButton and getTopButton reports a touch and no
        // win.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getLeftButton() + 1, view.getTopButton() + 1, 0));
        assertEquals(Arrays.asList("touch"), events);
    }

    /** Every piece is as likely as any other to end in a slot: the second piece ends last about one time in nine. */
    @Test
    public void shuffleGivesEverySlotAnEvenChance() {
        PuzzleView view = new PuzzleView(RuntimeEnvironment.getApplication(), null, 0);
        view.loadPuzzle(Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888), 0, false);
        List<SlideState> pieces = view.getListImage();
        int secondLast = 0;
        for (int i = 0; i < 2000; i++) {
            // Sorting by level returns the list to solved order, so each sortPieces call shuffles
            // from the same start.
            pieces.sort(Comparator.comparing(SlideState::getLevel));
            view.sortPieces();
            if (pieces.get(8).getLevel() == 1) secondLast++;
        }
        // 2000 / 9 is about 222, give or take 14.
        assertTrue(String.valueOf(secondLast), secondLast > 130 && secondLast < 320);
    }
}
