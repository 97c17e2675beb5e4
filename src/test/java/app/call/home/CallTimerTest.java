/*
 * Checks a single tick of CallTimer. The helper puts seconds, minutes and hours into Kotlin IntRef
 * holders and builds a timer bound to a fresh TextView. It then calls onTick once and returns the
 * text the view shows, in the form "h : m : s".
 */
package app.call.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallTimerTest {
    /** One tick carries 59 s into the minutes, 59 min into the hours, and wraps 24 h to 0. */
    @Test
    public void tickCarriesAndWrapsAtOneDay() {
        assertEquals("0 : 0 : 1", tick(0, 0, 0));
        assertEquals("0 : 1 : 0", tick(59, 0, 0));
        assertEquals("1 : 0 : 0", tick(59, 59, 0));
        assertEquals("0 : 0 : 0", tick(59, 59, 23));
    }

    private static String tick(int seconds, int minutes, int hours) {
        // The timer gets the IntRef holders themselves, not copies of the numbers, so each case
        // starts from exactly the counts set here.
        Ref.IntRef s = new Ref.IntRef(), m = new Ref.IntRef(), h = new Ref.IntRef();
        s.element = seconds;
        m.element = minutes;
        h.element = hours;
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // onTick is called directly instead of starting the timer, so the result does not depend
        // on the looper or on real time passing.
        new CallTimer(s, m, h, view, 1000, 1000).onTick(0);
        return view.getText().toString();
    }
}
