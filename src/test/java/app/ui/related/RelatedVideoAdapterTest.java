/*
 * Checks RelatedVideoAdapter's loading row and its paging. A null entry at the end of the list is
 * bound as a LoadingViewHolder. Wired to a real RecyclerView, the adapter asks its load-more
 * listener for more when scrolled to the end and stays quiet while loading. It also reports item
 * taps with their position.
 */
package app.ui.related;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.magic.callvideo.model.YoutubeResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RelatedVideoAdapterTest {
    /**
     * Builds count video items from JSON that holds only a title ("v0", "v1", ...) and an empty
     * medium thumbnail, which is enough for the adapter to bind a row.
     */
    private static ArrayList<YoutubeResponse.Item> videos(int count) {
        ArrayList<YoutubeResponse.Item> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new Gson().fromJson("{\"snippet\":{\"title\":\"v" + i + "\",\"thumbnails\":{\"medium\":{}}}}",
                    YoutubeResponse.Item.class));
        }
        return items;
    }

    @Test
    public void loadingRowShowsItsSpinnerFromTenEntries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        // Nine videos plus the null marker make ten entries, so the spinner shows. Eight plus the
        // marker make nine, and it stays GONE.
        for (int count : new int[]{9, 8}) {
            ArrayList<YoutubeResponse.Item> items = videos(count);
            items.add(null);
            RelatedVideoAdapter adapter = new RelatedVideoAdapter(activity, view, items, null);
            // The holder is created and bound directly at index count, the null marker, with no
            // layout pass.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(count));
            adapter.bindViewHolder(holder, count);
            assertEquals(count == 9 ? View.VISIBLE : View.GONE,
                    ((RelatedVideoAdapter.LoadingViewHolder) holder).getProgressBar().getVisibility());
        }
    }

    @Test
    public void loadsMoreOnceAtTheEndUntilLoadingEndsAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        // One-element arrays let the lambdas below store results that the test then reads.
        int[] clicked = {-1};
        int[] loads = {0};
        RelatedVideoAdapter adapter = new RelatedVideoAdapter(activity, view, videos(30), (position, id) -> clicked[0] = position);
        adapter.setLoadMoreListener(() -> loads[0]++);
        view.setAdapter(adapter);
        activity.setContentView(view);
        // Idling the main looper lets the attach and first layout run, so rows exist from the top
        // and the listener has not fired yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loads[0]);
        // Child 1 is the second row of the first layout, so a tap on it reports position 1.
        view.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);

        // Scrolling far past the end reaches the last row and triggers one load. The next small
        // scroll does not trigger another, because the adapter is still loading.
        view.scrollBy(0, 100000);
        assertEquals(1, loads[0]);
        view.scrollBy(0, -10);
        assertEquals(1, loads[0]);
        // Clearing the loading flag lets the next scroll at the end load again.
        adapter.setLoading(false);
        view.scrollBy(0, -10);
        assertEquals(2, loads[0]);
    }
}
