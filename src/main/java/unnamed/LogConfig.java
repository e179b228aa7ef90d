/*
 * Log settings built through Builder: set the switch, the level, the upper level and the tag, then
 * call build, which copies them into final fields.
 */
package unnamed;

/** The log gate's settings that AppBootstrap builds: on/off switch, level range and tag. */
public class LogConfig {
    public final boolean enabled;
    public final int level;
    public final int maxLevel;
    public final String tag;

    /**
     * Copies the builder's values at build time, so later setter calls on the same builder leave
     * configs already built unchanged.
     */
    private LogConfig(Builder builder) {
        enabled = builder.enabled;
        level = builder.level;
        maxLevel = builder.maxLevel;
        tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Fields left unset keep Java defaults: false, 0, 0 and a null tag.
         */
        private boolean enabled;
        private int level;
        private int maxLevel;
        private String tag;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setMaxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
