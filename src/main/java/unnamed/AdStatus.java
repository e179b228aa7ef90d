/*
 * Holds the state of one ad as public mutable fields. isEnabled decides whether the ad is on: an
 * explicit enabledFlag overrides defaultEnabled. StatusCode groups the status code values.
 */
package unnamed;

import java.util.List;

/**
 * 广告状态
 */
public class AdStatus {

    public int code;
    public String message;
    public boolean clickable;
    public boolean loaded;
    public String adId;
    public int priority = 1;
    public int retryCount;
    public List<String> imageUrls;
    public long timestamp;
    public boolean defaultEnabled = true;
    /**
     * Tri-state switch. Null means unset, so isEnabled falls back to defaultEnabled; a true or
     * false here wins over the default.
     */
    public Boolean enabledFlag;
    public AdExtras extras;

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        if (enabledFlag != null) {
            boolean flag = enabledFlag;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275312L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
        // Reached only when enabledFlag is null; defaultEnabled starts as true, so an untouched
        // instance reports enabled.
        boolean enabled = defaultEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Status values kept as int constants; the two negative ones sit apart from 200 and 500.
     */
    public static interface StatusCode {

        int STATUS_UNKNOWN = -1;
        int STATUS_ERROR = -2;
        int STATUS_SERVER_ERROR = 500;
        int STATUS_OK = 200;
    }
}
