package unnamed;

/**
 * AdStatus 的附加数据（VIP 标记与过期时间）
 */
public class AdExtras {
    public boolean visible;
    public long expireTime;
}
