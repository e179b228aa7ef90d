// Stand-in for Umeng Share's platform enum (not served by a registry).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
