/*
 * Mutable holder of SDK start-up parameters, filled through the nested Builder and read back
 * through plain getters. newBuilder creates a Builder that owns one AdConfig3 from the start.
 * Every Builder method writes one field of that instance and returns the Builder for chaining, and
 * build returns that same instance rather than a copy. Fields that are never set keep Java
 * defaults (null, 0, false), except supportGroupPackages, which starts as an empty string, and
 * expiryMinutes, which starts at -1. Besides further Builder calls, only setEnabled and setUserId
 * change a built config.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

/** SDK parameters, built once by AdLoaderManager.getAdLoader and handed to every ad source. */
public class AdConfig3 {
    /**
     * Like every field here without an initializer, this stays null until the Builder sets it, and
     * its getter applies no fallback.
     */
    private String productId;
    private int deviceType;
    private String route;
    private String query;
    private String primaryFragment;
    private String secondaryFragment;
    private String extraTag;
    private String filter;
    private String channel;
    private String headerValue;
    private int retryCount;
    private int level;
    private String appName;
    /**
     * Kept as a supplier, so the value is produced each time a reader calls get(), not when the
     * config is built.
     */
    private java.util.function.Supplier<String> valueSupplier;
    private String token;
    private String issuer;
    private String audience;
    private String subject;
    private String signal;
    private String bridge;
    private String client;
    private int limit;
    private String metaData;
    private String server;
    private String extraLabel;
    private String userChannel;
    private boolean debug;
    private boolean enable;
    private Class<?> reporterClass;
    private String channelId;
    private int channelMatched;
    private int startMode;
    private String channelName;
    /**
     * Stored as a plain Object, so whoever reads it has to cast it to the type they expect.
     */
    private Object handler;
    private String extraConfig;
    private String envInfo;
    private int envState;
    /**
     * The array is kept by reference, and its getter returns that same array, so a change made
     * through one reader is seen by every other holder of the config.
     */
    private LogConfigE[] logConfigs;
    private String meteorAppId;

    private Class<?> activityClass;
    private String appId;
    private String appKey;
    private String appWebKey;
    private String baseUrl;
    private String cacheKey;
    private String secretKey;
    private String firstToken;
    private String secondToken;
    private String serverTime;
    private String wxAppId;
    private String oaidKey;
    private String adPositionId;
    private String mid;
    private String sdkAppId;
    private String privacyItem;
    private int loginMode;
    private int mustangUserNum;
    private boolean preloadEnabled;
    private boolean trackingEnabled;
    /**
     * The config holds strong references to this and the other callback objects, so they stay
     * reachable for as long as the config does.
     */
    private ResultCallback4 listener;
    private LoginHandler loginHandler;
    /**
     * Maps a source tag to its list of ids; it is read only through getIds, which turns a missing
     * map or tag into an empty list.
     */
    private java.util.Map<String, java.util.List<String>> ids;
    private boolean loginRequired;
    /**
     * Kept by reference and null when never set, unlike getIds, which never returns null.
     */
    private java.util.List<String> blockedIds;
    private int agreeMode;
    private boolean privacyCheck;
    private RevokeListener revokeListener;
    private String trackingId;
    /**
     * Starts as "" so that getSupportGroupPackages returns a non-null string when the builder
     * never sets it; passing null to the builder overrides that default.
     */
    private String supportGroupPackages = "";
    private String firstSourceAppId;
    private String firstSourceAppKey;
    private String secondSourceAppId;
    private String secondSourceAppKey;
    /**
     * This and the other numbered id/key fields form sixteen id/key pairs, first to sixteenth,
     * each null until its own builder method is called.
     */
    private String thirdSourceAppId;
    private String thirdSourceAppKey;
    private String fourthSourceAppId;
    private String fourthSourceAppKey;
    private String fifthSourceAppId;
    private String fifthSourceAppKey;
    private String sixthSourceAppId;
    private String sixthSourceAppKey;
    private String seventhSourceAppId;
    private String seventhSourceAppKey;
    private String eighthSourceAppId;
    private String eighthSourceAppKey;
    private String ninthSourceAppId;
    private String ninthSourceAppKey;
    private String tenthSourceAppId;
    private String tenthSourceAppKey;
    private String eleventhSourceAppId;
    private String eleventhSourceAppKey;
    private String twelfthSourceAppId;
    private String twelfthSourceAppKey;
    private String thirteenthSourceAppId;
    private String thirteenthSourceAppKey;
    private String fourteenthSourceAppId;
    private String fourteenthSourceAppKey;
    private String fifteenthSourceAppId;
    private String fifteenthSourceAppKey;
    private String sixteenthSourceAppId;
    private String sixteenthSourceAppKey;
    /**
     * Starts at -1, so a reader can tell an unset value from an explicit 0.
     */
    private int expiryMinutes = -1;
    /**
     * No Builder method sets this; it is written only through setUserId, after build.
     */
    private String userId;
    public static Builder newBuilder() {
        // Each call makes a fresh Builder with its own new config, so two builders never share an
        // instance.
        return new Builder();
    }

