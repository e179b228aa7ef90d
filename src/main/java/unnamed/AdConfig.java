/*
 * Holds the display and loading settings for one ad: title, unit id, tag, an AdLoader, and the
 * close-on-click, show-on-load and debug flags. AdConfigBuilder collects these values through
 * chained setters, starting from create(title). Because the constructor is private, build()
 * creates each instance and copies the builder's fields into it through the public static setters.
 * Those static setters can still change a built instance later. prependTitle is the only instance
 * method that changes state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdConfig {
    private String title;
    private String adUnitId;
    private String tag;
    private AdLoader adLoader;
    private boolean closeOnClick;
    private boolean showOnLoad;
    private boolean debugMode;

    /**
     * Each static setter writes the field on the given instance and returns the value it stored,
     * so a caller can assign and reuse the value in one expression; build() ignores the result.
     */
    public static String setTag(AdConfig instance, String value) {
                instance.tag = value;
        return value;
    }

    public static String setAdUnitId(AdConfig instance, String adUnitId) {
        instance.adUnitId = adUnitId;
        return adUnitId;
    }

    public static boolean setDebugMode(AdConfig instance, boolean debugMode) {
        instance.debugMode = debugMode;
        return debugMode;
    }

    public static String setTitle(AdConfig instance, String title) {
        instance.title = title;
        return title;
    }

    public static boolean setCloseOnClick(AdConfig instance, boolean closeOnClick) {
        instance.closeOnClick = closeOnClick;
        return closeOnClick;
    }

    public static boolean setShowOnLoad(AdConfig instance, boolean showOnLoad) {
        instance.showOnLoad = showOnLoad;
        return showOnLoad;
    }

    public static AdLoader setAdLoader(AdConfig instance, AdLoader adLoader) {
        instance.adLoader = adLoader;
        return adLoader;
    }

    public String getAdUnitId() {

        return adUnitId;

    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isShowOnLoad() {
        return showOnLoad;
    }

    public boolean isCloseOnClick() {
        return closeOnClick;
    }

    public AdLoader getAdLoader() {

        return adLoader;

    }

    public String getTitle() {

        return title;
    }

    /**
     * Adds the prefix in front of the current title. If the title is null, Java string
     * concatenation gives the prefix followed by "null", e.g. prefix "[T] " yields "[T] null".
     */
    public void prependTitle(String prefix) {
        title = prefix + title;
    }

    public String getTag() {

        return tag;

    }

    /**
     * Private, so instances outside this class come only from AdConfigBuilder.build().
     */
    private AdConfig() {
    }


    /**
     * Mutable builder whose setters each return this for chaining; any field left unset reaches
     * the config as null or false.
     */
    public static final class AdConfigBuilder {
        private boolean showOnLoad;
        private boolean closeOnClick;
        private boolean debugMode;
        private String adUnitId;
        private AdLoader adLoader;
        private String tag;
        private String title;

        /**
         * Reached only through create(title), which seeds the title that setTitle may later
         * replace.
         */
        private AdConfigBuilder(String title) {
            this.title = title;
        }

        public static AdConfigBuilder create(String title) {

            return new AdConfigBuilder(title);
        }

        public AdConfigBuilder setShowOnLoad(boolean showOnLoad) {
            this.showOnLoad = showOnLoad;

            return this;
        }

        public AdConfigBuilder setTag(String tag) {
            this.tag = tag;

            return this;
        }

        /**
         * Each call makes a new AdConfig, so one builder can produce several configs, and later
         * builder changes don't reach configs already built; the AdLoader reference itself is
         * shared between them.
         */
        public AdConfig build() {

            AdConfig adConfig = new AdConfig();
            AdConfig.setTitle(adConfig, title);
            AdConfig.setAdUnitId(adConfig, adUnitId);
            AdConfig.setTag(adConfig, tag);
            AdConfig.setAdLoader(adConfig, adLoader);
            AdConfig.setCloseOnClick(adConfig, closeOnClick);
            AdConfig.setShowOnLoad(adConfig, showOnLoad);
            AdConfig.setDebugMode(adConfig, debugMode);

            return adConfig;

        }

        public AdConfigBuilder setCloseOnClick(boolean closeOnClick) {
            this.closeOnClick = closeOnClick;

            return this;
        }

        public AdConfigBuilder setTitle(String title) {
            this.title = title;

            return this;
        }

        public AdConfigBuilder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;

            return this;
        }

        public AdConfigBuilder setAdLoader(AdLoader adLoader) {
            this.adLoader = adLoader;

            return this;
        }

        public AdConfigBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;

            return this;
        }
    }

}
