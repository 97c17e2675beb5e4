/*
 * Adds fixed spacing around each RecyclerView item by setting its offsets.
 */
package app.call;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Each item gets the horizontal spacing on both sides, so with 8 the outer edges get 8 and
        // neighbours are 16 apart; the top stays 0, so rows are separated by the bottom spacing
        // alone.
        outRect.right = outRect.left = this.horizontalSpacing;
        outRect.bottom = this.verticalSpacing;
        outRect.top = 0;
    }

    public SpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }
}
