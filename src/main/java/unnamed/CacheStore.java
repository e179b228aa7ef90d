/*
 * Stores, removes and reads string values in one MMKV instance named by cacheName, taking the key,
 * value and default from fields of the JSON argument and always adding a fixed prefix to the key.
 * Each method fetches the instance from MmkvManager on every call and skips the MMKV step when it
 * is null. Reads fall back to PreferenceHelper2 under the same prefixed key whenever the MMKV
 * result equals the default.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class CacheStore {

    /**
     * Decoded once when the class loads, so all three methods address the same MMKV instance.
     */
    private static final String cacheName = StringDecoder.str(new byte[]{}, new byte[]{});

    /**
     * Returns the result of MMKV's encode, or false when no instance is available. A missing key
     * or value field becomes an empty string through optString.
     */
    public static boolean putCachedValue(JSONObject cacheInfo) {
        String key = cacheInfo.optString(StringDecoder.str(new byte[]{}, new byte[]{}));
        String value = cacheInfo.optString(StringDecoder.str(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(cacheName);
        if (mmkv != null) {
            // The prefix must match the one used in the remove and read methods, or the entry
            // cannot be found again.
            return mmkv.encode(StringDecoder.str(new byte[]{}, new byte[]{}) + key, value);
        }
        return false;
    }

    public static void removeCachedValue(JSONObject cacheInfo) {
        String key = cacheInfo.optString(StringDecoder.str(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(cacheName);
        if (mmkv != null) {
            mmkv.remove(StringDecoder.str(new byte[]{}, new byte[]{}) + key);
        }
    }

    public static String getCachedValue(JSONObject cacheInfo) {
        String key = cacheInfo.optString(StringDecoder.str(new byte[]{}, new byte[]{}));
        String defaultValue = cacheInfo.optString(StringDecoder.str(new byte[]{}, new byte[]{}), "");
        // When the instance is null this empty string is what gets compared. With a non-empty
        // default it differs, so "" is returned without consulting the fallback store.
        String value = "";
        MMKV mmkv = MmkvManager.getInstance().getMmkv(cacheName);
        if (mmkv != null) {
            value = mmkv.decodeString(StringDecoder.str(new byte[]{}, new byte[]{}) + key, defaultValue);
        }
        // Not found in MMKV: fall back to the older preference store
        if (defaultValue.equals(value)) {
            return PreferenceHelper2.getInstance(AppContextHolder.getApplication()).getString(StringDecoder.str(new byte[]{}, new byte[]{}) + key, defaultValue);
        }
        return value;
    }
}
