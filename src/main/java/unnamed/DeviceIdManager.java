/*
 * Gets a device identifier from the cn.shuzilm Main SDK and hands it to the shared store and the
 * user service. init checks the app key, gives any ID saved in preferences to the store,
 * configures Main, then asks for the query ID, with handleQueryId as the callback. A valid ID that
 * differs from the store's heading is stored. It then goes into a user-info request at once, or
 * waits in pendingId until resumePending runs. A successful response saves it to preferences. An
 * invalid ID gets one retry before the listener and the stat reporter learn the result.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

/**
 * 设备ID管理器，用于初始化并获取设备ID。
 */
public class DeviceIdManager {
    
    // 单例实例
    private static volatile DeviceIdManager instance;
    
    // 上下文
    private Context context;
    
    // 等待处理的设备ID
    private String pendingId;
    
    // 重试次数
    private int retryCount = 0;
    
    /**
     * 获取单例实例
     * @return DeviceIdManager实例
     */
    public static DeviceIdManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 请求用户信息成功后保存设备ID
     * @param sessionId 设备ID
     * @param response 用户信息
     */
    private void storeUserInfo(String sessionId, JSONObject response) {
        // 保存设备ID
        PreferenceHelper pref = new PreferenceHelper(context, 
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The ID is written to preferences only after the user-info request succeeds, so a failed
        // request leaves the saved value as it was.
        pref.putString(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            sessionId);
        
        // 记录日志
        LogUtils.info(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * 请求用户信息
     * @param sessionId 设备ID
     */
    private void requestUserInfo(String sessionId) {
        // 调用用户服务获取用户信息
        ModuleRegistry.getModule(UserService.class)
                .requestJson(
                        sessionId,
                        // 成功回调
                        response -> storeUserInfo(sessionId, response),
                        // 失败回调
                        error -> {
                            // A failure is only logged. It is not retried and pendingId is not
                            // restored, so this ID is not persisted until a later lookup applies
                            // it again.
                            LogUtils.info(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) 
                                + error.networkResponse);
                        }
                );
    }
    
    /**
     * 获取查询ID
     */
    private void fetchQueryId() {
        // handleQueryId is the completion callback, so the rest of the flow runs whenever Main
        // delivers the ID.
        Main.getQueryID(context, AppSdkManager.getUserName(), null, 1, this::handleQueryId);
    }
    
    /**
     * 处理查询ID响应
     * @param queryId 查询到的ID
     */
    private void handleQueryId(String queryId) {
        // 验证ID是否有效：非空且不全为0
        boolean valid = false;
        // An ID counts as valid only if it is non-empty and has at least one character other than
        // '0' after trimming: "0000" and "   " fail, " 00a0" passes.
        if (!TextUtils.isEmpty(queryId)) {
            for (char c : queryId.trim().toCharArray()) {
                if (c != '0') {
                    valid = true;
                    break;
                }
            }
        }
        
        // 记录日志
        LogUtils.info(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId);
        
        if (!valid) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.error(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                msg);
            
            // 显示调试提示
            if (AppSdkManager.isDebugMode() && AppUtils2.isAppInForeground(context)) {
                ToastHelper2.showToastWithDuration(context, msg, true);
            }
            
            // 尝试重新获取
            retryCount++;
            // retryCount is never reset here. The first invalid result (count 1) fetches again and
            // returns without notifying anyone. The second (count 2) falls through and reports
            // valid=false, and so does any later invalid result.
            if (retryCount <= 1) {
                fetchQueryId();
                return;
            }
        } else {
            LogUtils.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // 应用有效ID
            applyDeviceId(queryId);
        }
        
        // 获取监听器并触发回调
        ResultCallback4 listener = AppSdkManager.getConfig().getListener();
        // On failure, the heading passed here can still be the ID that init gave the store from
        // preferences.
        if (listener != null) {
            listener.onResult(valid, AppSdkManager.getDefaultStore().getHeading());
        }
        
        // 报告配置
        AdStatReporter.reportConfig(valid);
    }
    
    /**
     * 应用设备ID
     * @param deviceId 设备ID
     */
    private void applyDeviceId(String deviceId) {
        // 检查ID是否变更
        if (!deviceId.equals(AppSdkManager.getDefaultStore().getHeading())) {
            // 保存设备ID
            AppSdkManager.getStore(deviceId);
            
            // 检查是否需要延迟请求用户信息
            if (ModuleRegistry.getModule(UserService.class).getUserInfo() == null) {
                // The request is deferred while the user service has no user info. A newer ID
                // arriving before resumePending overwrites the older pending one.
                pendingId = deviceId;
                LogUtils.warn(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // 立即请求用户信息
                requestUserInfo(deviceId);
            }
        } else {
            // An unchanged ID skips both the store update and the user-info request.
            LogUtils.warn(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 恢复处理等待的ID
     */
    public void resumePending() {
        // pendingId is cleared after the request is issued, so repeated calls do not resend it. A
        // null or empty value does nothing.
        if (!TextUtils.isEmpty(pendingId)) {
            requestUserInfo(pendingId);
            pendingId = null;
        }
    }
    
    /**
     * 初始化设备ID
     * @param application 应用实例
     * @param config 配置
     */
    public void init(Application application, AdConfig3 config) {
        // 检查应用密钥
        String appKey = config.getAppKey();
        // With no app key, the listener gets false and a null heading, and the method returns
        // before context is set or Main is initialised, so no lookup happens.
        if (TextUtils.isEmpty(appKey)) {
            ResultCallback4 listener = config.getListener();
            if (listener != null) {
                listener.onResult(false, null);
            }
            LogUtils.warn(null, 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // 保存上下文
        context = application;
        
        // 检查是否已有设备ID
        PreferenceHelper pref = new PreferenceHelper(application, 
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        String existingId = pref.getString(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // 如果已有ID，先保存
        if (!TextUtils.isEmpty(existingId)) {
            // The saved ID reaches the store before Main is asked for a fresh one.
            AppSdkManager.getStore(existingId);
        }
        
        // 初始化Main
        Main.init(application, appKey);
        Main.setConfig(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // 获取查询ID
        fetchQueryId();
    }
}
