package unnamed;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Config value decrypt: EncryptedConfigParser.parseConfigMap keeps every key of the map. A value it cannot decrypt
 * (an empty one, or one that the private key does not open; the key is a hidden string that reads "") gives an empty list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptedConfigParserTest {

    @Test
    public void everyKeyStaysAndAnUndecryptableValueGivesAnEmptyList() {
        Map<String, List<String>> parsed = EncryptedConfigParser.parseConfigMap("{\"a\":\"\",\"b\":\"bm90LXJzYQ==\"}");

        assertEquals(2, parsed.size());
        assertTrue(parsed.get("a").isEmpty());
        assertTrue(parsed.get("b").isEmpty());
        assertTrue(EncryptedConfigParser.parseConfigMap("").isEmpty());
    }
}
