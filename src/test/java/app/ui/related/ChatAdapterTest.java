/*
 * Checks the rows ChatAdapter builds. A message whose first flag is false gets a row with no
 * spinner that shows its text. One whose first flag is true gets a row that first shows a spinner
 * and hides its text. About three seconds later on the main looper, that message's status flag is
 * cleared, and a newly built row shows the text instead of the spinner.
 */
package app.ui.related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.dream.magic.callvideo.model.ChatMessage;
import com.dream.magic.callvideo.youtubebabycall.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {
    @Test
    public void leftAndRightRowsAndTheThreeSecondSpinner() {
        Context context = RuntimeEnvironment.getApplication();
        List<ChatMessage> messages = new ArrayList<>();
        ChatAdapter adapter = new ChatAdapter(context, messages);
        // adapter.add puts messages into the list passed to the constructor, which is why
        // messages.get(0) below is the first message.
        adapter.add(new ChatMessage(true, "answer", true));
        adapter.add(new ChatMessage(false, "question", false));
        FrameLayout parent = new FrameLayout(context);

        // A null convertView makes getView build a new row each time, so the rows share no views.
        View right = adapter.getView(1, null, parent);
        assertNull(right.findViewById(R.id.spin_kit));
        assertEquals("question", ((TextView) right.findViewById(R.id.text)).getText().toString());

        View left = adapter.getView(0, null, parent);
        assertNotNull(left.findViewById(R.id.spin_kit));
        assertEquals(View.VISIBLE, left.findViewById(R.id.spin_kit).getVisibility());
        assertEquals(View.GONE, left.findViewById(R.id.text).getVisibility());

        // The switch happens between 2900 ms and 3100 ms of simulated time: at 2900 ms the status
        // is still set, and 200 ms later it is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(messages.get(0).isStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(messages.get(0).isStatus());
        // The row is built again to read how a message with a cleared status is shown.
        left = adapter.getView(0, null, parent);
        assertEquals(View.GONE, left.findViewById(R.id.spin_kit).getVisibility());
        assertEquals("answer", ((TextView) left.findViewById(R.id.text)).getText().toString());
    }
}
