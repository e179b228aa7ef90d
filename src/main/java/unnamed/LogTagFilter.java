/*
 * Keeps one shared set of log tag enum constants and answers whether a tag string contains the
 * value of any of them. The single instance, created on first use of the holder class, starts with
 * every default tag active. disableTags rebuilds the active set from the defaults before removing
 * the given tags, so each call replaces earlier removals instead of adding to them.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

public class LogTagFilter {
    /**
     * Filled from defaultTags in the constructor, so removals here never alter the static
     * defaults.
     */
    private final Set<LogConfigE> activeTags = new HashSet<>();
    private static final Set<LogConfigE> defaultTags = new HashSet<>();

    static {
        defaultTags.add(LogConfigE.USER_TAG);
        defaultTags.add(LogConfigE.AD_LOAD);
        defaultTags.add(LogConfigE.AUTO_AD_LOAD);
        defaultTags.add(LogConfigE.HIGH_ECPM);
        defaultTags.add(LogConfigE.AD_SOURCE);
        defaultTags.add(LogConfigE.AD_STATIST_LOG);
        defaultTags.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        defaultTags.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        defaultTags.add(LogConfigE.NET_REQUEST);
        defaultTags.add(LogConfigE.INNER_SENSORS_DATA);
        defaultTags.add(LogConfigE.WIND_CONTROL);
        defaultTags.add(LogConfigE.BEHAVIOR);
        defaultTags.add(LogConfigE.PUSH);
        defaultTags.add(LogConfigE.AD_LOADER_INTERCEPT);
        defaultTags.add(LogConfigE.AD_CACHE_NOTIFY);
        defaultTags.add(LogConfigE.AD_CACHE_POOL);
    }

    private LogTagFilter() {
        activeTags.addAll(defaultTags);
    }

    public static LogTagFilter getInstance() {
        return LogTagFilter.Holder.getInstance();
    }

    public boolean matchesTag(String tag) {
        if (tag == null) {
            return false;
        }
        for (LogConfigE tagEnum : activeTags) {
            // Matching is by substring, so a tag matches when it contains an active constant's
            // value anywhere, not only when equal to it.
            if (tag.contains(tagEnum.getValue())) {
                return true;
            }
        }
        return false;
    }

    // Resets to the default tags, then removes the given ones.
    public void disableTags(LogConfigE[] logTags) {
        activeTags.clear();
        activeTags.addAll(defaultTags);
        // A null array leaves every default tag active.
        if (logTags == null) {
            return;
        }
        for (int i = 0; i < logTags.length; i++) {
            activeTags.remove(logTags[i]);
        }
    }

    public static class Holder {
        private static final LogTagFilter INSTANCE = new LogTagFilter();

        private Holder() {
        }

        public static LogTagFilter getInstance() {
            return INSTANCE;
        }
    }
}
