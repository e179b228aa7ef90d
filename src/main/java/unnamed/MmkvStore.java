/*
 * Wraps one MMKV store, reopened through MmkvStore2 by storeId on every access, to persist a text
 * value with its save time, a token and a number under fixed keys. Readers return an empty string
 * or 0 when nothing was stored. saveText also records the current time, so getTimestamp tells when
 * the text was last saved.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

    /**
     * Names the store; getStore passes it to MmkvStore2 on each call instead of keeping the
     * handle.
     */
    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String textKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String numberKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getText() {
        long startTime = System.currentTimeMillis();
        // Returns an empty string when no text has been saved yet.
        String text = getStore().getString(textKey, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    public static void saveText(String text) {
        long startTime = System.currentTimeMillis();
        getStore().encode(textKey, text);
        // Written right after the text, so getTimestamp reflects the most recent saveText call.
        getStore().encode(timeKey, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getTimestamp() {
        long startTime = System.currentTimeMillis();
        // A value of 0 means saveText has never written to this store.
        long timestamp = getStore().getLong(timeKey, 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    public static String getToken() {
        long startTime = System.currentTimeMillis();
        // Returns an empty string until saveToken has stored a value.
        String token = getStore().getString(tokenKey, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    public static void saveToken(String value) {
        long startTime = System.currentTimeMillis();
        getStore().encode(tokenKey, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void saveNumber(long value) {
        long startTime = System.currentTimeMillis();
        getStore().encode(numberKey, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getNumber() {
        long startTime = System.currentTimeMillis();
        // Returns 0 both when nothing was saved and when 0 itself was saved; the two cases can't
        // be told apart.
        long number = getStore().getLong(numberKey, 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return number;
    }

    public static MMKV getStore() {
        long startTime = System.currentTimeMillis();
        // Every accessor goes through here, so saveText opens the store twice, once for each key.
        MMKV store = MmkvStore2.openStore(storeId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }
}
