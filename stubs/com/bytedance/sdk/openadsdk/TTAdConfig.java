// Stand-in for the CSJ (Pangle) SDK init settings (not the real SDK).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    String data;
    TTCustomController controller;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String id) { config.appId = id; return this; }
        /**
         * This and the other setters that return at once drop their value, while the real builder
         * keeps it.
         */
        public Builder useTextureView(boolean use) { return this; }
        public Builder appName(String name) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder customController(TTCustomController c) { config.controller = c; return this; }
        public Builder data(String data) { config.data = data; return this; }
        public TTAdConfig build() { return config; }
    }
}
