/*
 * Checks DoubleComparator.compare2 and DigestUtil.bytesToHex on fixed inputs with known answers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DigestUtilTest {
    @Test
    public void doubleComparatorKeepsTheComparatorContract() {
        DoubleComparator comparator = new DoubleComparator();
        assertEquals(0, comparator.compare2(1.5, 1.5));
        // compare2 puts larger values first: 2.0 against 1.0 gives -1, the reverse of
        // Double.compare.
        assertEquals(-1, comparator.compare2(2.0, 1.0));
        assertEquals(1, comparator.compare2(1.0, 2.0));
    }

    @Test
    public void bytesAreWrittenAsLowerCaseHex() {
        // Each byte becomes two hex digits, zero-padded and read as unsigned: 0 gives 00, -1 gives
        // ff, 16 gives 10.
        assertEquals("00ff10", DigestUtil.bytesToHex(new byte[]{0, -1, 16}));
    }
}
