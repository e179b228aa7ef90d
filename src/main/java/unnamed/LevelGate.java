/*
 * Turns a decoded setting string into a numeric threshold once, during construction, and answers
 * whether a given level reaches that threshold. The threshold starts at 100. parseLevel lowers it
 * to a value from 2 to 7 when the string equals one of six decoded values, and otherwise leaves it
 * at 100. isAllowed and isBlocked return constants.
 */
package unnamed;

public class LevelGate {
    private int level;
    private final int defaultLevel = 100;
    private final boolean enabled = false;
    private final boolean active = true;

    public LevelGate() {
        this.level = defaultLevel;
        parseLevel();
    }

    /**
     * Compares the string against the six candidates in order, and the first match sets the level.
     * A string matching none of them keeps 100.
     */
    private synchronized void parseLevel() {
        String advertisingIsLevel = StringDecoder.decode(new byte[]{}, new byte[]{});

        // A null string leaves the default of 100 in place.
        if (advertisingIsLevel == null) {
            return;
        }

        if (advertisingIsLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 7;
        } else if (advertisingIsLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 6;
        } else if (advertisingIsLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 5;
        } else if (advertisingIsLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 4;
        } else if (advertisingIsLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 3;
        } else if (advertisingIsLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 2;
        }
    }

    /**
     * With level 7, an argument of 7 or 9 returns true and 6 returns false. With the default of
     * 100, only arguments of at least 100 pass.
     */
    public final boolean isLevelReached(int level) {
        return level >= this.level;
    }

    public final boolean isAllowed() {
        return true;
    }

    public final boolean isBlocked() {
        return false;
    }
}
