/*
 * Formatting helpers for native ad data from the Baidu mobile ads SDK. One turns a timestamp
 * string into a coarse elapsed-time label. One turns a download count into a label scaled in units
 * of 10000. The last checks that a NativeResponse carries every field a download ad needs.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NativeAdFormatter {

    private static final long SECONDS_PER_MINUTE = 60;
    private static final long SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    private static final long SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    /**
     * A month is approximated as 30 days and a year as 365 days; no calendar is consulted.
     */
    private static final long SECONDS_PER_MONTH = 30 * SECONDS_PER_DAY;
    private static final long SECONDS_PER_YEAR = 365 * SECONDS_PER_DAY;

    /**
     * Parses timeStr with a decoded pattern in Locale.US, then picks the largest unit that fits
     * the elapsed seconds. For example, 7500 seconds is at least an hour but under a day, so it
     * gives 7500 / 3600 = 2 plus the hour suffix. Unparseable input or any thrown error returns
     * timeStr unchanged.
     */
    public static String toRelativeTime(String timeStr) {
        long targetTime = 0l;
        String result = timeStr;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date date = simpleDateFormat.parse(timeStr);
            if (date == null) {
                return timeStr;
            }

            targetTime = date.getTime();
            long now = System.currentTimeMillis();
            long duration = (now - targetTime) / 1000;

            // Future times return the input as is, so no negative count is ever formatted.
            if (now < targetTime) {
                return timeStr;
            }
            if (duration < SECONDS_PER_MINUTE) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (duration < SECONDS_PER_HOUR) {
                int minutes = (int) (duration / SECONDS_PER_MINUTE);
                result = minutes + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (duration < SECONDS_PER_DAY) {
                int hours = (int) (duration / SECONDS_PER_HOUR);
                result = hours + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (duration < SECONDS_PER_MONTH) {
                int days = (int) (duration / SECONDS_PER_DAY);
                result = days + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (duration < SECONDS_PER_YEAR) {
                int months = (int) (duration / SECONDS_PER_MONTH);
                result = months + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                int years = (int) (duration / SECONDS_PER_YEAR);
                result = years + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Starts from a decoded prefix. Negative counts print 0, and counts below 10000 print as they
     * are. Larger counts print whole ten-thousands; if there is a remainder they add a separator
     * and the remainder's thousands digit, then a unit suffix. Example: 123456 gives 12, remainder
     * 3456, digit 3. For 10500 the digit is 0 but is still printed, because the remainder 500 is
     * positive.
     */
    public static String formatCount(int downloadCount) {
        StringBuilder content = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (downloadCount < 0) {
            content.append(0);
        } else if (downloadCount < 10000) {
            content.append(downloadCount);
        } else {
            int downloadFloat = downloadCount % 10000;
            content.append(downloadCount / 10000);
            if (downloadFloat > 0) {
                content.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                content.append(downloadFloat / 1000);
            }
            content.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content.toString();
    }

    public static boolean isDownloadAd(NativeResponse adData) {
        // True only when the action type is 2 and the version, publisher, permission link and
        // privacy link are all non-empty.
        return adData.getAdActionType() == 2 && !TextUtils.isEmpty(adData.getAppVersion()) && !TextUtils.isEmpty(adData.getPublisher()) &&
                !TextUtils.isEmpty(adData.getAppPermissionLink()) && !TextUtils.isEmpty(adData.getAppPrivacyLink());
    }
}
