package unnamed;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: the hidden MMKV keys all read "", so one store entry would hold the cached user JSON and its
 * login time at once and either read would fail on the other's type. This shadow keeps strings and longs
 * apart so that the 30-minute user cache can be exercised as the code means it.
 */
@Implements(MMKV.class)
public class ShadowTypedMmkv {
    static final Map<String, String> strings = new HashMap<>();
    static final Map<String, Long> longs = new HashMap<>();

    static void reset() {
        strings.clear();
        longs.clear();
    }

    @Implementation
    protected boolean encode(String key, String value) {
        strings.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, long value) {
        longs.put(key, value);
        return true;
    }

    @Implementation
    protected String decodeString(String key) {
        return strings.get(key);
    }

    @Implementation
    protected long decodeLong(String key) {
        return longs.getOrDefault(key, 0L);
    }
}
