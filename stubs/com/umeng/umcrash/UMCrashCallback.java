// Stand-in for Umeng crash's callback (not served).
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
