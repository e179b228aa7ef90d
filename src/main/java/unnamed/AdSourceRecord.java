/*
 * Snapshot of an AdPositionConfig taken when it is recorded. The factory create rejects a null
 * spec and a spec with an empty package name, and otherwise stores the spec, its package name and
 * the current wall-clock time. The name is read once in the constructor, so getName returns the
 * value captured then. Instances can only be built through create because the constructor is
 * private.
 */
package unnamed;

import android.text.TextUtils;

public class AdSourceRecord {

    public final AdPositionConfig spec;

    private final long createdAt;

    private final String name;

    private AdSourceRecord(AdPositionConfig spec, long createdAt) {
        this.createdAt = createdAt;
        name = spec.getPackageName();
        this.spec = spec;
    }

    public static AdSourceRecord create(AdPositionConfig spec) {
        long startTime = System.currentTimeMillis();
        // Both rejections return null rather than throwing, so callers must check the result.
        if (null == spec) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275176L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // TextUtils.isEmpty treats both a null and a zero-length package name as empty.
        if (TextUtils.isEmpty(spec.getPackageName())) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275176L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // createdAt is milliseconds since the epoch from System.currentTimeMillis, so it follows
        // any change to the device clock.
        AdSourceRecord record = new AdSourceRecord(spec, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275176L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    public long getCreatedAt() {
        long startTime = System.currentTimeMillis();
        long value = createdAt;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275176L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String value = name;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275176L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
