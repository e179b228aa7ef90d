/*
 * Keeps one process-wide instance that loads an AdConfig5 through AccountApi, holds it in memory
 * and in MMKV, and hands the result to queued ConfigCallback instances. fetchConfig posts
 * requestConfig to the main thread. The first caller while idle sets loading and sends
 * requestWithSession; later callers only join the callbacks list. Each outcome clears loading and
 * drains that list on the main thread: a parsed config, an unparsable body, a network error or a
 * setup exception. A separate path with no queue fetches an AdCacheConfig through requestPlain and
 * stores it under a key built from the device ID's hashCode. getConfig and getCacheConfig refill
 * their in-memory fields from MMKV while those fields are null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 负责配置的请求、本地缓存和回调通知
 */
public class AdConfigManager3 {
    // 单例实例变量，使用volatile确保多线程环境下的可见性
    private static volatile AdConfigManager3 instance;

    // 回调接口列表，用于通知配置请求结果
    private List<ConfigCallback> callbacks = new ArrayList<>();

    // 核心配置对象
    private AdConfig5 config;
    // 缓存配置对象
    private AdCacheConfig cacheConfig;

    // 标识配置是否正在加载中，使用AtomicBoolean确保线程安全
    private AtomicBoolean loading = new AtomicBoolean(false);
    // 推送服务实例
    private final IPushService pushService = ComponentManager.Companion.getInstance().getPushService();

    private AdConfigManager3() {}

    /**
     * 清除所有回调并触发失败回调
     * @param error Volley错误对象
     */
    private void failPendingCallbacksWithError(VolleyError error) {
        // 设置加载状态为false
        loading.set(false);

        // 遍历所有回调并触发失败回调
        for (ConfigCallback callback : callbacks) {
            if (callback != null) {
                // Each queued caller gets the Volley error's message. loading was cleared above,
                // so a fetchConfig made from inside onFailure runs after this loop and starts a
                // fresh request.
                callback.onFailure(error.getMessage()); // 调用失败回调
            }
        }
        // 清空回调列表
        callbacks.clear();
    }

    /**
     * 请求错误处理方法
     * @param error Volley错误对象
     */
    private void onRequestError(VolleyError error) {
        // The hop to the main thread matters because every read and write of the callbacks
        // ArrayList is reached through ThreadDispatcher.dispatchToMain, and the list has no lock
        // of its own.
        ThreadDispatcher.dispatchToMain(() -> {
            failPendingCallbacksWithError(error);}, false);
    }

