/*
 * Picks and lazily builds an ad channel for a loader by matching the text of the loader's source
 * against a fixed series of decoded strings, and caches one channel per branch on the router
 * instance. Each branch uses its own resolver, and every resolver shares the build path in
 * BaseResolver. There, resolveValue creates a TimedAdLoader for the key and sets its max size from
 * the subclass's resolveInt. Each resolveInt reads one counter from the pool counters that
 * PositionConfigCache.loadBulkConfig supplies, and uses defaultPriority when none are available.
 * Every method also times itself and prints the elapsed milliseconds only when they exceed a fixed
 * constant.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSourceRouter {

    /**
     * The comparisons run in order and the first match wins, so a header matching several decoded
     * strings always gets the earliest branch. A channel is built only on the first selection of
     * its branch and is then reused, so its max size keeps the counter value read at that moment
     * and ignores later config changes.
     */
    public AdChannel selectLoader(AdLoader adLoader) {
        // Start time for the elapsed check on each exit path; each branch measures from here to
        // just before its return.
        long currentTimeMillis = System.currentTimeMillis();
        String header = adLoader.getSource().getMessage();
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(header)) {
            if (firstLoader == null) {
                // The resolver receives the matched header as its key, so the TimedAdLoader is
                // created for that header.
                firstLoader = new FirstResolver().resolveValue(header);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            // Prints the elapsed time plus a decoded suffix only when the duration exceeds this
            // constant; otherwise the check has no effect on the result.
            if (currentTimeMillis2 > 1712718275245L) {
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return firstLoader;
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(header)) {
            if (secondLoader == null) {
                secondLoader = new SecondResolver().resolveValue(header);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712718275245L) {
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return secondLoader;
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(header)) {
            if (thirdLoader == null) {
                thirdLoader = new ThirdResolver().resolveValue(header);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712718275245L) {
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return thirdLoader;
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(header)) {
            if (fourthLoader == null) {
                fourthLoader = new FourthResolver().resolveValue(header);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712718275245L) {
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return fourthLoader;
        } else {
            if (fallbackLoader == null) {
                // Unlike the other branches, the key is a decoded string rather than the header,
                // so every unmatched header shares this single fallback channel.
                fallbackLoader = new FallbackResolver().resolveValue(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712718275245L) {
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return fallbackLoader;
        }
    }


    /**
     * Per-router cache with one slot per branch; each stays null until its branch is first
     * selected and is never cleared afterwards.
     */
    private AdChannel firstLoader;
    private AdChannel secondLoader;
    private AdChannel thirdLoader;
    private AdChannel fourthLoader;
    private AdChannel fallbackLoader;

    public static final class FirstResolver extends BaseResolver {

        private FirstResolver() {}

        @Override
        public int resolveInt(String codeId) {
            long currentTimeMillis = System.currentTimeMillis();
            // Uses clickCount from the pool counters, or defaultPriority (1) when they are
            // unavailable; getConfig is called twice here, so the bulk config is loaded twice.
            int clickCount  = getConfig() != null ? getConfig().clickCount : defaultPriority;
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1712718275244L) {
                System.out.println(currentTimeMillis1+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return clickCount;
        }
    }

    public static final class SecondResolver extends BaseResolver {

        private SecondResolver() {}

        @Override
        public int resolveInt(String codeId) {
            long currentTimeMillis = System.currentTimeMillis();
            // Uses showCount as the max size, falling back to 1 when the pool counters are
            // missing.
            int showCount   = getConfig() != null ? getConfig().showCount : defaultPriority;
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1712718275245L) {
                System.out.println(currentTimeMillis1+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return showCount;
        }
    }

    public static final class ThirdResolver extends BaseResolver {

        private ThirdResolver() {}

        @Override
        public int resolveInt(String codeId) {
            long currentTimeMillis = System.currentTimeMillis();
            // Uses cacheCount as the max size, falling back to 1 when the pool counters are
            // missing.
            int cacheCount  = getConfig() != null ? getConfig().cacheCount : defaultPriority;
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1712718275245L) {
                System.out.println(currentTimeMillis1+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return cacheCount;
        }
    }

    public static final class FourthResolver extends BaseResolver {

        private FourthResolver() {}

        @Override
        public int resolveInt(String codeId) {
            long currentTimeMillis = System.currentTimeMillis();
            // Uses fillCount as the max size, falling back to 1 when the pool counters are
            // missing.
            int fillCount   = getConfig() != null ? getConfig().fillCount : defaultPriority;
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1712718275244L) {
                System.out.println(currentTimeMillis1+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return fillCount;
        }
    }

    public static final class FallbackResolver extends BaseResolver {

        private FallbackResolver() {}

        @Override
        public int resolveInt(String codeId) {
            long currentTimeMillis = System.currentTimeMillis();
            // Uses requestCount as the max size for the fallback channel, or 1 without config.
            int requestCount = getConfig() != null ? getConfig().requestCount : defaultPriority;
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1712718275244L) {
                System.out.println(currentTimeMillis1+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return requestCount;
        }
    }

    public abstract static class BaseResolver implements KeyValueResolver {

        /**
         * Max size used whenever the bulk config or its poolCounters is null.
         */
        public static final int defaultPriority = 1;

        private BaseResolver() {}

        /**
         * Loads the bulk config on every call and returns null when either the config or its
         * poolCounters is missing, so callers must null-check the result.
         */
        public AdConfig4.PoolCounters getConfig() {
            long currentTimeMillis = System.currentTimeMillis();
            AdConfig4 fourthBeanD = PositionConfigCache.loadBulkConfig();
            if (fourthBeanD == null || fourthBeanD.poolCounters == null) {
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1712718275244L) {
                    System.out.println(currentTimeMillis1+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return null;
            }
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1712718275244L) {
                System.out.println(currentTimeMillis1+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return fourthBeanD.poolCounters;
        }

        @Override
        public AdChannel resolveValue(String codeId) {
            long currentTimeMillis = System.currentTimeMillis();
            AdChannel loader = new TimedAdLoader(codeId);
            int priority = resolveInt(codeId);
            loader.setMaxSize(priority);
            // Logs the key and the chosen max size through the chunked debug logger.
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + codeId + StringDecoder.decode(new byte[]{},new byte[]{}) + priority);
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1712718275244L) {
                System.out.println(currentTimeMillis1+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return loader;
        }
    }
}
