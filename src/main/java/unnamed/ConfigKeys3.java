/*
 * Holds the configuration key names as string constants, each decoded by StringDecoder from a pair
 * of byte arrays rather than written as a literal.
 */
package unnamed;

// 配置项键名
public interface ConfigKeys3 {
    /**
     * Interface fields are implicitly public static final, so each decode runs once, when the
     * interface is first initialized.
     */
    String TOKEN_SWITCH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String DOWNLOAD_DELAY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String NATIVE_USE_DEEPLINK = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SUCCESS_EVENT_TIMES = StringDecoder.decode(new byte[]{}, new byte[]{});
    String DEVICE_BLACKLIST = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SPLASH_LOAD_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SPLASH_LOAD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String IS_NEED_AD_SDK = StringDecoder.decode(new byte[]{}, new byte[]{});
}
