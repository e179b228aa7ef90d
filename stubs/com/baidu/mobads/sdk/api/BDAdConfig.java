// Stand-in for the Baidu ad SDK init settings (not the real SDK): init always succeeds, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    static String appSid;
    private final String sid;

    BDAdConfig(String sid) { this.sid = sid; }

    public void init() { appSid = sid; }

    public static class Builder {
        private String appsid;

        public Builder setAppName(String name) { return this; }
        public Builder setAppsid(String id) { this.appsid = id; return this; }
        public BDAdConfig build(Context context) { return new BDAdConfig(appsid); }
    }
}
