package app.image.split;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    private final String prefsName = "preferences";
    /**
     * Zero is Context.MODE_PRIVATE.
     */
    private int mode = 0;
    // Context
    private Context context;
    // Editor
    private SharedPreferences.Editor editor;
    // Preference
    private SharedPreferences prefs;

    /**
     * Renaming any key stops reading values already saved under the old name.
     */
    private final String unlockCountKey = "countUnlock";

    private final String columnCountKey = "countColum";

    private final String rowCountKey = "countRow";

    private final String imageUriKey = "uriImage";

    public PrefsStore(Context context) {
        this.context = context;
        // Set up preferences
        this.prefs = context.getSharedPreferences(this.prefsName, this.mode);
        // Set up editor
        this.editor = this.prefs.edit();
    }

    /**
     * Defaults to 3 when nothing is saved, giving a 3x3 grid with getRowCount.
     */
    public final int getColumnCount() {
        // This method reads the number of columns for your puzzle.
        return this.prefs.getInt(columnCountKey, 3);
    }

    public final int getRowCount() {
        // This method reads the number of rows for your puzzle.
        return this.prefs.getInt(rowCountKey, 3);
    }

    public final int getUnlockCount() {
        // This method reads the unlock count.
        return this.prefs.getInt(unlockCountKey, 0);
    }

    public final String getImageUri() {
        // This method reads the saved image URI, or null if none is set.
        return this.prefs.getString(imageUriKey, null);
    }

    /**
     * commit writes synchronously and blocks the calling thread. The single editor is reused
     * across calls.
     */
    public final void setUnlockCount(int count) {
        this.editor.putInt(this.unlockCountKey, count);
        this.editor.commit();
    }
}
