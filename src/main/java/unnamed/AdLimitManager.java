/*
 * Decides whether an ad placement falls under a limit rule for the current user. Rules arrive as a
 * JSON array and are kept only if their user-group list has an entry accepted by
 * CodeUtils.matchesCheckDigit. The kept rules go into a map keyed by placement, and the raw JSON
 * is also written to an MMKV instance so loadRules can rebuild the map on the first query.
 * isWithinLimit then checks the user's age in days and the launch count against the rule's two
 * numbers. A single instance is shared through a holder class.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLimitManager {

    private static final String DEFAULT_PREFIX = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RULES_STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{}) + AdLimitManager.class.getSimpleName();
    /**
     * Cache of filtered rules. While it is null, loadRules reparses storage on every call until
     * parseRules manages to build a map.
     */
    private Map<String, AdLimitRule> rules = null;
    private final MMKV storage = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    private AdLimitManager() {
    }

    /**
     * 从本地存储加载规则
     * <p>如果规则尚未初始化，则从本地存储中读取并解析规则</p>
     *
     * @return 包含广告位ID和对应规则的映射
     */
    private Map<String, AdLimitRule> loadRules() {
        if (rules == null) {
            parseRules(storage.decodeString(RULES_STORAGE_KEY, ""));
        }
        return rules;
    }

    /**
     * 获取单例实例
     *
     * @return AdLimitManager 实例
     */
    public static AdLimitManager getInstance() {
        return AdLimitManager.SingletonHolder.getInstance();
    }

    /**
     * 解析规则JSON字符串
     * <p>将JSON格式的规则字符串解析为规则映射，只保留用户分组命中的规则；
     * 客户端ID为空时不解析</p>
     *
     * @param str 包含广告限制规则的JSON字符串
     */
    private void parseRules(String str) {
        String userId = DeviceInfoHelper.getClientId(AppUtils3.getApplication());
        // Returning here leaves rules unchanged, so without a client ID the previous map stays, or
        // null, which makes isWithinLimit answer false.
        if (TextUtils.isEmpty(userId)) return;
        if (str != null) {
            try {
                List<AdLimitRule> allRules = JSON.parseArray(str, AdLimitRule.class);
                if (allRules != null) {
                    // A new map replaces the old one only after the array parses. If two rules
                    // share an adPlacement, the later one overwrites the earlier one.
                    rules = new HashMap<>();
                    for (AdLimitRule rule : allRules) {
                        boolean isMatch = false;
                        String[] userGroupArray = rule.splitUserGroup();
                        // Rules with no userGroup are never stored.
                        if (userGroupArray == null) continue;
                        for (String num : userGroupArray) {
                            if (CodeUtils.matchesCheckDigit(num)) {
                                isMatch = true;
                                break;
                            }
                        }
                        if (isMatch) {
                            rules.put(rule.adPlacement, rule);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 保存规则到本地存储
     * <p>将JSON格式的规则字符串保存到本地存储中</p>
     *
     * @param str 要保存的规则字符串
     */
    private void saveRules(String str) {
        try {
            storage.encode(RULES_STORAGE_KEY, str);
        } catch (Exception e) {
        }
    }

    /**
     * 更新广告限制规则
     * <p>解析新的规则字符串，并通过任务执行器保存到本地存储</p>
     *
     * @param str 包含广告限制规则的JSON字符串
     */
    public void updateRules(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Parsing runs on the caller's thread so the next query sees the new rules at once,
            // while the storage write is handed to the dispatcher. An empty or null string is
            // ignored and the current rules stay.
            parseRules(str);
            ThreadDispatcher.executeTask(() -> saveRules(str));
        }
    }

    /**
     * 检查广告位是否命中限制规则
     * <p>首次登录距今天数小于规则天数时，若规则次数为 -1 或今日启动次数不超过规则次数，则命中</p>
     *
     * @param placementId 广告位ID
     * @return 命中规则返回 true，否则返回 false
     */
    public boolean isWithinLimit(String placementId) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        Map<String, AdLimitRule> allRules = loadRules();
        if (allRules == null) {
            return false;
        } else if (allRules.isEmpty()) {
            return false;
        } else if (allRules.containsKey(placementId)) {
            AdLimitRule rule = allRules.get(placementId);
            if (rule != null) {
                String dayAndTimes = rule.dayAndTimes;
                try {
                    // dayAndTimes holds two integers: a day count, then a launch cap. Fewer than
                    // two parts, non-numeric text or a null value throws, and the method ends in
                    // the final return false.
                    String[] split = dayAndTimes.split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    int day = Integer.parseInt(split[0]);
                    int times = Integer.parseInt(split[1]);
                    UserService userService = ModuleRegistry.getModule(UserService.class);
                    UserInfo userInfo = userService != null ? userService.getUserInfo() : null;
                    // Without user info the start time is now, so the interval is 0 and any
                    // positive day count passes.
                    long firstOpenTime = userInfo != null ? userInfo.getCtime() : System.currentTimeMillis();
                    //计算是否在投放日期范围内
                    long intervalDays = DateUtils4.daysBetween(new Date(firstOpenTime), new Date());
                    //超出规则天数,不命中
                    if (intervalDays >= day) return false;
                    //-1 表示不限次数
                    if (times == -1) return true;
                    // Example: with 7 days and 3 launches, a user created 2 days ago hits the rule
                    // at a launch count of 3 and misses at 4. From day 7 on, the rule misses
                    // whatever the count.
                    long openTime = UserConfig.getLaunchCount();
                    //检查今日启动次数是否未超过限制次数
                    if (openTime <= times) return true;
                    return false;
                } catch (Exception e) {
                }
            } else {
            }
        } else {
        }
        return false;
    }

    /**
     * Keeping the instance in a nested class delays construction until getInstance first runs.
     * Class initialization also makes sure it is built only once, even across threads.
     */
    public static final class SingletonHolder {
        private static final AdLimitManager INSTANCE = new AdLimitManager();

        private SingletonHolder() {
        }

        /**
         * 获取单例实例
         *
         * @return AdLimitManager 实例
         */
        public static AdLimitManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * One rule as deserialized by fastjson. Each JSONField name binds the field to the JSON key of
     * the same name.
     */
    public static class AdLimitRule {
        //规则id,也就是广告位id
        @JSONField(name = "adPlacement")
        public String adPlacement;
        //天数与每日次数
        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;
        //人群包
        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * 拆分用户组
         * <p>将用户组字符串拆分为数组</p>
         *
         * @return 用户组数组，用户组为空时返回 null
         */
        public String[] splitUserGroup() {
            // Returns null only when userGroup is null. An empty string still yields an array,
            // which parseRules checks entry by entry.
            String str = userGroup;
            if (str != null) {
                return str.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
}
