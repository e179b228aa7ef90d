/*
 * Holds an AdConfig4 fixed at construction and reports the state valid only when that config is
 * non-null and its switchState equals 1.
 */
package unnamed;

public class StateChecker {
    /**
     * Each isStateValid call reads switchState afresh, so a change on this object shows in the
     * next call.
     */
    private final AdConfig4 holder;

    public StateChecker(AdConfig4 adConfig4) {
        this.holder = adConfig4;
    }

    public boolean isStateValid() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdConfig4 adConfig4 = getHolder();
        boolean z = true;
        // Example: a null config, or a switchState of 0 or 2, gives false; only 1 gives true.
        if (adConfig4 == null || getHolder().switchState != 1) {
            z = false;
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712718275282L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Plain accessor; isStateValid reads the config through it.
     */
    public AdConfig4 getHolder() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdConfig4 adConfig4 = this.holder;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712718275282L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig4;
    }
}
