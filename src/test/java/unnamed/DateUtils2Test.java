/*
 * Checks that DateUtils2.formatWithLocale takes the locale passed on each call, not one fixed
 * earlier.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtils2Test {
    @Test
    public void sameFormatUsesEachCallersLocale() {
        // Fifteen days of milliseconds past the epoch is mid-January 1970 in every time zone, so
        // the month name does not depend on the test machine's zone.
        Date date = new Date(15L * 24 * 60 * 60 * 1000);
        assertEquals("January", DateUtils2.formatWithLocale(date, "MMMM", Locale.US));
        assertEquals("janvier", DateUtils2.formatWithLocale(date, "MMMM", Locale.FRANCE));
    }
}
