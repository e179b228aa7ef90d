/*
 * Wraps one SharedPreferences file with staged writes. Getters read the file directly, and put
 * methods collect changes in a single Editor created on first use. apply, save, commit and commit2
 * write the staged batch and drop the editor, so the next put starts a fresh one. Every factory
 * call builds a new helper, so staged changes belong to the instance that made them, and reads see
 * them only after they are written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences with staged writes: put* collect changes, apply()/save() write them
 * in the background, commit()/commit2() write them at once. The user and the cache
 * preferences are two files; getInstance/from/forContext open the default one.
 */
public class PreferenceHelper2 {
    private static final String USER_PREFS = "user_prefs";
    private static final String CACHE_PREFS = "cache_prefs";
    private static final String DEFAULT_PREFS = "default_prefs";

    private final SharedPreferences prefs;
    /**
     * Null whenever nothing is staged; both write paths reset it.
     */
    private SharedPreferences.Editor editor;

    public PreferenceHelper2(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper2 getUserPrefs(Context context) {
        return new PreferenceHelper2(context, USER_PREFS);
    }

    public static PreferenceHelper2 getCachePrefs(Context context) {
        return new PreferenceHelper2(context, CACHE_PREFS);
    }

    /**
     * getInstance, from and forContext all open the same default file.
     */
    public static PreferenceHelper2 getInstance(Context context) {
        return new PreferenceHelper2(context, DEFAULT_PREFS);
    }

    public static PreferenceHelper2 from(Context context) {
        return getInstance(context);
    }

    public static PreferenceHelper2 forContext(Context context) {
        return getInstance(context);
    }

    /**
     * Created lazily so that every put before one write joins the same batch.
     */
    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return prefs.getStringSet(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void putString(String key, String value) {
        editor().putString(key, value);
    }

    public void putStringSet(String key, Set<String> value) {
        editor().putStringSet(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    public void putLong(String key, long value) {
        editor().putLong(key, value);
    }

    /**
     * With nothing staged this does nothing; otherwise the batch is written in the background and
     * the editor dropped.
     */
    public void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public void save() {
        apply();
    }

    /**
     * An empty commit counts as success and returns true; otherwise the result is that of the
     * synchronous write.
     */
    public boolean commit2() {
        if (editor == null) {
            return true;
        }
        boolean done = editor.commit();
        // Dropped even when the commit fails, so a later commit does not retry those changes.
        editor = null;
        return done;
    }

    public boolean commit() {
        return commit2();
    }
}
