/*
 * Reads and writes one boolean flag in a PreferenceHelper opened on the app context, with the
 * store name and key both taken from StringDecoder; an unset flag reads as true.
 */
package unnamed;

public class AdPreferences2 {
    /**
     * Built once per instance at construction, so AppSdkManager.getApp() must already return the
     * app when this class is created.
     */
    private final PreferenceHelper settings = new PreferenceHelper(AppSdkManager.getApp(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // Passing true as the default means a fresh install, with nothing written yet, reports
        // enabled.
        boolean enabled = settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - startTime;
        // The print runs only when the elapsed milliseconds exceed this literal threshold.
        if (elapsed > 1712718275379L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        settings.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275379L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
