/*
 * Holds a per-user-group splash timeout and two group-keyed string values, keeping them in memory
 * and in the default MMKV store. getTimeout loads the JSON array from storage when none is in
 * memory, parses it with fastjson and takes the first entry whose userGroup equals
 * CodeUtils.getCheckDigit(), then memoizes the result. matchGroupEntry splits a delimited string
 * into entries of config id, account and an optional threshold, and returns the account of the
 * first entry that matches this user. The setters ignore empty input, then update the field and
 * write it to storage.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashTimeoutManager {

    public static final String SPLASH_KEY =  StringDecoder.decode(new byte[]{}, new byte[]{});
    public String configKey =  StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * This field and Holder's field refer to the same single object, created when Holder is
     * initialized.
     */
    private static final SplashTimeoutManager instance =   SplashTimeoutManager.Holder.getInstance();
    public static SplashTimeoutManager getInstance() {
        return instance;
    }

    public static class Holder {
        private static final SplashTimeoutManager instance = new SplashTimeoutManager();

        private Holder() {}

        public static SplashTimeoutManager getInstance() {
            return instance;
        }
    }

    private String configJson;  //FirstSplashTimeoutBean 的 JSON 数组
    private String cachedValue;
    /**
     * -1 means not yet computed; after getTimeout runs it holds either a matched timeout or
     * noTimeout.
     */
    private int cachedTimeout = -1;

    private String cachedLookupValue;

    private final int noTimeout = -2;

    private final MMKV storage;

    private SplashTimeoutManager()
    {
        storage = MMKV.defaultMMKV();
    }


    //判断CodeUtils.getCheckDigit()  是否在组中
    private boolean containsCurrentGroup(String targetGroup) {
        // Null or empty input returns false before any split is tried.
        if (TextUtils.isEmpty(targetGroup)) return false;

        // Tokens are compared as exact strings, so a check digit of 3 matches "3" but not "03".
        String str = String.valueOf(CodeUtils.getCheckDigit());

        try {
            String[] groups = targetGroup.split( StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String g : groups) {
                if (str.equals(g)) return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }


    public String resolveCachedValue() {
        return matchGroupEntry(cachedValue);
    }

    public boolean hasTimeout() {
        // Calling this may trigger the lazy storage read and parse inside getTimeout.
        return getTimeout() != noTimeout;
    }

    public int getTimeout() {
        if (cachedTimeout == -1) {
            // Storage is read only when no JSON has been set in memory.
            if (TextUtils.isEmpty(configJson)) {
                //配置的开屏超时时间
                configJson = storage.decodeString( StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            if (!TextUtils.isEmpty(configJson)) {
                List<FirstSplashTimeoutBean> list = null;
                try {
                    // A parse failure is swallowed and leaves list null, so the result falls
                    // through to noTimeout.
                    list = JSON.parseArray(configJson, FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                }

                if (list != null) {
                    int userGroup = CodeUtils.getCheckDigit();
                    for (FirstSplashTimeoutBean fb : list) {
                        // Entries with a null userGroup are skipped, and the first match wins; for
                        // [{userGroup:2,timeout:3},{userGroup:2}] with check digit 2 the result is
                        // 3.
                        if (fb.userGroup != null && fb.userGroup == userGroup) {
                            // A matching entry without a timeout defaults to 5.
                            cachedTimeout = fb.timeout == null ? 5 : fb.timeout;
                            break;
                        }
                    }
                }
            }
        }

        // Storing -2 here marks the lookup as done, so later calls return it without reading
        // storage again.
        if (cachedTimeout == -1) cachedTimeout = noTimeout;

        return cachedTimeout;
    }

    //返回第一个匹配本用户的条目的值；条目带阈值且查询权重不低于阈值时返回 null
    public String matchGroupEntry(String targetGroup) {
        if (targetGroup != null) {
            String[] groups = targetGroup.split( StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String g : groups) {
                // Entries with fewer than two fields are skipped.
                String[] pArr = g.split( StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (pArr.length > 1) {
                    String configId = pArr[0];
                    String account = pArr[1];
                    // 检查该用户是否匹配
                    if (CodeUtils.matchesCheckDigit(configId)) {
                        if (pArr.length > 2) {
                            // This parse is not caught, so a non-numeric third field throws to the
                            // caller.
                            int isOnQueryStatus = Integer.parseInt(pArr[2]);
                            String s4 = StringDecoder.decode(new byte[]{}, new byte[]{}) + account
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + isOnQueryStatus;
                            int queryWeight = ComponentManager.Companion.getInstance().getComponentProvider().getQueryWeight(account);
                            String s5 = StringDecoder.decode(new byte[]{}, new byte[]{}) + account
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + queryWeight;
                            // The threshold is inclusive: with threshold 10, weight 10 returns
                            // null while weight 9 returns the account.
                            if (queryWeight >= isOnQueryStatus){
                                String s6 = StringDecoder.decode(new byte[]{}, new byte[]{}) + account
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                return null;
                            }

                            return account;
                        }
                        else
                        {
                            String s8 = StringDecoder.decode(new byte[]{}, new byte[]{}) + account
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            // A two-field entry returns its account with no weight check.
                            return account;
                        }
                    }

                }
            }
        }

        // Reached for null input or when no entry matches this user.
        return null;
    }

    public void setCachedLookupValue(String value) {
        // Empty input is ignored and the previous value is kept in memory and storage.
        if (!TextUtils.isEmpty(value)) {
            this.cachedLookupValue = value;
            storage.encode( StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
        }
    }

    public void setConfigJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            this.configJson = json;
            storage.encode( StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        }
    }

    public void setCachedValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.cachedValue = value;
            storage.encode( StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
        }
    }

    public String resolveLookupValue() {
        // Reads only the in-memory field, so it returns null until setCachedLookupValue has stored
        // a value.
        return matchGroupEntry(cachedLookupValue);
    }

}
