/*
 * Groups constants for ad layouts: three integer level codes, and string keys whose values come
 * from StringDecoder.decode when each nested interface is first initialized.
 */
package unnamed;

public interface AdLayoutConstants {

    /**
     * The level codes rise from 0 to 2, so two levels can be compared numerically.
     */
    interface LevelCodes {
        int LEVEL_LOW = 0;
        int LEVEL_MEDIUM = 1;
        int LEVEL_HIGH = 2;
    }

    interface ResourceKeys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface LabelKeys {
        String labelText = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
