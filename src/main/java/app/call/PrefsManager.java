/*
 * Stores user and app settings in one SharedPreferences file and shares a single instance across
 * the process. Companion.obtain builds the instance on first use with the application context and
 * caches it in the volatile instance field; later calls return it and ignore their context
 * argument. Each getter reads one key with a fixed default, and each setter writes one key and
 * commits at once.
 */
package app.call;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {


    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Never assigned, so it stays 0, the value of Context.MODE_PRIVATE, making the file private to
     * the app.
     */
    private int mode;
    private String preferencesName;
    private String nameKey;
    private String appVersionCodeKey;
    private String checkRequiredVersionKey;
    private String timeSettingKey;
    private String mgsNotificationKey;
    /**
     * Holds a key name, not a value; setMgsKey writes its argument under this key.
     */
    private String mgsKey;
    private String showDataKey;
    private String imageKey;
    private String memberKey;
    private String keyIdKey;


    public final int getAppVersionCode() {
        return this.prefs.getInt(this.appVersionCodeKey, 0);
    }
    public final String getImage() {
        return this.prefs.getString(this.imageKey, "");
    }

    public final String getKeyId() {
        return this.prefs.getString(this.keyIdKey, "");
    }

    public final String getMember() {
        return this.prefs.getString(this.memberKey, "");
    }

    public final String getName() {
        return this.prefs.getString(this.nameKey, "");
    }

    public final boolean isCheckRequiredVersion() {
        return this.prefs.getBoolean(this.checkRequiredVersionKey, false);
    }

    /**
     * Falls back to 1 rather than 0 when nothing has been stored.
     */
    public final int getTimeSetting() {
        return this.prefs.getInt(this.timeSettingKey, 1);
    }

    public final void setAppVersionCode(int appVersionCode) {
        this.editor.putInt(this.appVersionCodeKey, appVersionCode);
        // commit writes synchronously on the calling thread, so the value is on disk before the
        // setter returns.
        this.editor.commit();
    }

    public final void setImage(String image) {
        this.editor.putString(this.imageKey, image);
        this.editor.commit();
    }

    public final void setShowData(boolean showData) {
        this.editor.putBoolean(this.showDataKey, showData);
        this.editor.commit();
    }

    public final void setKeyId(String keyId) {
        this.editor.putString(this.keyIdKey, keyId);
        this.editor.commit();
    }

    public final void setMember(String member) {
        this.editor.putString(this.memberKey, member);
        this.editor.commit();
    }

    public final void setMgsNotification(String mgs) {
        this.editor.putString(this.mgsNotificationKey, mgs);
        this.editor.commit();
    }

    public final void setName(String name) {
        this.editor.putString(this.nameKey, name);
        this.editor.commit();
    }

    public final void setCheckRequiredVersion(boolean checkRequiredVersion) {
        this.editor.putBoolean(this.checkRequiredVersionKey, checkRequiredVersion);
        this.editor.commit();
    }

    public final void setTimeSetting(int timeSetting) {
        this.editor.putInt(this.timeSettingKey, timeSetting);
        this.editor.commit();
    }

    public final void setMgsKey(String mgsKey) {
        // Here this.mgsKey is the key name and the parameter is the value being stored.
        this.editor.putString(this.mgsKey, mgsKey);
        this.editor.commit();
    }




    /**
     * volatile makes a fully built instance visible to threads that read it outside the lock in
     * obtain.
     */
    private static volatile PrefsManager instance;

    public PrefsManager(Context context) {
        this.preferencesName = "preferences";
        this.nameKey = "name";
        this.appVersionCodeKey = "app_version_code";
        this.checkRequiredVersionKey = "check_required_version";
        this.mgsNotificationKey = "mgs_notification";
        this.mgsKey = "mgs_sssss";
        this.showDataKey = "show_data";
        this.timeSettingKey = "time_setting";
        this.imageKey = "image";
        this.memberKey = "member";
        this.keyIdKey = "keyId";
        // The context field is not set yet here, so both start out null.
        Context currentContext = this.context;
        this.prefs = currentContext != null ? currentContext.getSharedPreferences("preferences", 0) : null;
        SharedPreferences currentPrefs = this.prefs;
        this.editor = currentPrefs != null ? currentPrefs.edit() : null;
        this.context = context;

        // Opens the file now that context is set; this one editor is reused by every setter, so
        // all setters on an instance share its pending edits.
        this.prefs = context.getSharedPreferences(this.preferencesName, this.mode);
        this.editor = prefs.edit();
    }

    public static final PrefsManager getInstance() {
        return PrefsManager.instance;
    }

    /**
     * Replaces the shared instance without locking; a later obtain returns whatever was set, or
     * builds a new one if null was set.
     */
    public static final void setInstance(PrefsManager prefsManager) {
        PrefsManager.instance = prefsManager;
    }

    public static final class Companion {
        public final PrefsManager getInstance() {
            return PrefsManager.getInstance();
        }

        /**
         * Double-checked: the first read skips locking once the instance exists, and the lock is
         * taken on the Companion object.
         */
        public final PrefsManager obtain(Context context) {
            PrefsManager instance = this.getInstance();
            if (instance == null) {
                synchronized (this) {
                    // Another thread may have made it while this one waited for the lock.
                    instance = this.getInstance();
                    if (instance == null) {
                        // Passes the application context rather than the caller's, so the
                        // long-lived instance does not hold on to an activity.
                        instance = new PrefsManager(context != null ? context.getApplicationContext() : null);
                        companion.setInstance(instance);
                    }
                }
            }

            return instance;
        }

        public final void setInstance(PrefsManager prefsManager) {
            PrefsManager.setInstance(prefsManager);
        }

        private Companion() {
        }


    }

    public static final PrefsManager.Companion companion = new PrefsManager.Companion();
}
