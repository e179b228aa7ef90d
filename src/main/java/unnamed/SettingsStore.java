/*
 * Persists a single string setting in a named preference store bound to the application context.
 * getSetting reads the value under one fixed key and setSetting overwrites it, so the last write
 * wins.
 */
package unnamed;

public class SettingsStore {

    private final PreferenceHelper store;

    public SettingsStore() {
        store = new PreferenceHelper(AppSdkManager.getApp(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getSetting() {
        long startTime = System.currentTimeMillis();
        try {
            // Returns whatever PreferenceHelper yields for an absent key, since no default is
            // applied here.
            return store.getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275379L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setSetting(String data) {
        long startTime = System.currentTimeMillis();
        try {
            store.putString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), data);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275379L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
