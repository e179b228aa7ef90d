/*
 * Holds one page's configuration as plain mutable fields, plus a kind code and an optional map of
 * page keys to Double values. The fields are written either through the static setters or through
 * the Builder, whose build() calls those same setters on a new instance. The kind queries compare
 * the stored kind with KIND_ONE, and the page queries add a check of whether the pages map is
 * missing or empty. kindLabel maps a kind code to a display string without needing an instance.
 */
package unnamed;

import java.util.Map;

public class PageConfig {


    /**
     * The four accepted kind codes; only KIND_ONE is tested by the instance and static queries,
     * and kindLabel handles all four.
     */
    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;

    private int count;

    private String name;

    private String title;

    private int kind;

    private String description;

    private boolean active;

    /**
     * Boxed, so it can be null when the builder never set it, unlike count and kind, which default
     * to 0.
     */
    private Double weight;

    /**
     * Optional map of page keys to weights; null and empty are treated alike by the page queries
     * below.
     */
    private Map<String, Double> pages;

    private AdConfigListener handler;

    /**
     * True only when kind is KIND_ONE and the map exists with at least one entry; the null test
     * comes first, so size() is never called on a null map. Example: kind 1 with pages {"a": 1.0}
     * gives true, kind 1 with {} gives false, kind 2 with any map gives false.
     */
    public boolean hasPages() {
        long startTime = System.currentTimeMillis();
        byte[] bytes = {};
        byte[] keyBytes = {};
        boolean result = isKindOne() && getPages() != null && getPages().size() != 0;
        long threshold = 1712718275065L;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            String message = StringDecoder.decode(bytes, keyBytes);
            System.out.println(elapsed + message);
        }
        return result;
    }

    /**
     * Complement of hasPages within KIND_ONE: for kind 1 exactly one of the two is true, and for
     * any other kind both are false. Example: kind 1 with pages null gives true.
     */
    public boolean isKindOneWithoutPages() {
        long startTime = System.currentTimeMillis();
        byte[] bytes = {};
        byte[] keyBytes = {};
        boolean result = isKindOne() && (getPages() == null || getPages().size() == 0);
        long threshold = 1712718275065L;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            String message = StringDecoder.decode(bytes, keyBytes);
            System.out.println(elapsed + message);
        }
        return result;
    }

    /**
     * Uses the instance's stored kind; kindIsOne does the same test for an arbitrary value.
     */
    public boolean isKindOne() {
        long startTime = System.currentTimeMillis();
        byte[] bytes = {};
        byte[] keyBytes = {};
        boolean result = kind == KIND_ONE;

        long threshold = 1712718275065L;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            String message = StringDecoder.decode(bytes, keyBytes);
            System.out.println(elapsed + message);
        }
        return result;
    }

    /**
     * Static form of isKindOne for callers that hold only a kind code.
     */
    public static boolean kindIsOne(int kind) {
        long startTime = System.currentTimeMillis();
        boolean result = kind == KIND_ONE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275065L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each of the four known kinds takes its label from StringDecoder.decode, and any other value,
     * including negatives, falls to the last branch.
     */
    public static String kindLabel(int kind) {
        long startTime = System.currentTimeMillis();
        byte[] bytes = {};
        byte[] keyBytes = {};
        String label;
        if (kind == KIND_ZERO) {
            label = StringDecoder.decode(new byte[]{}, new byte[]{});
            long threshold = 1712718275065L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                String message = StringDecoder.decode(bytes, keyBytes);
                System.out.println(elapsed + message);
            }
            return label;
        } else if (kind == KIND_ONE) {
            label = StringDecoder.decode(new byte[]{}, new byte[]{});
            long threshold = 1712718275065L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                String message = StringDecoder.decode(bytes, keyBytes);
                System.out.println(elapsed + message);
            }
            return label;
        } else if (kind == KIND_TWO) {
            label = StringDecoder.decode(new byte[]{}, new byte[]{});
            long threshold = 1712718275065L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                String message = StringDecoder.decode(bytes, keyBytes);
                System.out.println(elapsed + message);
            }
            return label;
        } else if (kind == KIND_THREE) {
            label = StringDecoder.decode(new byte[]{}, new byte[]{});
            long threshold = 1712718275065L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                String message = StringDecoder.decode(bytes, keyBytes);
                System.out.println(elapsed + message);
            }
            return label;
        } else {
            // Unknown kinds get an empty label rather than null, so callers can use the result
            // without a null check.
            label = "";
            long threshold = 1712718275065L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                String message = StringDecoder.decode(bytes, keyBytes);
                System.out.println(elapsed + message);
            }
            return label;
        }

    }

    public String getTitle() { return this.title; }

    public String getDescription() { return this.description; }

    public Double getWeight() { return this.weight; }

    public AdConfigListener getHandler() { return this.handler; }

    public boolean isActive() { return this.active; }

    public String getName() { return this.name; }

    public int getCount() { return this.count; }

    public Map<String, Double> getPages() { return this.pages; }

    public int getKind() { return this.kind; }

    /**
     * The setters are static, take the target instance first, assign the field and return the
     * value just assigned, which lets them be used inside expressions.
     */
    public static Double setWeight(final PageConfig search, final Double weight) { return search.weight = weight; }

    public static int setCount(final PageConfig hit, final int count) { return hit.count = count; }

    /**
     * Takes a raw Map and stores that very reference, so later changes to the caller's map are
     * visible through getPages().
     */
    public static Map setPages(final PageConfig pageConfig, final Map pages) { return pageConfig.pages = pages; }

    public static AdConfigListener setHandler(final PageConfig pageConfig, final AdConfigListener listener) { return pageConfig.handler = listener; }

    public static String setTitle(final PageConfig s, final String title) { return s.title = title; }

    public static int setKind(final PageConfig search, final int kind) { return search.kind = kind; }

    public static String setName(final PageConfig search, final String name) { return search.name = name; }

    public static String setDescription(final PageConfig search, final String description) {
        return search.description = description;
    }

    public static boolean setActive(final PageConfig search, final boolean active) { return search.active = active; }

    /**
     * Each call returns a fresh Builder with every field at its default.
     */
    public static Builder builder() { return new Builder(); }

    /**
     * Collects values through chained with-calls and writes them into a new PageConfig only when
     * build() runs; setting the same field twice keeps the last value.
     */
    public static final class Builder {

        /**
         * Unset, kind stays 0, which equals KIND_ZERO, so a built config is never KIND_ONE unless
         * withKind(1) is called.
         */
        private int kind;
        private int count;
        private AdConfigListener handler;
        private Map<String, Double> pages;
        private String title;
        private Double weight;
        private String name;
        private String description;
        /**
         * Explicitly false, matching the default a boolean field would take anyway.
         */
        private boolean active = false;

        private Builder() {}

        public Builder withTitle(final String title) { PageConfig.Builder.this.title = title; return this; }
        public Builder withDescription(final String description) { PageConfig.Builder.this.description = description;return this; }
        public Builder withHandler(final AdConfigListener handler) { PageConfig.Builder.this.handler = handler;return this; }
        public Builder withActive(final boolean active) { PageConfig.Builder.this.active = active;return this; }
        public Builder withKind(final int kind) { PageConfig.Builder.this.kind = kind;return this; }
        public Builder withPages(final Map<String, Double> pages) { PageConfig.Builder.this.pages = pages;return this; }
        public Builder withWeight(final Double weight) { PageConfig.Builder.this.weight = weight;return this; }
        public Builder withCount(final int count) { PageConfig.Builder.this.count = count;return this; }
        public Builder withName(final String name) { PageConfig.Builder.this.name = name;return this; }
        /**
         * Creates a new instance on each call, so one builder can produce several configs; they
         * share the same handler and pages references, not copies.
         */
        public PageConfig build() {
            final PageConfig config = new PageConfig();
            PageConfig.setHandler(config, handler);
            PageConfig.setWeight(config, weight);
            PageConfig.setDescription(config, description);
            // Only the map reference is passed on; the built config and the builder point to the
            // same map.
            PageConfig.setPages(config, pages);
            PageConfig.setKind(config, kind);
            PageConfig.setTitle(config, title);
            PageConfig.setCount(config, count);
            PageConfig.setName(config, name);
            PageConfig.setActive(config, active);
            return config;
        }

    }

}
