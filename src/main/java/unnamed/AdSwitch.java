package unnamed;

/**
 * The waterfall test switches the loader groups read (AdLoadStrategy, DefaultAdLoader): one mode at a time -- bidding,
 * price threshold, ready check or price compare -- with its threshold and price limit. No file of the tree sets them,
 * so every mode stays off and the groups load as configured.
 */
public final class AdSwitch {
    static final int MODE_OFF = 0;
    static final int MODE_BIDDING = 1;
    static final int MODE_THRESHOLD = 2;
    static final int MODE_READY_CHECK = 3;
    static final int MODE_PRICE_COMPARE = 4;

    private static volatile int mode = MODE_OFF;
    private static volatile Double threshold;
    private static volatile Double priceLimit;

    private AdSwitch() {
    }

    public static boolean isBiddingEnabled() {
        return mode == MODE_BIDDING;
    }

    public static boolean isThresholdEnabled() {
        return mode == MODE_THRESHOLD;
    }

    public static boolean isReadyCheckEnabled() {
        return mode == MODE_READY_CHECK;
    }

    public static boolean isPriceCompareEnabled() {
        return mode == MODE_PRICE_COMPARE;
    }

    public static Double getThreshold() {
        return threshold;
    }

    public static Double getPriceLimit() {
        return priceLimit;
    }
}
