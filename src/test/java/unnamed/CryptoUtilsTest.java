/*
 * Checks that CryptoUtils.encrypt output differs from its input and decrypts back to it, and that
 * empty or null input gives an empty string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilsTest {
    @Test
    public void oneArgumentEncryptAndDecryptRoundTrip() throws Exception {
        // Includes non-ASCII characters so the round trip covers more than plain ASCII text.
        String json = "{\"uid\":\"42\",\"name\":\"测试\"}";

        String sealed = CryptoUtils.encrypt(json);

        assertNotEquals(json, sealed);
        assertEquals(json, CryptoUtils.decrypt(sealed));
    }

    @Test
    public void emptyInputGivesEmptyOutput() throws Exception {
        assertEquals("", CryptoUtils.encrypt(""));
        assertEquals("", CryptoUtils.decrypt(null));
    }
}
