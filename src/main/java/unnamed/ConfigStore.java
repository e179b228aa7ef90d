/*
 * Reads and writes string settings in MMKV's default instance, which is fetched on each call; MMKV
 * has to be initialized before either method runs. getValue returns the default when the key is
 * absent.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 配置的键值存储（MMKV 默认实例）。
 */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void putValue(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public String getValue(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }
}
