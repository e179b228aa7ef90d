/*
 * Pulls three string settings out of a remote key-value map by matching each entry's key against
 * three decrypted key names. The getters and toString only expose what was found.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 配置参数
 *
 */

public class ConfigParams {

    private String primary;
    private String secondary;
    private String tertiary;

    public ConfigParams(Map<String, String> remoteConfig) {
        // A null map leaves all three fields null instead of throwing.
        if (remoteConfig == null) return;
        // Keys are compared with TextUtils.equals, which accepts null keys. An entry that matches
        // none of the names is ignored, and because of the else-if chain a key is checked against
        // the names in order and fills only the first one it matches.
        for (Map.Entry<String, String> entry : remoteConfig.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                primary = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                secondary = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                tertiary = entry.getValue();
            }
        }

    }

    /**
     * Each getter returns null when its key was missing or the map was null.
     */
    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getTertiary() {
        return tertiary;
    }

    @Override
    public String toString() {
        // A missing value shows up as the text null in this string.
        return StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + primary + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + tertiary + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + secondary + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }
}
