// Stand-in for Umeng crash reporting (not served): accepts calls, keeps nothing.
package com.umeng.umcrash;

public final class UMCrash {
    private UMCrash() {
    }

    public static void setAppVersion(String version, String subVersion, String buildId) {
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
    }
}
