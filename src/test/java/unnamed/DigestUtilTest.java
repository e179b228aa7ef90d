package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.Provider;
import java.security.Security;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DigestUtilTest {
    private static final String PROVIDER = "HiddenNameMd5";

    /**
     * The digest name is a hidden string that reads "" here; this test-only provider answers MD5 under
     * that name, so the hex encoding after it is what is tested.
     */
    @BeforeClass
    public static void registerMd5UnderTheHiddenName() {
        Provider provider = new Provider(PROVIDER, "1.0", "MD5 under the name \"\"") {
        };
        provider.put("MessageDigest.", "sun.security.provider.MD5");
        Security.addProvider(provider);
    }

    @AfterClass
    public static void removeProvider() {
        Security.removeProvider(PROVIDER);
    }

    @Test
    public void md5HexUsesTheFullHexTable() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.md5Hex("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.hashString("abc"));
        assertEquals("3cd24fb0d6963f7d", DigestUtil.shortMd5("abc"));
    }

    @Test
    public void bytesToHexCoversNegativeBytes() {
        assertEquals("00ff7f80", DigestUtil.bytesToHex(new byte[]{0, -1, 127, -128}));
        assertEquals("00ff7f80", HashUtil.bytesToHex(new byte[]{0, -1, 127, -128}));
    }

    @Test
    public void doubleComparatorKeepsTheComparatorContract() {
        DoubleComparator comparator = new DoubleComparator();
        assertEquals(0, comparator.compare2(1.5, 1.5));
        assertEquals(-1, comparator.compare2(2.0, 1.0));
        assertEquals(1, comparator.compare2(1.0, 2.0));
    }
}
