/*
 * Checks LoadingGameActivity. It loads the bundled puzzle images behind a progress bar, then shows
 * a grid of four tiles where only the first is unlocked. Tapping a locked tile shows a toast, and
 * tapping an unlocked one starts GamePlayActivity with the image's asset path and position.
 * GamePlayActivityTest reuses its static helpers.
 */
package com.dream.magic.callvideo.puzzlegame.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingGameActivityTest {

    /** Waits for the images to load, then lays the grid out tall enough to bind all four. */
    static RecyclerView loadedGrid(LoadingGameActivity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.grid);
        // Polls up to 100 times at 50 ms, about 5 s, until the grid turns visible, which marks the
        // end of loading. A grid still hidden after that is measured anyway, and later assertions
        // fail.
        for (int i = 0; i < 100 && grid.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // RecyclerView binds only the rows that fit, so an exact 320 by 2000 layout makes room for
        // all four tiles. Calling this again after data changes rebinds them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 2000);
        return grid;
    }

    /**
     * Throws NullPointerException if no holder is bound at that position, so loadedGrid must lay
     * the grid out first.
     */
    static View tile(RecyclerView grid, int position, int id) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void loadsImagesWithLocksAndOpensOnlyUnlockedOnes() throws Exception {
        LoadingGameActivity activity = Robolectric.buildActivity(LoadingGameActivity.class).setup().get();
        RecyclerView grid = loadedGrid(activity);
        // Progress ends at 100, and the label keeps "100 %" even though it is hidden.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress());
        assertEquals("100 %", ((TextView) activity.findViewById(R.id.tv_loading)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_loading).getVisibility());
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, tile(grid, 0, R.id.im_lock).getVisibility());
        for (int i = 1; i < 4; i++) assertEquals(View.VISIBLE, tile(grid, i, R.id.im_lock).getVisibility());

        // A locked tile only shows the not_unlock_image toast and starts no activity.
        tile(grid, 2, R.id.itemImg).performClick();
        assertEquals(activity.getString(R.string.not_unlock_image), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        tile(grid, 0, R.id.itemImg).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), started.getComponent().getClassName());
        // The extras carry the asset path and the tile index, the index under the key "postion".
        assertEquals("image/img1.jpg", started.getStringExtra("res"));
        assertEquals(0, started.getIntExtra("postion", -1));
    }
}
