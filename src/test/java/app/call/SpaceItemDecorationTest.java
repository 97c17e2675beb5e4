/*
 * Lays out three 40-pixel rows in a 200 by 400 RecyclerView that uses SpaceItemDecoration(8, 12),
 * then checks each row's decoration and position.
 */
package app.call;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpaceItemDecorationTest {
    @Test
    public void sameSideOffsetsForEveryItemAndAGapBelowOnly() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager manager = new LinearLayoutManager(list.getContext());
        // LinearLayoutManager is vertical by default, so the rows stack from top to bottom.
        list.setLayoutManager(manager);
        list.addItemDecoration(new SpaceItemDecoration(8, 12));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out by hand makes the manager create and place the children without
        // a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);

        // All three rows fit, since 3 times 52 is 156, below the 400 height, so none is left out.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View item = list.getChildAt(i);
            assertEquals(8, manager.getLeftDecorationWidth(item));
            assertEquals(8, manager.getRightDecorationWidth(item));
            assertEquals(0, manager.getTopDecorationHeight(item));
            assertEquals(12, manager.getBottomDecorationHeight(item));
            // Each row is 40 high plus a 12 gap below and none above, so the tops are 0, 52 and
            // 104.
            assertEquals(i * 52, item.getTop());
        }
    }
}
