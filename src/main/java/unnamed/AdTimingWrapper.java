/*
 * Exposes static entry points that forward their arguments unchanged to the ProcessorChain
 * singleton, and passes back a result only from getAdState. Each call is timed and prints the
 * elapsed milliseconds with a decoded suffix only when they exceed a fixed constant.
 */
package unnamed;

import java.util.List;

public class AdTimingWrapper {

    /**
     * Forwards to ProcessorChain.update with the same argument order.
     */
    public static void preloadAds(int type, int index, int count, List<String> ids) {
        long startTime = System.currentTimeMillis();
        ProcessorChain.getInstance().update(type, index, count,ids);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275177L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the int from ProcessorChain.intercept unchanged; the timing check only prints and
     * never alters the state.
     */
    public static int getAdState(String positionId, String sourceId, String adId, boolean enabled, boolean force) {
        long startTime = System.currentTimeMillis();
        int state = ProcessorChain.getInstance().intercept(positionId, sourceId, adId,enabled,force);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275177L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return state;
    }

    /**
     * Forwards to ProcessorChain.trackEvent and returns nothing.
     */
    public static void trackEvent(String positionId, String sourceId, String event, int value, String extra) {
        long startTime = System.currentTimeMillis();
        ProcessorChain.getInstance().trackEvent(positionId, sourceId, event,value,extra);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275177L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Despite the method name, the call goes to ProcessorChain.dispatch with the three
     * identifiers.
     */
    public static void clearCache(String positionId, String sourceId, String adId) {
        long startTime = System.currentTimeMillis();
        ProcessorChain.getInstance().dispatch(positionId, sourceId, adId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275177L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
