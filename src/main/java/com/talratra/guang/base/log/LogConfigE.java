package com.talratra.guang.base.log;

/** Log channels that the SDK configuration can switch on. */
public enum LogConfigE {
    USER_TAG,
    AD_STAT_UPLOAD_TAG,
    AD_STATIST_LOG,
    RECORD_AD_SHOW_COUNT,
    AD_LOAD,
    AUTO_AD_LOAD,
    HIGH_ECPM,
    NET_REQUEST,
    INNER_SENSORS_DATA,
    WIND_CONTROL,
    BEHAVIOR,
    AD_SOURCE,
    PUSH,
    AD_LOADER_INTERCEPT,
    AD_CACHE_NOTIFY,
    AD_CACHE_POOL;

    /** The text a log tag of this channel contains. */
    public String getValue() {
        return name();
    }
}
