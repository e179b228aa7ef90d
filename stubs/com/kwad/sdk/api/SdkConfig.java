// Stand-in for the Kuaishou SDK init settings (not the real SDK).
package com.kwad.sdk.api;

/**
 * Only the app id and custom controller are kept here; other settings are ignored.
 */
public class SdkConfig {
    final String appId;
    final KsCustomController controller;

    SdkConfig(Builder b) {
        this.appId = b.appId;
        this.controller = b.controller;
    }

    public static class Builder {
        String appId;
        KsCustomController controller;

        public Builder appId(String id) { this.appId = id; return this; }
        public Builder appName(String name) { return this; }
        public Builder showNotification(boolean show) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder appKey(String key) { return this; }
        public Builder appWebKey(String key) { return this; }
        public Builder customController(KsCustomController c) { this.controller = c; return this; }
        public SdkConfig build() { return new SdkConfig(this); }
    }
}
