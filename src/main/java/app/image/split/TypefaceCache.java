/*
 * Looks up a font by asset name in a process-wide table shared through the accessor, and builds it
 * from the app's assets when the table has no entry.
 */
package app.image.split;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {

    public static final Accessor shared = new Accessor();
    private static Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    public static final class Accessor {

        private Accessor() {
        }

        /**
         * Returns the table entry if one exists; otherwise it creates the typeface from assets and
         * returns it without adding it to the table, or returns null if creation throws.
         */
        public final Typeface loadTypeface(String name, Context context) {
            Typeface result = getCache().get(name);
            if (result == null) {
                try {
                    return Typeface.createFromAsset(context.getAssets(), name);
                } catch (Exception e) {
                    return null;
                }
            }

            return result;
        }

        public final Hashtable<String, Typeface> getCache() {
            return typefaceCache;
        }
    }
}
