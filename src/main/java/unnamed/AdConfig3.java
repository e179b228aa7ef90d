package unnamed;

import com.talratra.guang.base.log.LogConfigE;

/** SDK parameters, built once by AdLoaderManager.getAdLoader and handed to every ad source. */
public class AdConfig3 {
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
    private Object handler;
    private String extraConfig;
    private String envInfo;
    private int envState;
    private LogConfigE[] logConfigs;
    private String meteorAppId;

    public static Builder newBuilder() {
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

    public boolean isEnabled() {
        return enable;
    }

    public Class<?> getReporterClass() {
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
        return logConfigs;
    }

    public String getMeteorAppId() {
        return meteorAppId;
    }

    public static class Builder {
        private final AdConfig3 config = new AdConfig3();

        public Builder productId(String productId) {
            config.productId = productId;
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
            config.logConfigs = logConfigs;
            return this;
        }

        public Builder meteorAppId(String meteorAppId) {
            config.meteorAppId = meteorAppId;
            return this;
        }

        public AdConfig3 build() {
            return config;
        }
    }
}
