/*
 * Declares string constants: a default key and, in the nested DataKeys, eight keys for name,
 * value, type, status, code, time, size and label.
 */
package unnamed;

public interface ConfigKeys5 {
    /**
     * Interface fields are implicitly public static final, so each decode call runs once, when the
     * interface is initialized.
     */
    String DEFAULT_KEY= StringDecoder.decode(new byte[]{}, new byte[]{});

    interface DataKeys {
        String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
