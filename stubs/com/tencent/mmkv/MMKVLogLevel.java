// Stand-in for MMKV's log level enum (the real MMKV's native library does not load on this JVM).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
