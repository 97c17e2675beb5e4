/*
 * Robolectric test that a PrefsManager on a fresh application context reads defaults for every
 * unset preference.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {
    /** Nothing stored: version 0, not required, a 1 s call delay and empty caller fields. */
    @Test
    public void unsetValuesReadAsDefaults() {
        PrefsManager prefs = new PrefsManager(RuntimeEnvironment.getApplication());
        assertEquals(0, prefs.getAppVersionCode());
        assertFalse(prefs.isCheckRequiredVersion());
        assertEquals(1, prefs.getTimeSetting());
        // Joining the four values with separators gives "|||" only when all four read as empty
        // strings, since a null would appear as "null".
        assertEquals("|||", prefs.getName() + "|" + prefs.getImage() + "|" + prefs.getMember() + "|" + prefs.getKeyId());
    }
}
