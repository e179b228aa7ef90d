/*
 * Holds the user profile the server returns. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString for every field, so the class has no hand-written code.
 */
package com.talratra.guang.base.beans;

import lombok.Data;

/**
 * 用户信息（服务端返回，缓存在 MMKV）
 */
@Data
public class UserInfo {
    private String userId;
    private String deviceId;
    private long ctime;
    private long currentTimeStamp;
    private String aliUserId;
    private boolean bindAliFlag;
    private boolean bindWeixinFlag;
    private String weixinName;
    private String headImgUrl;
    private int sex;
    private String weixinOpenId;
    private String weixinUnionId;
    private String accessToken;
    private String currentCity;
    private String currentIp;
    private int mustangUserNum;
    private boolean vip;
}
