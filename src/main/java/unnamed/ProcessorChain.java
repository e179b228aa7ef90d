package unnamed;

import java.util.List;

/** The ad-request limiter behind AdTimingWrapper: configured from the global ad config, asked before each ad request. */
public class ProcessorChain {
    private static final ProcessorChain INSTANCE = new ProcessorChain();
    private final RateLimiterImpl rateLimiter = new RateLimiterImpl();

    public static ProcessorChain getInstance() {
        return INSTANCE;
    }

    /** New limits: at most count requests in windowSeconds (type and ids come with them in the config). */
    public void update(int type, int windowSeconds, int count, List<String> ids) {
        rateLimiter.configure(windowSeconds, count);
    }

    /** 0 when the request may go, else the code of the limit that stops it. */
    public int intercept(String positionId, String sourceId, String adId, boolean enabled, boolean force) {
        return rateLimiter.trackRequest(positionId, sourceId, adId, enabled, force);
    }

    public void trackEvent(String positionId, String sourceId, String event, int value, String extra) {
        rateLimiter.trackError(positionId, sourceId, event, value, extra);
    }

    public void dispatch(String positionId, String sourceId, String adId) {
        rateLimiter.trackEvent(positionId, sourceId, adId);
    }

    public void log(String tag, String message) {
        LogUtils.debugChunked(tag, message);
    }
}