    /**
     * 保存配置到本地
     * @param data 存储键，为空时使用设备标识
     * @param userInfo 配置对象
     */
    private void saveConfig(String data ,AdConfig5 userInfo) {
        // The in-memory copy is set first, so later requestConfig calls answer from memory without
        // touching the network.
        config = userInfo;
        // 记录用户标识
        SensorsTracker.profileSetOnce2(userInfo.userId);
        // 存储到MMKV
        MMKV mmkv = MmkvManager.getInstance().mmkvWithId(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        String configStr = JSON.toJSON(config).toString();

        // A null or empty key falls back to the device ID. handleConfigResponse passes "" when the
        // response lacks the key field, and that case lands here.
        String realKey = TextUtils.isEmpty(data)?
                DeviceInfoHelper.getDeviceId() : data ;

        // The key is the decrypted string followed by the MD5 hex of realKey. The value is the
        // whole AdConfig5 serialised by fastjson, and it overwrites any earlier entry under the
        // same key.
        mmkv.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}) + DigestUtil.md5Hex(realKey) , configStr );
    }
    /**
     * 重置单例实例
     */
    public static synchronized void resetInstance() {
        // 释放旧实例
        if (instance != null) {
            // Only the static reference is dropped. Code holding the old instance keeps its config
            // and callbacks, and the next getInstance builds a fresh one with a null config and
            // loading false.
            instance = null;
        }
    }
    // 获取单例实例（双重检查锁定）
    public static AdConfigManager3 getInstance() {
        // Unlocked fast path. Because instance is volatile, a thread that sees it non-null also
        // sees the fully constructed object.
        if (instance == null) {
            synchronized (AdConfigManager3.class) { // 同步块确保原子性
                if (instance == null) { // 二次检查，防止重复创建
                    instance = new AdConfigManager3(); // 创建新实例
                }
            }
        }
        return instance;
    }

    /**
     * 处理缓存配置响应
     * @param callback 缓存配置回调
     * @param response 响应数据
     */
    private void handleCacheResponse(CacheConfigCallback callback, JSONObject response) {
        // The response field is parsed into AdCacheConfig, and a null parse result goes to
        // onFailure.
        AdCacheConfig data = JSON.parseObject(response.optString(StringCipher.decrypt(new byte[]{}, new byte[]{})) , AdCacheConfig.class);
        if(data == null){
            if (callback != null) {
                // 在主线程中返回结果
                ThreadDispatcher.dispatchToMain(() -> {
                    // 调用回调接口的onFailure方法，通知调用方
                    callback.onFailure(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }, false);
            }
        }else {
            // 保存配置
            saveCacheConfig(data);
            // saveCacheConfig has already run on the current thread, so a getCacheConfig call from
            // inside onSuccess sees the new data.
            if (callback != null) {
                // 在主线程中返回结果
                ThreadDispatcher.dispatchToMain(() -> {
                    // 调用回调接口的onSuccess方法，通知调用方
                    callback.onSuccess(data);
                }, false);
            }
        }
    }

    /**
     * 通知所有等待中的回调请求失败
     * 当配置请求准备过程中发生异常时调用此方法
     */
    private void failPendingCallbacks() {
        loading.set(false); // 重置加载状态，表示加载失败

        // 遍历所有注册的回调接口
        for (ConfigCallback callback : callbacks) {
            // Unlike failPendingCallbacksWithError, every caller here gets the same decrypted
            // fixed message rather than a network error.
            if (callback != null) {
                // 调用每个回调的失败方法并传递错误信息
                callback.onFailure(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        callbacks.clear(); // 清空回调列表
    }

    /**
     * 处理配置请求的响应数据
     * 解析服务器返回的配置信息，更新本地缓存，并通知所有注册的回调接口
     *
     * @param response 服务器返回的原始响应数据
     */
    private void handleConfigResponse(JSONObject response) {
        // 从响应数据中解析出配置对象
        AdConfig5 data = JSON.parseObject(response.optString(StringCipher.decrypt(new byte[]{}, new byte[]{})), AdConfig5.class);
        // A null parse drains the queue as a failure and returns before saveConfig. config
        // therefore stays null, and the next fetchConfig goes to the network again.
        if (data == null) {
            failPendingCallbacks();
            return;
        }
        // 保存配置信息到内存和本地存储
        saveConfig(response.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}) , ""),data);
        // 重置加载状态，表示配置加载完成
        loading.set(false);
        // 遍历所有注册的回调，将配置数据返回给调用方
        for (ConfigCallback callback : callbacks) {
            if (callback != null) {
                // 成功回调，传递解析后的配置对象
                callback.onSuccess(data);
            }
        }
        // 清空回调列表，防止重复调用
        callbacks.clear();
    }

    /**
     * 刷新相关服务状态
     */
    private void refreshServices() {
        SensorsTracker.noop();
        ComponentManager.Companion.getInstance().getAppService().refresh();
    }

    /**
     * 持久化缓存配置数据到本地存储
     *
     * @param data 需要保存的缓存配置数据对象
     */
    private void saveCacheConfig(AdCacheConfig data) {
        // 将传入的数据赋值给缓存配置字段
        cacheConfig = data;

        // 获取MMKV存储实例
        MMKV mmkv = MmkvManager.getInstance().mmkvWithId(StringCipher.decrypt(new byte[]{}, new byte[]{}));

        // 将配置数据转换为JSON字符串
        String configStr = JSON.toJSON(cacheConfig).toString(); // 使用Fastjson库将配置对象转换为JSON字符串表示

        // 获取设备标识并构建存储key
        String deviceKey = DeviceInfoHelper.getDeviceId();
        // The key suffix is the decimal hashCode of the device ID and may be negative. For
        // example, an ID of "abc" hashes to 97*961 + 98*31 + 99 = 96354, so "96354" is appended.
        mmkv.putString(StringCipher.decrypt(new byte[]{}, new byte[]{})
                + deviceKey.hashCode(),
                configStr); // key由固定前缀和设备标识哈希码组成
    }

    /**
     * 请求配置信息
     * @param callback 配置加载完成后的回调
     */
    private void requestConfig(ConfigCallback callback) {
        // Only the in-memory field is checked, so a config persisted in MMKV answers here only
        // after getConfig has loaded it. When it is present, onSuccess runs at once and nothing is
        // queued.
        if (config != null) {
            if (callback != null) {
                callback.onSuccess(config); // 配置已加载，直接回调
            }
            return;
        }

        if (callback != null) {
            // The callback is queued whether or not this call starts the request, so a caller
            // arriving mid-flight is served when the running request finishes.
            callbacks.add(callback); // 注册回调
        }

        // 原子操作：若当前未在加载，则开始加载
        if (loading.compareAndSet(false, true)) {
            // Only the caller that flipped loading from false to true gets here. loading is reset
            // only by the success, parse-failure, network-error and setup-exception paths, so
            // until one of them runs, no new request starts.
            try {
                AccountApi.getInstance().requestWithSession (
                        response -> {
                            dispatchResponse(response); // 分发响应到主线程处理
                        },
                        error -> {
                            onRequestError(error); // 错误回调
                        }
                );
            } catch (Exception e) {
                // 请求准备阶段异常，主线程通知回调
                ThreadDispatcher.dispatchToMain(() -> {
                    // This is posted like the other outcomes, so loading is cleared and the list
                    // drained after the current requestConfig returns.
                    failPendingCallbacks(); // 统一处理失败回调
                }, false);
            }
        }
    }
    /**
     * 将网络响应分发到主线程处理
     * @param response 网络响应数据
     */
    private void dispatchResponse(JSONObject response) {
        ThreadDispatcher.dispatchToMain(() -> handleConfigResponse(response), false);
    }

    /**
     * 发起授权
     * @param context 上下文
     * @param callback 授权回调
     */
    public void authorize(Context context, ResultCallback callback) {
        // Each outcome is forwarded unchanged. callback must be non-null, since every forwarding
        // method dereferences it when the result arrives.
        AccountLoginManager.getInstance().showRewardAd(context, new ResultCallback() {
            @Override
            public void onResult(AuthResult result) {
                callback.onResult(result);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * 绑定用户ID并保存
     * @param userId 用户ID
     */
    public void bindUserId(String userId) {
        // A null ID returns before anything is stored. An empty ID skips the analytics event below
        // but is still written to preferences.
        if (userId == null) {
            return;
        }

        String oldId = ComponentManager.Companion.getInstance().getUserService().getUserId();
        // The event is tracked only when the ID differs from the one UserService currently
        // reports, so binding the same ID again sends nothing.
        if (!TextUtils.isEmpty(userId) && !userId.equals(oldId)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), userId);
                SensorsDataAPI.sharedInstance().track(StringCipher.decrypt(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                // A failure while building or sending the event is only logged, and the preference
                // write below still happens.
                e.printStackTrace();
            }
        }

        PreferenceHelper2 preferenceHelper = PreferenceHelper2.forContext(AppUtils3.getApplication());
        preferenceHelper.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), userId);
        preferenceHelper.commit();
    }

    /**
     * 发起支付宝授权
     * @param context 上下文
     * @param callback 授权回调
     */
    public void authorizeAlipay(Context context, AdLoadCallback callback) {
        // This forwards success, cancel and error unchanged, and callback must be non-null for the
        // same reason as in authorize.
        AccountLoginManager.getInstance().showInterstitialAd(context, new AdLoadCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * 请求缓存配置
     */
    public void requestCacheConfig(final CacheConfigCallback callback) {
        // There is no loading flag or queue on this path: each call sends its own request and gets
        // its own answer.
        try {
            AccountApi.getInstance().requestPlain(
                    response -> {
                        handleCacheResponse(callback , response);
                    },
                    error -> {
                        // 错误回调
                        if (callback != null) {
                            // 在主线程中返回结果
                            ThreadDispatcher.dispatchToMain(() -> {
                                // 调用回调接口的onFailure方法，通知调用方
                                callback.onFailure(error.getMessage());
                            }, false);
                        }
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // This path calls onFailure directly on the caller's thread, whereas the listener
                // paths post to the main thread.
                callback.onFailure(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取配置
     * @return 配置对象，如果未初始化则尝试从存储中读取
     */
    public AdConfig5 getConfig() {
        // There are two lookups: first the key ending in the MD5 hex of the device ID, then the
        // key ending in its hashCode. A non-null parse is kept in memory; if both reads give null,
        // the next call reads storage again.
        if (config == null) {
            String key = DeviceInfoHelper.getDeviceId();
            MMKV mmkv = MmkvManager.getInstance().mmkvWithId(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            String keyMd5Str = DigestUtil.md5Hex(key);
            config = JSON.parseObject(mmkv.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}) + keyMd5Str, null), AdConfig5.class);

            if (config == null) {
                config = JSON.parseObject(mmkv.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}) + key.hashCode(), null), AdConfig5.class);
            }
        }
        return config;
    }

    /**
     * 请求配置
     * @param callback 配置加载完成后的回调
     */
    public void fetchConfig(ConfigCallback callback) {
        // Keeping all requestConfig work on the main thread keeps the unsynchronised callbacks
        // list on one thread.
        ThreadDispatcher.dispatchToMain(() -> requestConfig(callback), false);
    }
    /**
     * 获取缓存配置
     * @return 缓存配置对象，如果未初始化则从存储中读取
     */
    public AdCacheConfig getCacheConfig() {
        if (cacheConfig == null) {
            String key = DeviceInfoHelper.getDeviceId();
            MMKV mmkv = MmkvManager.getInstance().mmkvWithId(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // Only the hashCode-suffixed key is read. If that gives null, cacheConfig stays null
            // and the next call reads storage again.
            cacheConfig = JSON.parseObject(mmkv.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}) + key.hashCode(), null), AdCacheConfig.class);
        }
        return cacheConfig;
    }

    /**
     * 读取本地保存的值，为空时延迟2秒重试一次
     */
    public void loadConfigFromPreferences() {
        try {
            // 读取本地配置
            String config = PreferenceHelper2.from(AppUtils3.getApplication()).getString(StringCipher.decrypt(new byte[]{}, new byte[]{}) , null);

            // The delayed re-read passes on whatever it gets, null or empty included, and no
            // further retry is scheduled.
            if (TextUtils.isEmpty(config)) {
                ThreadDispatcher.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 再次读取本地配置
                        String config = PreferenceHelper2.from(AppUtils3.getApplication()).getString(StringCipher.decrypt(new byte[]{}, new byte[]{}) , null);
                        onConfigLoaded(config);
                    }
                }, 2000L);
            } else {
                onConfigLoaded(config);
            }
        } catch (Exception e) {
            // An exception from the first read is only logged, and in that case no retry is
            // scheduled.
            e.printStackTrace();
        }
    }

    public void onConfigLoaded(String str) {
    }
}
