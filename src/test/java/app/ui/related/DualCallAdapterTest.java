/*
 * Checks DualCallAdapter inside a RecyclerView. Rows load their images from app assets, a tap
 * reports the row's position to the listener with type 1, and binding a row whose asset does not
 * exist fails with IOException.
 */
package app.ui.related;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.magic.callvideo.model.ItemDual;
import com.dream.magic.callvideo.youtubebabycall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DualCallAdapterTest {
    @Test
    public void bindsAssetImagesAndReportsTapsWithCodeOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // tapped[0] records positions reported with type 1 and tapped[1] positions with any other
        // type, so {1, -1} means only row 1 was reported, and only with type 1.
        int[] tapped = {-1, -1};
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(new DualCallAdapter(activity, new ArrayList<>(Arrays.asList(new ItemDual("image/alpha.png"),
                new ItemDual("image/bravo.png"))), (position, type, holder) -> tapped[type == 1 ? 0 : 1] = position));
        activity.setContentView(view);
        ImageView image = null;
        // Layout and image loading both need the looper, so this retries up to 60 times, 50 ms
        // apart, until a second row exists and its image has a drawable.
        for (int i = 0; i < 60 && (image == null || image.getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            image = view.getChildCount() < 2 ? null : view.getChildAt(1).findViewById(R.id.imageViewNumber);
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
        view.getChildAt(1).performClick();
        assertArrayEquals(new int[]{1, -1}, tapped);
    }

    /**
     * The test method declares no checked exception, so the IOException must come out of
     * bindViewHolder undeclared, and JUnit still matches it by type.
     */
    @Test(expected = IOException.class)
    public void missingAssetFailsTheBind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        // The listener is null because this row is never tapped.
        DualCallAdapter adapter = new DualCallAdapter(activity, new ArrayList<>(Arrays.asList(new ItemDual("image/none.png"))), null);
        // Creating and binding the holder directly needs no layout pass, so the failure is thrown
        // straight into the test.
        adapter.bindViewHolder(adapter.createViewHolder(view, 0), 0);
    }
}
