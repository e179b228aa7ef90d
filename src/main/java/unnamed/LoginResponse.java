/*
 * Plain data holder for a device or user status response. It extends AdStatus with public fields
 * for a splash or notice (texts, links, image, button), for timing and repeat flags, for tag and
 * event lists, and for account flags such as forced logout.
 */
package unnamed;

import java.util.List;

/**
 * 设备/用户状态接口的返回（JsonConfigParser.parseConfig 解析，AccountManager 缓存）
 */
public class LoginResponse extends AdStatus {
    public boolean showSplash;
    public String title;
    public String content;
    public String url;
    public String buttonText;
    public boolean autoClose;
    public boolean skippable;
    public long expireTime;
    public boolean repeatable;
    public String imageUrl;
    public String linkUrl;
    public List<String> tags;
    public String category;
    public String actionName;
    public boolean hasSynced;
    public List<String> enabledEvents;
    public boolean forceLogout;
    public boolean keepPending;
    public boolean unusable;
    public String noticeTitle;
    public String noticeContent;
    public String data;
    public String extra;
}
