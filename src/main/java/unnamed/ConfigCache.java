/*
 * Keeps a process-wide ad timeout and a stored seconds value, both backed by one MMKV store.
 * updateConfig parses a JSON array of AdLoader2.AdConfig entries, applies the timeout of each
 * config whose user-group tokens pass CodeUtils.matchesCheckDigit, and saves the raw JSON to the
 * store on TaskExecutor. getTimeoutMs re-parses that saved JSON while no timeout has been set, and
 * returns the 12-second default if still nothing matches. The seconds value is read from the store
 * once, then cached in a field that setStoredSeconds updates together with the store.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class ConfigCache {
    private final MMKV kvStore;
    private static final String CACHE_JSON_KEY;
    private static final String CACHE_INT_KEY;
    private static final int DEFAULT_TIMEOUT = 12000; // 12s
    public final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LABEL_TEXT;
    /**
     * -1 means no matching config has been applied yet, which is what makes getTimeoutMs consult
     * the stored JSON.
     */
    private int timeoutMs = -1;
    // null until first read, then loaded lazily from the store
    private Integer storedSeconds = null;

    private ConfigCache(){
        kvStore = MmkvManager.getInstance().mmkvWithId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Config timeouts are in seconds, so timeout 5 becomes 5000 ms. Each matching config
     * overwrites the last, and with no match timeoutMs keeps its previous value, including an
     * earlier non-default one.
     */
    private void applyItems(List<AdLoader2.AdConfig> list) {
        for (AdLoader2.AdConfig cfg : list) {
            for (String token : cfg.splitUserGroups()) {
                if (CodeUtils.matchesCheckDigit(token)) {
                    this.timeoutMs = cfg.timeout * 1000;
                    // only leaves the inner loop; a later matching config overrides this one
                    break;
                }
            }
        }
    }

    /**
     * Runs off the caller's thread; a storage failure is swallowed and leaves the previously saved
     * JSON in place.
     */
    private void saveJson(String jsonString) {
        try {
            kvStore.encode(CACHE_JSON_KEY, jsonString);
        } catch (Exception ignored) {}
    }

    public int getStoredSeconds() {
        if (storedSeconds == null) {
            // Yields -1 when nothing was ever stored.
            storedSeconds = kvStore.decodeInt(CACHE_INT_KEY, -1);
        }
        return storedSeconds;
    }

    public void setStoredSeconds(int value) {
        storedSeconds = value;
        kvStore.encode(CACHE_INT_KEY, value);
    }

    public void updateConfig(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            List<AdLoader2.AdConfig> list = JSON.parseArray(jsonString, AdLoader2.AdConfig.class);
            if (list != null) {
                applyItems(list);
            }
        } catch (Exception ignored) {
        }

        // The raw string is saved even when parsing failed, so a later getTimeoutMs may parse it
        // again.
        TaskExecutor.getInstance().execute(()->saveJson(jsonString));
    }

    public int getTimeoutMs() {
        // After a restart the field is back to -1, so the JSON saved by an earlier updateConfig is
        // parsed here before falling back to the default.
        if (this.timeoutMs == -1) {
            final String cached = kvStore.decodeString(CACHE_JSON_KEY, "");
            if (!TextUtils.isEmpty(cached)) {
                try {
                    List<AdLoader2.AdConfig> list = JSON.parseArray(cached, AdLoader2.AdConfig.class);
                    if (list != null) {
                        applyItems(list);
                    }
                } catch (Exception ignored) {}
            }
        }
        if (this.timeoutMs == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return DEFAULT_TIMEOUT;
        }
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.timeoutMs + StringDecoder.decode(new byte[]{}, new byte[]{});
        return this.timeoutMs;
    }
    
    public static ConfigCache getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {
        /**
         * The instance and its MMKV store are created on the first getInstance call, and JVM class
         * initialization runs this once even across threads.
         */
        private static final ConfigCache INSTANCE = new ConfigCache();
        public static ConfigCache getInstance() {
            return INSTANCE;
        }
    }

    static {
        LABEL_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
        CACHE_JSON_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        CACHE_INT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
