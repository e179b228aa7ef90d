package unnamed;

import androidx.annotation.Nullable;

/** The log gate LogWriter.register takes: decides per level and tag whether a line is written. */
public abstract class LogFilter {
    protected final LogConfig config;

    public LogFilter(LogConfig config) {
        this.config = config;
    }

    public abstract boolean shouldLog(int level, @Nullable String tag);
}
