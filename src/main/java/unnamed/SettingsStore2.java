/*
 * Implements ApiListener over three places of state. The first is an in-memory map of boolean
 * flags. The second is a string set in the cache preferences. The third is a string, a timestamp
 * and a string set in the user preferences, each taken for the application from AppUtils3.
 * Preference keys are decoded at runtime on each call. Writes go through apply(). The singleton is
 * created lazily by a static holder; only the in-memory flags live on the instance and are lost
 * with the process.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SettingsStore2 implements ApiListener {
    private Map<String, Boolean> values = new HashMap<>();

    /**
     * Falls back to dV when the key has no mapping or maps to null. For example, isReady returns
     * true until a value has been stored under its key.
     */
    private boolean getBooleanOrDefault(String key, boolean dV) {
        if (!values.containsKey(key)) return dV;
        if (values.get(key) == null) return dV;
        return values.get(key);
    }

    public static SettingsStore2 getInstance() {
        return InstanceHolder.getInstance();
    }

    
    public static class InstanceHolder {
        
        private static final SettingsStore2 instance = new SettingsStore2();

        private InstanceHolder() {
        }

        
        public static SettingsStore2 getInstance() {
            return instance;
        }
    }

    private SettingsStore2() {
    }

    @Override
    public void setAllowedKeys(Set<String> ids) {
        // A null set is ignored, leaving any previously stored set in place.
        if (ids == null) return;
        final PreferenceHelper2 prefs = PreferenceHelper2.getCachePrefs(AppUtils3.getApplication());
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), ids);
        prefs.apply();
    }

    @Override
    public int countKeys(Set<String> ids) {
        // The empty HashSet is the fallback when nothing has been stored yet. In that case every
        // id counts.
        final Set<String> set = PreferenceHelper2.getCachePrefs(AppUtils3.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        if (ids != null) {
            // This mutates the caller's set. With ids {a, b, c} and stored {b}, ids becomes {a, c}
            // and the method returns 2. A null argument returns 0.
            ids.removeAll(set);
            return ids.size();
        }
        return 0;
    }

    @Override
    public void setEnabled(boolean v) {
        // Stored only in memory, so it does not survive a restart.
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
    }

    @Override
    public boolean containsKey(String id) {
        final Set<String> set = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        // Reads the user preferences, not the cache preferences that setAllowedKeys writes.
        return set.contains(id);
    }

    @Override
    public boolean isReady() {
        return getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public String getName() {
        return PreferenceHelper2.getUserPrefs(AppUtils3.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void clear() {
        final PreferenceHelper2 prefs = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        // Records the current time from ElapsedClock, formatted year to seconds, as a string. It
        // does not remove any stored value.
        String now = DateUtils3.formatDateWithStyle(new Date(ElapsedClock.currentTime()),
                DateStyle.YYYY_MM_DD_HH_MM_SS);
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), now);
        prefs.apply();
    }

    @Override
    public void remove(String id) {
        final PreferenceHelper2 prefs = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        final Set<String> set = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        // Adds the id to the user-preference set and writes the whole set back. Adding an id that
        // is already present leaves the set unchanged.
        set.add(id);
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        prefs.apply();
    }
}
