/*
 * Checks that AutoFitGridLayoutManager sets its span count to the RecyclerView's width, less
 * horizontal padding, divided by the column width, and never below one.
 */
package com.dream.magic.callvideo.puzzlegame.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.ui.related.DualCallAdapter;

@RunWith(RobolectricTestRunner.class)
public class AutoFitGridLayoutManagerTest {
    /**
     * Lays out a 1000 px wide RecyclerView with 20 px of padding on each side, leaving 960 px. It
     * returns the span count the manager picked for the given column width.
     */
    private static int spansAt1000PxLess40Padding(int columnWidth) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView view = new RecyclerView(context);
        view.setPadding(20, 0, 20, 0);
        AutoFitGridLayoutManager manager = new AutoFitGridLayoutManager(context, columnWidth);
        view.setLayoutManager(manager);
        // An empty DualCallAdapter is attached because RecyclerView skips its layout pass without
        // an adapter.
        view.setAdapter(new DualCallAdapter(null, new ArrayList<>(), null));
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 500);
        return manager.getSpanCount();
    }

    @Test
    public void spanCountIsWidthOverColumnAtLeastOne() {
        // 960 / 300 = 3.2, truncated to 3. 960 / 2000 = 0, raised to 1.
        assertEquals(3, spansAt1000PxLess40Padding(300));
        assertEquals(1, spansAt1000PxLess40Padding(2000));
    }
}
