/*
 * Groups shared constants in nested interfaces: four integer priority levels, plus sets of log
 * messages, error messages and labels. No string constant is a literal. Each one comes from
 * StringDecoder.decode, which runs when its interface is first initialized. The values therefore
 * depend on the decoder at run time, and they are not compile-time constants that callers could
 * inline.
 */
package unnamed;

public interface ConfigKeys4 {

  /**
   * LEVEL_LOW to LEVEL_HIGH rise from 1 to 3, while LEVEL_NONE takes 4, the largest value, not 0.
   * Any numeric comparison of levels therefore places NONE above HIGH.
   */
  interface Priority2 {

    int LEVEL_HIGH = 3;
    int LEVEL_MEDIUM = 2;
    int LEVEL_LOW = 1;
    int LEVEL_NONE = 4;
  }

  /**
   * Message texts named after ad load and display events. Because the fields are not constant
   * expressions, all of them are decoded together the first time any field of this interface is
   * read.
   */
  interface LogMessages {

    String MSG_LOAD_START = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_LOAD_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_LOAD_FAIL = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_TIMEOUT = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_SKIPPED = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_CACHE_HIT = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_CACHE_MISS = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_REQUEST = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_RESPONSE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_ERROR = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_CLOSE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_SHOW = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_IMPRESSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_REWARD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_PAUSE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_RESUME = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_DESTROY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_RETRY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_EXPIRED = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_FILLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_EMPTY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_CONFIG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_PRELOAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String MSG_UNKNOWN = StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  /**
   * Error texts are decoded the same way, all at once on the first access to any field here.
   */
  interface ErrorMessages {

    String ERR_NETWORK = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ERR_PARSE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ERR_TIMEOUT = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ERR_NO_FILL = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ERR_CONFIG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ERR_LOAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ERR_SHOW = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ERR_CLOSE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ERR_UNKNOWN = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ERR_GENERIC = StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  /**
   * These three labels are decoded like the other groups.
   */
  interface Labels {

    String LABEL_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    String LABEL_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    String LABEL_C = StringDecoder.decode(new byte[]{}, new byte[]{});
  }
}
