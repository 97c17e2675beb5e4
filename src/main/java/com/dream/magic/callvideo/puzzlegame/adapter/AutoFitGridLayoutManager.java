/*
 * Grid layout manager that derives its span count from how many fixed-width columns fit in the
 * space between the paddings. It starts with one span, computes the count on the first layout
 * pass, and then keeps it until the column width changes.
 */
package com.dream.magic.callvideo.puzzlegame.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean needsSpanRecalc = true;

    public AutoFitGridLayoutManager(Context context, int columnWidthPx) {
        super(context, 1);
        setColumnWidth(columnWidthPx);
    }

    private void setColumnWidth(int newColumnWidth) {
        // Zero, negative or unchanged widths are ignored; with no valid width, columnWidth stays 0
        // and the span count stays 1.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            needsSpanRecalc = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (needsSpanRecalc && columnWidth > 0) {
            int totalSpace, paddingConsumed, totalSpaceWidth;
            if (getOrientation() == VERTICAL) {
                totalSpace = getWidth() - getPaddingRight();
                paddingConsumed = getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop();
                paddingConsumed = getPaddingBottom();
            }
            totalSpaceWidth = totalSpace - paddingConsumed;
            // For example, a width of 1080 with 16px padding on each side and 300px columns gives
            // 1048/300, which is 3 spans; max keeps at least 1 span when less than one column
            // fits.
            int spanCount = Math.max(1, totalSpaceWidth / columnWidth);
            setSpanCount(spanCount);
            needsSpanRecalc = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
