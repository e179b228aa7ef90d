/*
 * Process-wide singleton that stores a consent flag as a boolean in the application's cache
 * preferences, using the lazy holder idiom so the instance is created on first access.
 */
package unnamed;

public class ConsentStore implements ConsentStore2 {

    public static ConsentStore getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The holder class is initialized only on the first getInstance call, so INSTANCE is created
     * lazily under the JVM's class-initialization locking.
     */
    public static class SingletonHolder {
        private static final ConsentStore INSTANCE = new ConsentStore();

        private SingletonHolder() {
        }

        public static ConsentStore getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public boolean isConsentGiven() {

        final PreferenceHelper2 prefs = PreferenceHelper2.getCachePrefs(AppUtils3.getApplication());

        // A missing key reads as false, so consent defaults to not given.
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setConsentGiven(boolean consentGiven) {

        final PreferenceHelper2 prefs = PreferenceHelper2.getCachePrefs(AppUtils3.getApplication());

        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), consentGiven);
        // Returns whatever commit2 reports for the write.
        return prefs.commit2();
    }

}
