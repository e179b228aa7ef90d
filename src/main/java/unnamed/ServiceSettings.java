/*
 * Declares the same request code and flag values as ServiceConfig, with labels built from
 * identical decode calls.
 */
package unnamed;

public final class ServiceSettings {
    /**
     * Int and boolean literals here are compile-time constants, so callers hold copies and must be
     * recompiled if the values change.
     */
    public static final int REQUEST_CODE = 30042;
    public static final String LABEL_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LABEL_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LABEL_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean FLAG_ENABLED = false;
}
