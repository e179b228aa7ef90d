/*
 * Keeps the signed-in user's profile in memory and in an MMKV store, loads it from the server or
 * from a recent cache, and passes the result to waiting callbacks and registered listeners.
 * fetchUserInfo is the main entry: it answers at once from memory, queues behind a load already
 * running, or starts one whose result settles the queue through applyRefreshedUser or
 * handleLoadError. A cache written less than 1800000 ms earlier is used directly and sets
 * pendingRefresh, which refreshIfPending later uses for one silent reload. login and sendRequest
 * post through apiClient, store the parsed user and cache it on a background task. The shared
 * state is currentUser, the two binding flags, ctime, lastSyncTime and the callback and listener
 * lists.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

// 用户信息仓库，统一管理用户信息和登录状态
public class UserRepository {

    // MMKV 存储名及键名
    private static final String storeName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Key under which saveCtime persists ctime in the store named by storeName.
     */
    private static final String ctimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which setLastSyncTime persists lastSyncTime in the same store.
     */
    private static final String timestampKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Key whose string value loadCachedUser parses as the cached UserInfo JSON; an empty or
     * missing value means there is no cache.
     */
    private static final String userJsonKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key whose long value fetchUserInfo compares with the current time to judge the cache's age;
     * MMKV's decodeLong yields 0 for a missing key, so the age is then huge and the cache counts
     * as stale.
     */
    private static final String loginTimeKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Sends every network call; each caller passes its own listeners, so results arrive later
     * through the lambdas in this class.
     */
    private final AdReportClient2 apiClient; // API客户端
    /**
     * Callers waiting on a fetchUserInfo load; while this list or errorCallbacks is non-empty,
     * further fetchUserInfo calls join the running load instead of starting another. Copy-on-write
     * lists allow iteration while other threads add entries.
     */
    private final List<Response.Listener<UserInfo>> successCallbacks; // 成功回调列表
    private final List<Response.ErrorListener> errorCallbacks; // 失败回调列表
    /**
     * Loaded from the store in the constructor and replaced only by saveCtime with a non-zero
     * value; getSyncTime falls back to it.
     */
    private long ctime; // 创建时间
    private UserInfo currentUser; // 当前用户信息
    /**
     * Zero means no sync time has been set, in which case getSyncTime returns ctime instead.
     */
    private long lastSyncTime; // 最后同步时间
    /**
     * When true, login returns without sending a request.
     */
    private boolean bindWeixinFlag; // 是否绑定微信
    private boolean bindAliFlag; // 是否绑定支付宝
    /**
     * Set when a load fails with no cached user to fall back on; addUserListener then reports
     * failure at once instead of storing the listener, and fetchUserInfo clears it before a
     * network load.
     */
    private boolean loginFailed = false; // 登录是否失败
    /**
     * Set when fetchUserInfo answers from a fresh cache; refreshIfPending clears it and reloads
     * once from the server.
     */
    private boolean pendingRefresh = false; // 是否有待刷新操作
    /**
     * Listeners are stored only while no user is loaded and no failure is recorded; updateUser and
     * handleLoadError notify them.
     */
    private List<UserListener> userListeners; // 用户监听器列表

    // 构造方法
    public UserRepository(Context context) {
        apiClient = new AdReportClient2(context);
        successCallbacks = new CopyOnWriteArrayList<>();
        errorCallbacks = new CopyOnWriteArrayList<>();

        // Restores ctime and lastSyncTime so getCtime and getSyncTime return saved values before
        // any network load; both read as 0 when nothing was saved.
        MMKV store = MmkvStore2.openStore(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        ctime = store.decodeLong(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        lastSyncTime = store.decodeLong(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        // The listener list is created last; the callback lists above must exist before any
        // fetchUserInfo call.
        userListeners = new CopyOnWriteArrayList<>();
    }

    // 应用用户信息的回调
    private void applyUserInfo(JSONObject response) {
        long startTime = System.currentTimeMillis();
        LogUtils.info(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ),
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
            + response
        );
        // fastjson maps the whole response onto UserInfo; the result replaces currentUser without
        // answering queued callbacks or notifying listeners, unlike updateUser.
        currentUser = JSON.parseObject(response.toString(), UserInfo.class);
        // cacheUser stamps the channel name onto the user as its device id before the background
        // write, so the cached copy passes loadCachedUser's check.
        cacheUser(currentUser);
        saveCtime(currentUser.getCtime());
        // The flag is only switched on here; a response without the binding leaves an earlier true
        // value in place.
        if (currentUser != null && currentUser.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 处理加载错误回调
    private void handleLoadError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Any cached user is accepted here, whatever its age, and treated as a successful load;
        // isError true makes updateUser skip the server-time update, ctime save and re-caching.
        UserInfo cachedUser = loadCachedUser();
        if (cachedUser != null) {
            updateUser(cachedUser, true);
        } else {
            // With no cache to fall back on, the failure is recorded so later addUserListener
            // calls are answered at once, and login is disabled in AccountManager.
            loginFailed = true;
            AccountManager.getInstance().setLoginEnabled(false);
            // Every queued error callback gets the original VolleyError; null entries are skipped.
            for (Response.ErrorListener errorListener : errorCallbacks) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
            if (userListeners != null) {
                for (UserListener listener : userListeners) {
                    listener.onLoginFailed(error.getMessage());
                }
            }
        }
        // Both lists are emptied on either branch so the next fetchUserInfo starts a fresh load
        // instead of waiting on one that has finished.
        successCallbacks.clear();
        errorCallbacks.clear();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 应用刷新后的用户信息
    private void applyRefreshedUser(JSONObject response) {
        long startTime = System.currentTimeMillis();
        // A server response counts as authoritative: with isError false, updateUser sets the
        // server time, saves ctime and rewrites the cache.
        UserInfo newUser = JSON.parseObject(response.toString(), UserInfo.class);
        updateUser(newUser, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 应用静默刷新的用户信息
    private void applyUserSilently(JSONObject response) {
        long startTime = System.currentTimeMillis();
        // Updates only the in-memory user, the binding flags and the server time; no callbacks,
        // listeners or cache writes follow, and a null parse leaves all state unchanged.
        UserInfo silentUser = JSON.parseObject(response.toString(), UserInfo.class);
        if (silentUser != null) {
            currentUser = silentUser;
            bindWeixinFlag = silentUser.isBindWeixinFlag();
            bindAliFlag = currentUser.isBindAliFlag();
            // Keeps ElapsedClock in line with the server after a cached start, since the cached
            // path in updateUser skips this step.
            ElapsedClock.setServerTime(currentUser.getCurrentTimeStamp());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 解析登录响应
    private void handleLoginResponse(Response.Listener callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        LogUtils.info(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ),
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
            + response
        );
        // Same parsing and caching as applyUserInfo, but the caller of sendRequest is answered
        // afterwards.
        currentUser = JSON.parseObject(response.toString(), UserInfo.class);
        cacheUser(currentUser);
        saveCtime(currentUser.getCtime());
        if (currentUser != null && currentUser.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        // Only this single callback is answered; callbacks queued by fetchUserInfo and stored
        // listeners are not notified.
        if (callback != null) {
            callback.onResponse(currentUser);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 从缓存加载用户信息
    private UserInfo loadCachedUser() {
        long startTime = System.currentTimeMillis();
        try {
            // Reads from the store named by storeName, the same store that setLastSyncTime and
            // saveCtime write.
            MMKV prefs = MmkvStore2.openStore(storeName);
            String userJson = prefs.decodeString(userJsonKey);
            if (TextUtils.isEmpty(userJson)) {
                return null;
            }
            UserInfo user = JSON.parseObject(userJson, UserInfo.class);
            // The cache is accepted only when it has no device id or one equal to the current
            // channel name; a cache written under another channel yields null, so callers go to
            // the network.
            if (TextUtils.isEmpty(user.getDeviceId()) ||
                    user.getDeviceId().equals(AppSdkManager.getChannelName(AppSdkManager.getApp()))) {
                // The saved timestamp is replaced by the local current time before the user is
                // returned.
                user.setCurrentTimeStamp(System.currentTimeMillis());
                return user;
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
    }

    // 缓存用户信息
    private void cacheUser(UserInfo user) {
        long startTime = System.currentTimeMillis();
        // Changes the passed object itself, so currentUser also carries the channel name as its
        // device id from this point.
        user.setDeviceId(AppSdkManager.getChannelName(AppSdkManager.getApp()));
        // The write runs on ThreadDispatcher, so the store may not yet hold this user when
        // cacheUser returns.
        ThreadDispatcher.executeTask(new Runnable() {
            @Override
            public void run() {
                long taskStart = System.currentTimeMillis();
                MMKV prefs = MmkvStore2.openStore(
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )
                );
                // Stores the user as JSON, then a second entry with the current time in
                // milliseconds.
                prefs.encode(
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ),
                    JSON.toJSONString(user)
                );
                prefs.encode(
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ),
                    System.currentTimeMillis()
                );
                long taskDuration = System.currentTimeMillis() - taskStart;
                if (taskDuration > 1712718275385L) {
                    System.out.println(taskDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ));
                }
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 更新用户信息
    private void updateUser(UserInfo user, boolean isError) {
        long startTime = System.currentTimeMillis();
        // Assigned even when null; a null user skips the success callbacks, yet stored listeners
        // still receive onUserLoaded(null) below.
        currentUser = user;
        if (currentUser != null) {
            // Any non-null user, cached or fresh, re-enables login in AccountManager, undoing
            // handleLoadError's disable.
            AccountManager.getInstance().setLoginEnabled(true);
            bindWeixinFlag = currentUser.isBindWeixinFlag();
            bindAliFlag = currentUser.isBindAliFlag();
            // Both callers that pass true (the failed-load fallback and the fresh-cache path) hand
            // over a user read from the store, so this step skips the server-time update, ctime
            // save and re-caching.
            if (!isError) {
                ElapsedClock.setServerTime(currentUser.getCurrentTimeStamp());
                saveCtime(currentUser.getCtime());
                cacheUser(currentUser);
            }
            // Runs before the callbacks, so DeviceIdManager resumes its pending work as soon as a
            // user exists.
            DeviceIdManager.getInstance().resumePending();
            // Each queued success callback receives the same currentUser instance; null entries
            // are skipped.
            for (Response.Listener callback : successCallbacks) {
                if (callback != null) {
                    callback.onResponse(currentUser);
                }
            }
        }
        // Clearing ends the in-flight state that fetchUserInfo tests, so a later call with no user
        // in memory starts a new load.
        successCallbacks.clear();
        errorCallbacks.clear();
        // Listeners stay registered after this call and are told again on every later updateUser.
        if (userListeners != null) {
            for (UserListener listener : userListeners) {
                listener.onUserLoaded(currentUser);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 设置最后同步时间
    public void setLastSyncTime(long syncTime) {
        long startTime = System.currentTimeMillis();
        // Zero is ignored, so a zero can never overwrite a stored sync time; otherwise memory and
        // the store are updated together.
        if (syncTime == 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        } else {
            lastSyncTime = syncTime;
            MmkvStore2.openStore(storeName).encode(timestampKey, lastSyncTime);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
    }

    // 保存创建时间
    private void saveCtime(long timestamp) {
        long startTime = System.currentTimeMillis();
        // Zero is ignored, so a missing ctime in a server response keeps the previous value;
        // otherwise the field and the store are updated together.
        if (timestamp == 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        } else {
            ctime = timestamp;
            MmkvStore2.openStore(storeName).encode(ctimeKey, ctime);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
    }

    // 发送请求并处理回调
    public void sendRequest(BookRecord book, Response.Listener<UserInfo> successCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // A null book fails at once through the error callback and sends no request.
        if (book == null) {
            if (errorCallback != null) {
                errorCallback.onErrorResponse(new VolleyError(
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )
                ));
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
            return;
        }
        BookRecord.Binding binding = book.getBinding();
        // A missing binding sends empty strings for both status and label.
        String status = binding != null ? binding.getFinish() : "";
        String label = binding != null ? binding.getLabel() : "";
        // Arguments go in the order label, status, isbn, edition; success goes through
        // handleLoginResponse, which stores and caches the user and answers only this caller.
        apiClient.reportEvent(
            label,
            status,
            book.getIsbn(),
            book.getEdition(),
            response -> handleLoginResponse(successCallback, response),
            error -> {
                long taskStart = System.currentTimeMillis();
                LogUtils.error(
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ),
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )
                    + error.getMessage()
                );
                // The error reaches only this caller; queued fetchUserInfo callbacks and listeners
                // are not told.
                if (errorCallback != null) {
                    errorCallback.onErrorResponse(error);
                }
                long taskDuration = System.currentTimeMillis() - taskStart;
                if (taskDuration > 1712718275385L) {
                    System.out.println(taskDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ));
                }
            }
        );
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 添加新监听器
    public void addUserListener(UserListener listener) {
        long startTime = System.currentTimeMillis();
        // A listener added after the outcome is known is answered once and not stored, so it hears
        // no later updates; it is stored only while no user is loaded and no failure is recorded.
        if (currentUser != null) {
            listener.onUserLoaded(currentUser);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        } else if (loginFailed) {
            // Fires only when the last load failed with no cache and no user is in memory.
            listener.onLoginFailed(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            );
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        } else {
            // Stored listeners are answered later by updateUser or handleLoadError.
            if (userListeners != null) {
                userListeners.add(listener);
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
    }

    // 获取当前用户信息
    public UserInfo getCurrentUser() {
        long startTime = System.currentTimeMillis();
        // May be null before the first load finishes or after a failed load.
        UserInfo user = currentUser;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return user;
    }

    // 检查是否绑定微信
    public boolean isBindWeixinFlag() {
        long startTime = System.currentTimeMillis();
        boolean bound = bindWeixinFlag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return bound;
    }

    // 提交授权请求
    public void postAuthorized(String code, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // Without a loaded user the request is refused through the error callback and nothing is
        // sent.
        if (currentUser == null) {
            errorCallback.onErrorResponse(new VolleyError(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            ));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
            return;
        }
        // Sends the code as a one-entry map through reportBatch; the JSON reply goes straight to
        // the caller and leaves currentUser unchanged.
        Map<String, String> params = new HashMap<>();
        params.put(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ),
            code
        );
        apiClient.reportBatch(params, successCallback, errorCallback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 刷新用户信息
    public void refreshUser(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // The parsed user goes only to the caller; currentUser, the flags, ctime and the cache are
        // not changed.
        apiClient.loadConfig(
            response -> {
                long taskStart = System.currentTimeMillis();
                if (successCallback != null) {
                    successCallback.onResponse(JSON.parseObject(response.toString(), UserInfo.class));
                }
                long taskDuration = System.currentTimeMillis() - taskStart;
                if (taskDuration > 1712718275385L) {
                    System.out.println(taskDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ));
                }
            },
            error -> {
                long taskStart = System.currentTimeMillis();
                // The warning is written only when an error callback exists, so with none the
                // failure leaves no trace.
                if (errorCallback != null) {
                    LogUtils.warn(
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ),
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        )
                        + error.getMessage()
                    );
                    errorCallback.onErrorResponse(error);
                }
                long taskDuration = System.currentTimeMillis() - taskStart;
                if (taskDuration > 1712718275385L) {
                    System.out.println(taskDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ));
                }
            }
        );
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 获取授权信息
    public void fetchAuthorized(String provider, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // Same guard as postAuthorized: no loaded user means an immediate error and no request.
        if (currentUser == null) {
            errorCallback.onErrorResponse(new VolleyError(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            ));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
            return;
        }
        // Sends the provider as a one-entry map through the same reportBatch call that
        // postAuthorized uses.
        Map<String, String> params = new HashMap<>();
        params.put(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ),
            provider
        );
        apiClient.reportBatch(params, successCallback, errorCallback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // 获取同步时间
    public long getSyncTime() {
        long startTime = System.currentTimeMillis();
        // Example: with lastSyncTime 0 and ctime 1000 the result is 1000; with lastSyncTime 2000
        // it is 2000 whatever ctime holds.
        long syncTime = lastSyncTime > 0 ? lastSyncTime : ctime;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return syncTime;
    }

    // 获取创建时间
    public long getCtime() {
        long startTime = System.currentTimeMillis();
        long createTime = ctime;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return createTime;
    }

    // 获取用户信息
    public void fetchUserInfo(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // Three cases: a user in memory answers at once; empty queues mean no load is running, so
        // this call starts one; otherwise the callbacks join the running load.
        if (currentUser != null) {
            if (successCallback != null) {
                successCallback.onResponse(currentUser);
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        } else if (successCallbacks.isEmpty() && errorCallbacks.isEmpty()) {
            // Callbacks are queued before loading so that updateUser or handleLoadError can answer
            // them; if both are null the queues stay empty and a later call starts another load.
            if (successCallback != null) {
                successCallbacks.add(successCallback);
            }
            if (errorCallback != null) {
                errorCallbacks.add(errorCallback);
            }
            // Debug builds skip the cache and always load from the network.
            if (!AppSdkManager.isDebugMode()) {
                UserInfo cachedUser = loadCachedUser();
                // The age is measured from the saved login time; example: a value 1200000 ms old
                // gives 1200000 < 1800000, so the cache is used, while one 1900000 ms old falls
                // through to the network.
                long loginTime = MmkvStore2.openStore(storeName).decodeLong(loginTimeKey);
                // 缓存未过期（30分钟内）时直接使用缓存
                if (cachedUser != null && System.currentTimeMillis() - loginTime < 1800000L) {
                    LogUtils.info(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ));
                    // Marks the cached copy for replacement by refreshIfPending; updateUser then
                    // answers the just-queued callbacks at once.
                    pendingRefresh = true;
                    updateUser(cachedUser, true);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1712718275385L) {
                        System.out.println(duration + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ));
                    }
                    return;
                }
            }
            // Clears an earlier failure so that addUserListener stores listeners again while this
            // load runs.
            loginFailed = false;
            // Success goes to applyRefreshedUser and failure to handleLoadError; both end by
            // clearing the queues.
            apiClient.loadStrategy(response -> applyRefreshedUser(response), error -> handleLoadError(error));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        } else {
            // A load is already running, so these callbacks are only queued and will be answered
            // when it completes.
            if (successCallback != null) {
                successCallbacks.add(successCallback);
            }
            if (errorCallback != null) {
                errorCallbacks.add(errorCallback);
            }
            LogUtils.info(null, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
    }

    // 检查是否绑定支付宝
    public boolean isBindAliFlag() {
        long startTime = System.currentTimeMillis();
        // Kept in step with currentUser by updateUser, applyUserSilently and bindAliAccount.
        boolean bound = bindAliFlag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return bound;
    }

    // 绑定支付宝账号
    public void bindAliAccount(String aliId) {
        long startTime = System.currentTimeMillis();
        // Requires a non-empty id and a loaded user; otherwise nothing changes.
        if (!TextUtils.isEmpty(aliId) && currentUser != null) {
            // Only the in-memory user and flag change; the cached copy in the store is not
            // rewritten here.
            currentUser.setAliUserId(aliId);
            currentUser.setBindAliFlag(true);
            bindAliFlag = true;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        } else {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
    }

    // 用户登录
    public void login(String method, String source, String platform, String deviceId) {
        long startTime = System.currentTimeMillis();
        // When the Weixin flag is already set, login only writes a log line and sends no request.
        if (bindWeixinFlag) {
            LogUtils.info(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            );
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        } else {
            // Success goes to applyUserInfo, which stores and caches the user but answers no
            // callbacks or listeners; failure is only logged.
            apiClient.reportEvent(method, source, platform, deviceId, response -> applyUserInfo(response), error -> {
                long taskStart = System.currentTimeMillis();
                LogUtils.error(
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ),
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )
                    + error.getMessage()
                );
                long taskDuration = System.currentTimeMillis() - taskStart;
                if (taskDuration > 1712718275385L) {
                    System.out.println(taskDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ));
                }
            });
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275385L) {
                System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
    }

    // 使用缓存后，静默刷新一次用户信息
    public void refreshIfPending() {
        long startTime = System.currentTimeMillis();
        // The flag is cleared before the request, so repeated calls send at most one reload for
        // each cached start.
        if (pendingRefresh) {
            pendingRefresh = false;
            // Success updates state silently through applyUserSilently; errors are ignored,
            // leaving the cached user in place.
            apiClient.loadStrategy(response -> applyUserSilently(response), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long taskStart = System.currentTimeMillis();
                    long taskDuration = System.currentTimeMillis() - taskStart;
                    if (taskDuration > 1712718275385L) {
                        System.out.println(taskDuration + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ));
                    }
                }
            });
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275385L) {
            System.out.println(duration + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }
}
