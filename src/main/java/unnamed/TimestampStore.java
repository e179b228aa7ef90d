/*
 * Process-wide singleton mapping string keys to the wall-clock time in milliseconds at which
 * recordTimestamp last saw each key. Recording a key again overwrites its time. getTimestamp
 * returns 0 for a null or unknown key, so 0 also means never recorded.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampStore {
    /**
     * volatile pairs with the double-checked locking in getInstance so other threads see a fully
     * built instance.
     */
    private static volatile TimestampStore instance;
    /**
     * ConcurrentHashMap rejects null keys and values, which is why both methods check the key for
     * null before touching it.
     */
    private Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static TimestampStore getInstance() {
        long startTimeImpl = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (TimestampStore.class) {
                    if (instance == null) {
                        instance = new TimestampStore();
                    }
                }
            }
            return instance;
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718275055L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void recordTimestamp(String key) {
        long startTimeImpl = System.currentTimeMillis();
        try {
            if (key != null) {
                timestamps.put(key, Long.valueOf(System.currentTimeMillis()));
            }
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718275055L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public long getTimestamp(String key) {
        long startTimeImpl = System.currentTimeMillis();
        try {
            if (key == null) {
                return 0;
            }
            Long timestamp = timestamps.get(key);
            // A missing key returns 0 rather than null, so callers cannot tell never-recorded from
            // a stored 0.
            return timestamp != null ? timestamp.longValue() : 0;
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718275055L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