    public String getProductId() {
        return productId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getRoute() {
        return route;
    }

    public String getQuery() {
        return query;
    }

    public String getPrimaryFragment() {
        return primaryFragment;
    }

    public String getSecondaryFragment() {
        return secondaryFragment;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public String getFilter() {
        return filter;
    }

    public String getChannel() {
        return channel;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getLevel() {
        return level;
    }

    public String getAppName() {
        return appName;
    }

    public java.util.function.Supplier<String> getValueSupplier() {
        // Returns the supplier itself, so callers must call get() and handle a null supplier when
        // it was never set.
        return valueSupplier;
    }

    public String getToken() {
        return token;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getAudience() {
        return audience;
    }

    public String getSubject() {
        return subject;
    }

    public String getSignal() {
        return signal;
    }

    public String getBridge() {
        return bridge;
    }

    public String getClient() {
        return client;
    }

    public int getLimit() {
        return limit;
    }

    public String getMetaData() {
        return metaData;
    }

    public String getServer() {
        return server;
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public String getUserChannel() {
        return userChannel;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * isEnabled and isAdEnabled both read the enable field, so they always return the same value.
     */
    public boolean isEnabled() {
        return enable;
    }

    public void setEnabled(boolean enable) {
        // Because build returns the one shared instance, a change here is seen by every component
        // already holding this config.
        this.enable = enable;
    }

    public Class<?> getReporterClass() {
        // Holds a Class, not an instance; creating the reporter is left to whoever reads it.
        return reporterClass;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChannelMatched() {
        return channelMatched;
    }

    public int getStartMode() {
        return startMode;
    }

    public String getChannelName() {
        return channelName;
    }

    public Object getHandler() {
        return handler;
    }

    public String getExtraConfig() {
        return extraConfig;
    }

    public String getEnvInfo() {
        return envInfo;
    }

    public int getEnvState() {
        return envState;
    }

    public LogConfigE[] getLogConfigs() {
        // Null when the builder never set it; otherwise this is the same array the builder
        // received.
        return logConfigs;
    }

    public String getMeteorAppId() {
        return meteorAppId;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppWebKey() {
        return appWebKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getFirstToken() {
        return firstToken;
    }

    public String getSecondToken() {
        return secondToken;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getOaidKey() {
        return oaidKey;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getMid() {
        return mid;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public String getPrivacyItem() {
        return privacyItem;
    }

    public int getLoginMode() {
        return loginMode;
    }

    public int getMustangUserNum() {
        return mustangUserNum;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public ResultCallback4 getListener() {
        // Null unless the builder set a listener, so readers have to check before calling it.
        return listener;
    }

    public LoginHandler getLoginHandler() {
        return loginHandler;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public java.util.List<String> getBlockedIds() {
        // Null when never set, unlike getIds, which always returns a list.
        return blockedIds;
    }

    public int getAgreeMode() {
        return agreeMode;
    }

    public boolean needsPrivacyCheck() {
        // Reads the privacyCheck field set by Builder.privacyCheck; false when the builder never
        // called it.
        return privacyCheck;
    }

    public RevokeListener getRevokeListener() {
        return revokeListener;
    }

    public String getTrackingId() {
        return trackingId;
    }

    /** Package groups the app supports, sent with the global ad config request (GlobalConfigRequest). */
    public String getSupportGroupPackages() {
        return supportGroupPackages;
    }

    public String getFirstSourceAppId() {
        // Null when the builder never set this slot; the matching key getter is independent, so an
        // id can be present without its key.
        return firstSourceAppId;
    }

    public String getFirstSourceAppKey() {
        return firstSourceAppKey;
    }

    public String getSecondSourceAppId() {
        return secondSourceAppId;
    }

    public String getSecondSourceAppKey() {
        return secondSourceAppKey;
    }

    public String getThirdSourceAppId() {
        return thirdSourceAppId;
    }

    public String getThirdSourceAppKey() {
        return thirdSourceAppKey;
    }

    public String getFourthSourceAppId() {
        return fourthSourceAppId;
    }

    public String getFourthSourceAppKey() {
        return fourthSourceAppKey;
    }

    public String getFifthSourceAppId() {
        return fifthSourceAppId;
    }

    public String getFifthSourceAppKey() {
        return fifthSourceAppKey;
    }

    public String getSixthSourceAppId() {
        return sixthSourceAppId;
    }

    public String getSixthSourceAppKey() {
        return sixthSourceAppKey;
    }

    public String getSeventhSourceAppId() {
        return seventhSourceAppId;
    }

    public String getSeventhSourceAppKey() {
        return seventhSourceAppKey;
    }

    public String getEighthSourceAppId() {
        return eighthSourceAppId;
    }

    public String getEighthSourceAppKey() {
        return eighthSourceAppKey;
    }

    public String getNinthSourceAppId() {
        return ninthSourceAppId;
    }

    public String getNinthSourceAppKey() {
        return ninthSourceAppKey;
    }

    public String getTenthSourceAppId() {
        return tenthSourceAppId;
    }

    public String getTenthSourceAppKey() {
        return tenthSourceAppKey;
    }

    public String getEleventhSourceAppId() {
        return eleventhSourceAppId;
    }

    public String getEleventhSourceAppKey() {
        return eleventhSourceAppKey;
    }

    public String getTwelfthSourceAppId() {
        return twelfthSourceAppId;
    }

    public String getTwelfthSourceAppKey() {
        return twelfthSourceAppKey;
    }

    public String getThirteenthSourceAppId() {
        return thirteenthSourceAppId;
    }

    public String getThirteenthSourceAppKey() {
        return thirteenthSourceAppKey;
    }

    public String getFourteenthSourceAppId() {
        return fourteenthSourceAppId;
    }

    public String getFourteenthSourceAppKey() {
        return fourteenthSourceAppKey;
    }

    public String getFifteenthSourceAppId() {
        return fifteenthSourceAppId;
    }

    public String getFifteenthSourceAppKey() {
        return fifteenthSourceAppKey;
    }

    public String getSixteenthSourceAppId() {
        // The last of the sixteen slots; like the others, it returns null when the builder did not
        // set it.
        return sixteenthSourceAppId;
    }

    public String getSixteenthSourceAppKey() {
        return sixteenthSourceAppKey;
    }

    public int getExpiryMinutes() {
        // Returns -1 when the builder never set it, because of the field's initializer.
        return expiryMinutes;
    }

    /** Ads are on when the launch config enables them (Builder.enable). */
    public boolean isAdEnabled() {
        // Reads the same field as isEnabled, so setEnabled after build changes this result too.
        return enable;
    }

    /** The ad-unit ids the config lists for one source tag. */
    public java.util.List<String> getIds(String tag) {
        // For example, with ids {"a": [x, y]}, getIds("a") returns that stored list itself, so
        // changes to it go through to the config.
        java.util.List<String> list = ids != null ? ids.get(tag) : null;
        // A missing tag or a null map gives a new empty ArrayList on each call, and since it is
        // not stored, adding to it changes nothing in the config.
        return list != null ? list : new java.util.ArrayList<>();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        // The only way userId gets a value, and a later call replaces it for every holder of the
        // config.
        this.userId = userId;
    }

    /**
     * No method validates its argument and build checks nothing, so an empty or null value reaches
     * readers as given.
     */
    public static class Builder {
        /**
         * Created together with the Builder, so every Builder method writes straight into the
         * object that build will return.
         */
        private final AdConfig3 config = new AdConfig3();

        public Builder productId(String productId) {
            config.productId = productId;
            // Returning the Builder itself is what lets calls be chained before build.
            return this;
        }

        public Builder deviceType(int deviceType) {
            config.deviceType = deviceType;
            return this;
        }

        public Builder route(String route) {
            config.route = route;
            return this;
        }

        public Builder query(String query) {
            config.query = query;
            return this;
        }

        public Builder primaryFragment(String primaryFragment) {
            config.primaryFragment = primaryFragment;
            return this;
        }

        public Builder secondaryFragment(String secondaryFragment) {
            config.secondaryFragment = secondaryFragment;
            return this;
        }

        public Builder extraTag(String extraTag) {
            config.extraTag = extraTag;
            return this;
        }

        public Builder filter(String filter) {
            config.filter = filter;
            return this;
        }

        public Builder channel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder headerValue(String headerValue) {
            config.headerValue = headerValue;
            return this;
        }

        public Builder retryCount(int retryCount) {
            config.retryCount = retryCount;
            return this;
        }

        public Builder level(int level) {
            config.level = level;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder valueSupplier(java.util.function.Supplier<String> valueSupplier) {
            // Stores the supplier without calling it; any work it does happens later, on each
            // read.
            config.valueSupplier = valueSupplier;
            return this;
        }

        public Builder token(String token) {
            config.token = token;
            return this;
        }

        public Builder issuer(String issuer) {
            config.issuer = issuer;
            return this;
        }

        public Builder audience(String audience) {
            config.audience = audience;
            return this;
        }

        public Builder subject(String subject) {
            config.subject = subject;
            return this;
        }

        public Builder signal(String signal) {
            config.signal = signal;
            return this;
        }

        public Builder bridge(String bridge) {
            config.bridge = bridge;
            return this;
        }

        public Builder client(String client) {
            config.client = client;
            return this;
        }

        public Builder limit(int limit) {
            config.limit = limit;
            return this;
        }

        public Builder metaData(String metaData) {
            config.metaData = metaData;
            return this;
        }

        public Builder server(String server) {
            config.server = server;
            return this;
        }

        public Builder extraLabel(String extraLabel) {
            config.extraLabel = extraLabel;
            return this;
        }

        public Builder userChannel(String userChannel) {
            config.userChannel = userChannel;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder enable(boolean enable) {
            // Writes the same field that setEnabled writes later, so the last of the two calls
            // wins.
            config.enable = enable;
            return this;
        }

        public Builder reporterClass(Class<?> reporterClass) {
            config.reporterClass = reporterClass;
            return this;
        }

        public Builder channelId(String channelId) {
            config.channelId = channelId;
            return this;
        }

        public Builder channelMatched(int channelMatched) {
            config.channelMatched = channelMatched;
            return this;
        }

        public Builder startMode(int startMode) {
            config.startMode = startMode;
            return this;
        }

        public Builder channelName(String channelName) {
            config.channelName = channelName;
            return this;
        }

        public Builder handler(Object handler) {
            config.handler = handler;
            return this;
        }

        public Builder extraConfig(String extraConfig) {
            config.extraConfig = extraConfig;
            return this;
        }

        public Builder envInfo(String envInfo) {
            config.envInfo = envInfo;
            return this;
        }

        public Builder envState(int envState) {
            config.envState = envState;
            return this;
        }

        public Builder logConfigs(LogConfigE[] logConfigs) {
            // The array is stored as passed, so changes the caller makes to it afterwards show up
            // in the config.
            config.logConfigs = logConfigs;
            return this;
        }

        public Builder meteorAppId(String meteorAppId) {
            config.meteorAppId = meteorAppId;
            return this;
        }

        public Builder activityClass(Class<?> activityClass) {
            config.activityClass = activityClass;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder appWebKey(String appWebKey) {
            config.appWebKey = appWebKey;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            config.baseUrl = baseUrl;
            return this;
        }

        public Builder cacheKey(String cacheKey) {
            config.cacheKey = cacheKey;
            return this;
        }

        public Builder secretKey(String secretKey) {
            config.secretKey = secretKey;
            return this;
        }

        public Builder firstToken(String firstToken) {
            config.firstToken = firstToken;
            return this;
        }

        public Builder secondToken(String secondToken) {
            config.secondToken = secondToken;
            return this;
        }

        public Builder serverTime(String serverTime) {
            config.serverTime = serverTime;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            config.wxAppId = wxAppId;
            return this;
        }

        public Builder oaidKey(String oaidKey) {
            config.oaidKey = oaidKey;
            return this;
        }

        public Builder adPositionId(String adPositionId) {
            config.adPositionId = adPositionId;
            return this;
        }

        public Builder mid(String mid) {
            config.mid = mid;
            return this;
        }

        public Builder sdkAppId(String sdkAppId) {
            config.sdkAppId = sdkAppId;
            return this;
        }

        public Builder privacyItem(String privacyItem) {
            config.privacyItem = privacyItem;
            return this;
        }

        public Builder loginMode(int loginMode) {
            config.loginMode = loginMode;
            return this;
        }

        public Builder mustangUserNum(int mustangUserNum) {
            config.mustangUserNum = mustangUserNum;
            return this;
        }

        public Builder preloadEnabled(boolean preloadEnabled) {
            config.preloadEnabled = preloadEnabled;
            return this;
        }

        public Builder trackingEnabled(boolean trackingEnabled) {
            config.trackingEnabled = trackingEnabled;
            return this;
        }

        public Builder listener(ResultCallback4 listener) {
            config.listener = listener;
            return this;
        }

        public Builder loginHandler(LoginHandler loginHandler) {
            config.loginHandler = loginHandler;
            return this;
        }

        public Builder loginRequired(boolean loginRequired) {
            config.loginRequired = loginRequired;
            return this;
        }

        public Builder blockedIds(java.util.List<String> blockedIds) {
            // The list is stored as passed, so later changes to the caller's list show through
            // getBlockedIds.
            config.blockedIds = blockedIds;
            return this;
        }

        public Builder agreeMode(int agreeMode) {
            config.agreeMode = agreeMode;
            return this;
        }

        public Builder privacyCheck(boolean privacyCheck) {
            config.privacyCheck = privacyCheck;
            return this;
        }

        public Builder revokeListener(RevokeListener revokeListener) {
            config.revokeListener = revokeListener;
            return this;
        }

        public Builder trackingId(String trackingId) {
            config.trackingId = trackingId;
            return this;
        }

        public Builder supportGroupPackages(String supportGroupPackages) {
            // Replaces the "" default, and passing null replaces it with null.
            config.supportGroupPackages = supportGroupPackages;
            return this;
        }

        public Builder ids(java.util.Map<String, java.util.List<String>> ids) {
            // The map is stored by reference, so later changes to the caller's map or its lists
            // show through getIds.
            config.ids = ids;
            return this;
        }

        public Builder firstSourceAppId(String firstSourceAppId) {
            // Sets only the id of the first slot; its key comes from firstSourceAppKey, and
            // neither method checks that the other was called.
            config.firstSourceAppId = firstSourceAppId;
            return this;
        }

        public Builder firstSourceAppKey(String firstSourceAppKey) {
            config.firstSourceAppKey = firstSourceAppKey;
            return this;
        }

        public Builder secondSourceAppId(String secondSourceAppId) {
            config.secondSourceAppId = secondSourceAppId;
            return this;
        }

        public Builder secondSourceAppKey(String secondSourceAppKey) {
            config.secondSourceAppKey = secondSourceAppKey;
            return this;
        }

        public Builder thirdSourceAppId(String thirdSourceAppId) {
            config.thirdSourceAppId = thirdSourceAppId;
            return this;
        }

        public Builder thirdSourceAppKey(String thirdSourceAppKey) {
            config.thirdSourceAppKey = thirdSourceAppKey;
            return this;
        }

        public Builder fourthSourceAppId(String fourthSourceAppId) {
            config.fourthSourceAppId = fourthSourceAppId;
            return this;
        }

        public Builder fourthSourceAppKey(String fourthSourceAppKey) {
            config.fourthSourceAppKey = fourthSourceAppKey;
            return this;
        }

        public Builder fifthSourceAppId(String fifthSourceAppId) {
            config.fifthSourceAppId = fifthSourceAppId;
            return this;
        }

        public Builder fifthSourceAppKey(String fifthSourceAppKey) {
            config.fifthSourceAppKey = fifthSourceAppKey;
            return this;
        }

        public Builder sixthSourceAppId(String sixthSourceAppId) {
            config.sixthSourceAppId = sixthSourceAppId;
            return this;
        }

        public Builder sixthSourceAppKey(String sixthSourceAppKey) {
            config.sixthSourceAppKey = sixthSourceAppKey;
            return this;
        }

        public Builder seventhSourceAppId(String seventhSourceAppId) {
            config.seventhSourceAppId = seventhSourceAppId;
            return this;
        }

        public Builder seventhSourceAppKey(String seventhSourceAppKey) {
            config.seventhSourceAppKey = seventhSourceAppKey;
            return this;
        }

        public Builder eighthSourceAppId(String eighthSourceAppId) {
            config.eighthSourceAppId = eighthSourceAppId;
            return this;
        }

        public Builder eighthSourceAppKey(String eighthSourceAppKey) {
            config.eighthSourceAppKey = eighthSourceAppKey;
            return this;
        }

        public Builder ninthSourceAppId(String ninthSourceAppId) {
            config.ninthSourceAppId = ninthSourceAppId;
            return this;
        }

        public Builder ninthSourceAppKey(String ninthSourceAppKey) {
            config.ninthSourceAppKey = ninthSourceAppKey;
            return this;
        }

        public Builder tenthSourceAppId(String tenthSourceAppId) {
            config.tenthSourceAppId = tenthSourceAppId;
            return this;
        }

        public Builder tenthSourceAppKey(String tenthSourceAppKey) {
            config.tenthSourceAppKey = tenthSourceAppKey;
            return this;
        }

        public Builder eleventhSourceAppId(String eleventhSourceAppId) {
            config.eleventhSourceAppId = eleventhSourceAppId;
            return this;
        }

        public Builder eleventhSourceAppKey(String eleventhSourceAppKey) {
            config.eleventhSourceAppKey = eleventhSourceAppKey;
            return this;
        }

        public Builder twelfthSourceAppId(String twelfthSourceAppId) {
            config.twelfthSourceAppId = twelfthSourceAppId;
            return this;
        }

        public Builder twelfthSourceAppKey(String twelfthSourceAppKey) {
            config.twelfthSourceAppKey = twelfthSourceAppKey;
            return this;
        }

        public Builder thirteenthSourceAppId(String thirteenthSourceAppId) {
            config.thirteenthSourceAppId = thirteenthSourceAppId;
            return this;
        }

        public Builder thirteenthSourceAppKey(String thirteenthSourceAppKey) {
            config.thirteenthSourceAppKey = thirteenthSourceAppKey;
            return this;
        }

        public Builder fourteenthSourceAppId(String fourteenthSourceAppId) {
            config.fourteenthSourceAppId = fourteenthSourceAppId;
            return this;
        }

        public Builder fourteenthSourceAppKey(String fourteenthSourceAppKey) {
            config.fourteenthSourceAppKey = fourteenthSourceAppKey;
            return this;
        }

        public Builder fifteenthSourceAppId(String fifteenthSourceAppId) {
            config.fifteenthSourceAppId = fifteenthSourceAppId;
            return this;
        }

        public Builder fifteenthSourceAppKey(String fifteenthSourceAppKey) {
            config.fifteenthSourceAppKey = fifteenthSourceAppKey;
            return this;
        }

        public Builder sixteenthSourceAppId(String sixteenthSourceAppId) {
            config.sixteenthSourceAppId = sixteenthSourceAppId;
            return this;
        }

        public Builder sixteenthSourceAppKey(String sixteenthSourceAppKey) {
            // The last of the sixteen key setters; like the others, it leaves the matching id
            // untouched.
            config.sixteenthSourceAppKey = sixteenthSourceAppKey;
            return this;
        }

        public Builder expiryMinutes(int expiryMinutes) {
            // Replaces the -1 default; passing -1 explicitly cannot be told apart from never
            // calling this.
            config.expiryMinutes = expiryMinutes;
            return this;
        }

        public AdConfig3 build() {
            // Returns the same instance on every call, so calling build twice yields one object,
            // and Builder calls made after build still change it.
            return config;
        }
    }
}
