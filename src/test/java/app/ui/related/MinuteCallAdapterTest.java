/*
 * Checks how MinuteCallAdapter chooses and binds rows for ItemMinute items. The item's CallSource
 * decides between a contact row and a video row, and clicking a row reports its position with a
 * code for its kind. Rebinding a contact row to an item with no image must clear the picture the
 * row showed before.
 */
package app.ui.related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.call.CallSource;

import com.dream.magic.callvideo.model.ItemMinute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MinuteCallAdapterTest {
    /** CONTACT items get a named contact row reporting code 1; others (and no source) a video row reporting 2. */
    @Test
    public void contactAndVideoRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ItemMinute> items = new ArrayList<>(Arrays.asList(
                new ItemMinute("image/alpha.png", "Alpha", "ALPHA", 0, 1, CallSource.CONTACT),
                new ItemMinute("image/bravo.png", "Bravo", "BRAVO", 0, 1, CallSource.VIDEO_CALL),
                new ItemMinute("image/delta.png", "Delta", "DELTA", 0, 1, null)));
        List<String> taps = new ArrayList<>();
        // Each tap is recorded as "position:code", so a single list comparison checks both the
        // order of taps and the codes.
        MinuteCallAdapter adapter = new MinuteCallAdapter(activity, items, (position, code, holder) -> taps.add(position + ":" + code));
        RecyclerView.ViewHolder[] rows = new RecyclerView.ViewHolder[3];
        for (int i = 0; i < 3; i++) {
            // Each row is created with its item's own view type and bound by hand, as a
            // RecyclerView would, so no layout is needed.
            rows[i] = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(i));
            adapter.onBindViewHolder(rows[i], i);
            rows[i].itemView.performClick();
        }
        assertEquals("Alpha", ((MinuteCallAdapter.ContactViewHolder) rows[0]).getNameView().getText().toString());
        assertTrue(rows[1] instanceof MinuteCallAdapter.VideoViewHolder && rows[2] instanceof MinuteCallAdapter.VideoViewHolder);
        // Only CONTACT reports code 1. VIDEO_CALL and a null source both get a video row and
        // report 2.
        assertEquals(Arrays.asList("0:1", "1:2", "2:2"), taps);

        // A recycled row bound to an item with no image shows none, not the last item's.
        ImageView image = ((MinuteCallAdapter.ContactViewHolder) rows[0]).getImageView();
        // The red drawable marks what the row showed before. After rebinding to an item whose
        // image path is null, the view must hold no drawable at all.
        image.setImageDrawable(new ColorDrawable(Color.RED));
        items.set(0, new ItemMinute(null, "Echo", "ECHO", 0, 1, CallSource.CONTACT));
        adapter.onBindViewHolder(rows[0], 0);
        assertNull(image.getDrawable());
    }
}
