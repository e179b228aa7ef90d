/*
 * Collects device, app, locale and identifier fields into an org.json object for requests, and
 * adds a lowercase MD5 signature over a settings value, the client ID when requested, and the
 * current time. collectDeviceInfo builds a fresh object on each call. After setCacheEnabled(true)
 * it hands off to collectCachedDeviceInfo, which fills a shared static object once, refreshes the
 * changing fields on every call and returns a copy. The public getters only choose flags and the
 * outer shape. The remaining methods build delimited strings from a prefix chosen by the getPrefix
 * variants, a serial, flags and a millisecond timestamp, or wrap a payload in an envelope with a
 * type and an inverted flag.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息管理类
 * 功能：
 * 1. 设备信息采集 - 采集设备ID、设备型号等基本信息
 * 2. 设备ID获取 - 提供设备ID
 * 3. 签名生成 - 生成请求签名
 * 4. 设备信息缓存 - 可选地缓存设备信息
 */
public class DeviceInfoHelper {

    private static StringBuilder stringBuilder;

    // 编码后的客户端ID缓存
    private static String cachedDeviceId;

    // 设备信息缓存
    private static JSONObject cachedParams;

    // 是否启用设备信息缓存
    private static boolean cacheEnabled;

    /**
     * 设置缓存启用状态
     */
    public static void setCacheEnabled(boolean cacheEnabled) {
        // Read only at the top of collectDeviceInfo on each call. Turning it off leaves
        // cachedParams in place, so turning it on again resumes with the base fields filled
        // earlier.
        DeviceInfoHelper.cacheEnabled = cacheEnabled;
    }

    /**
     * 清除缓存的设备ID
     */
    public static void clearCachedDeviceId() {
        // Sets an empty string rather than null. collectCachedDeviceInfo tests it with
        // TextUtils.isEmpty, so either value makes its next precedent call encode the client ID
        // again.
        DeviceInfoHelper.cachedDeviceId = "";
    }

    /**
     * Returns null until the cached path first encodes an ID, and "" after clearCachedDeviceId.
     * The non-cached path never writes this field.
     */
    public static String cachedDeviceId() {
        return cachedDeviceId;
    }

    // ==================== 公共API方法 ====================

    /**
     * 获取设备信息并加密其中一个字段
     * @param context 应用上下文
     * @return 加密后的设备信息JSON
     */
    public static JSONObject GetDeviceInfo_Encrypted(Context context) {
        // Goes through getDeviceInfo, so it collects with isUsFlag false and isPrecedent true.
        JSONObject deviceInfo = getDeviceInfo(context);
        
        try {
            // The value is taken as a string, with "" when absent, and passed to AESUtils.encrypt.
            // Any exception, including one from encryption, is swallowed and the object is
            // returned in whatever state it reached.
            if (deviceInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AESUtils.encrypt(deviceInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
                
                deviceInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        catch (Exception ignored) {
            // 加密失败时返回原对象
        }

        return deviceInfo;
    }

    /**
     * 获取带包装的设备信息
     * @param context 应用上下文
     * @return 包装后的设备信息JSON
     */
    public static JSONObject GetDeviceInfo_Wrapped(Context context) {
        // Always passes isPrecedent true, so the encoded client ID is included and takes part in
        // the signature.
        return getWrappedDeviceInfo(context, true);
    }

    /**
     * 获取带包装的设备信息（不带缓存判断外的额外处理）
     * @param context 应用上下文
     * @param isPrecedent 是否写入客户端ID并参与签名
     * @return 包装后的设备信息JSON
     */
    public static JSONObject getWrappedDeviceInfo(Context context, boolean isPrecedent) {
        JSONObject wrappedJson = new JSONObject();

        // 包装为JSON对象
        try {
            String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Calls collectDeviceInfo with isUsFlag false, so the raw client ID is never included
            // here. The whole map is nested under one key. If that put fails, the exception is
            // printed and an empty wrapper is returned.
            wrappedJson.put(dataKey, collectDeviceInfo(context, false, isPrecedent));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return wrappedJson;
    }

    /**
     * 获取设备信息
     * @param context 应用上下文
     * @return 设备信息JSON
     */
    public static JSONObject getDeviceInfo(Context context) {
        // Same as collectDeviceInfo(context, false, true): encoded client ID and signature,
        // without the raw client ID.
        return getDeviceInfoWithFlag(context, false);
    }

    // ==================== 内部方法 ====================

    /**
     * 获取设备信息（带标志位）
     * @param context 应用上下文
     * @param isEncrypted 为 true 时额外写入原始客户端ID
     * @return 设备信息JSON
     */
    public static JSONObject getDeviceInfoWithFlag(Context context, boolean isEncrypted) {
        // isPrecedent is fixed at true, so isEncrypted alone decides whether the raw client ID key
        // is written.
        return collectDeviceInfo(context, isEncrypted, true);
    }

    /**
     * 收集设备信息（启用缓存时转交缓存版本）
     * @param context 应用上下文
     * @param isUsFlag 与 isPrecedent 同为 true 时额外写入原始客户端ID
     * @param isPrecedent 是否写入客户端ID并参与签名
     * @return 设备信息JSON
     */
    public static JSONObject collectDeviceInfo(Context context, boolean isUsFlag, boolean isPrecedent) {
        // When caching is on, the rest of this method is skipped. The cached method repeats the
        // null-context check itself.
        if (cacheEnabled) {
            return collectCachedDeviceInfo(context, isUsFlag, isPrecedent);
        }

        // Start of a timing measured with elapsedRealtime, which is monotonic and so unaffected by
        // wall-clock changes.
        long startTime = SystemClock.elapsedRealtime();
        JSONObject deviceInfo = new JSONObject();
        
        // A null context yields an empty object, not null.
        if (context != null) {
            // Only JSONException is caught. A failing put stops filling at that point and the
            // partly filled object is still returned. Other runtime exceptions from providers or
            // helpers propagate to the caller.
            try {
                // 状态码
                String statusKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                int statusCode = getStatusCode();
                deviceInfo.put(statusKey, statusCode);

                // 原始客户端ID
                if (isUsFlag && isPrecedent) {
                    String clientIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // getClientId returns "" when the UserConfig flag is unset, so the key can be
                    // present with an empty value.
                    deviceInfo.put(clientIdKey, getClientId(context));
                }
                
                // 编码后的客户端ID，编码失败时使用原始值
                if (isPrecedent) {
                    String encodedClientIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        // Encodes the raw client ID through the device-ID provider. Any exception
                        // falls back to the raw ID under the same key, so the key is present
                        // whenever isPrecedent is true. getClientId can run up to three times per
                        // call (here, in the fallback and in the signature), and each run rereads
                        // the config.
                        String encodedClientId = ComponentManager.Companion.getInstance().getDeviceIdProvider().encodeId(getClientId(context));
                        deviceInfo.put(encodedClientIdKey, encodedClientId);
                    }
                    catch (Exception e) {
                        deviceInfo.put(encodedClientIdKey, getClientId(context));
                    }
                }
                
                // 设备型号
                String modelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(modelKey, Build.MODEL);
                
                // 应用版本相关
                String appVersionCodeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Both version lookups use this app's own package name from the passed context.
                int appVersionCode = AppUtils2.getVersionCode(context, context.getPackageName());
                deviceInfo.put(appVersionCodeKey, appVersionCode);
                
                String appVersionNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String appVersionName = AppUtils2.getVersionName(context, context.getPackageName());
                deviceInfo.put(appVersionNameKey, appVersionName);
                
                // 渠道
                String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(channelKey, ChannelManager.getChannel(context));
                
                // 用户ID
                String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(userIdKey, ComponentManager.Companion.getInstance().getUserInfoProvider().getUserId());
                
                // SDK版本号
                String sdkVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(sdkVersionKey, Build.VERSION.SDK_INT);
                
                // 系统版本
                String osVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(osVersionKey, Build.VERSION.RELEASE);
                
                // 固定为 -1 的字段
                String firstUnsetKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                // These four keys carry -1 in both the fresh and the cached paths.
                deviceInfo.put(firstUnsetKey, -1);
                
                String secondUnsetKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(secondUnsetKey, -1);
                
                String thirdUnsetKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(thirdUnsetKey, -1);
                
                String fourthUnsetKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(fourthUnsetKey, -1);
                
                // 固定值字段
                String constantKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String constantValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(constantKey, constantValue);
                
                String settingFilterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The same settingFilter value also forms the second segment of the signature
                // input below.
                deviceInfo.put(settingFilterKey, SettingsConstants.settingFilter);
                
                // 时区名称
                String timezoneNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(timezoneNameKey, DeviceInfo2.getTimeZoneName());
                
                // 时区ID
                String timezoneIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(timezoneIdKey, DeviceInfo2.getTimeZoneId());
                
                // 运营商信息
                String carrierKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String carrier = DeviceInfo2.getSimOperator3(context);
                deviceInfo.put(carrierKey, carrier);
                
                // 设备ID
                String deviceIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Comes from the user-info provider, not from getClientId, so it does not depend
                // on the UserConfig flag.
                String deviceId = getDeviceId();
                deviceInfo.put(deviceIdKey, deviceId);
                
                // 设备名称
                String deviceNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String deviceName = PhoneInfoUtils.getDeviceName(context);
                deviceInfo.put(deviceNameKey, deviceName);
                
                // 设备厂商
                String deviceBrandKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(deviceBrandKey, Build.MANUFACTURER);
                
                // 厂商信息
                String vendorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String vendor = PhoneInfoUtils.getVendor(context);
                deviceInfo.put(vendorKey, vendor);
                
                // OAID/CDID相关
                MdidInfoBean mdidInfo = ComponentManager.Companion.getInstance().getDeviceIdProvider().getMdidInfo();
                
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        String oaidKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                        deviceInfo.put(oaidKey, getOaidValue(context));
                    }
                    
                    if (mdidInfo.getCdid() != null) {
                        String cdidKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                        deviceInfo.put(cdidKey, mdidInfo.getCdid());
                    }
                }
                
                // 语言类型
                String languageTypeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                LanguageHelper languageHelper = LanguageHelper.getInstance();
                // Resources come from AppUtils3.getApplication(), not from the context parameter.
                Application application = AppUtils3.getApplication();
                Resources resources = application.getResources();
                String languageType = languageHelper.getLanguageType(resources);
                deviceInfo.put(languageTypeKey, languageType);
                
                // 当前时间戳
                long currentTime = System.currentTimeMillis();
                String currentTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(currentTimeKey, currentTime);
                
                // 生成签名
                String settingFilterValue = SettingsConstants.settingFilter;
                // Signature input order: decoded piece, settingFilter, decoded piece, client ID
                // (only when isPrecedent), decoded piece, the time, then two more decoded pieces.
                // With isPrecedent false the client ID segment is simply absent, and nothing
                // stands in for it.
                StringBuilder signBuilder = new StringBuilder();
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signBuilder.append(settingFilterValue);
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                if (isPrecedent) {
                    signBuilder.append(getClientId(context));
                }
                
                // The hex digest is lowercased explicitly, so the value sent does not depend on
                // the case DigestUtil.md5Hex produces.
                String sign = DigestUtil.md5Hex(signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(currentTime)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .toString()).toLowerCase();
                
                String signKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                deviceInfo.put(signKey, sign);
                
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        // 计算执行耗时
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Elapsed time covers all collection above. It is computed even when context was null and
        // the object is empty.
        long endTime = SystemClock.elapsedRealtime();
        long elapsedTime = endTime - startTime;
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime;
        
        return deviceInfo;
    }
    
    /**
     * 收集设备信息（带缓存）
     * @param context 应用上下文
     * @param isUsFlag 与 isPrecedent 同为 true 时额外写入原始客户端ID
     * @param isPrecedent 是否写入客户端ID并参与签名
     * @return 设备信息JSON的副本
     */
    public static synchronized JSONObject collectCachedDeviceInfo(Context context, boolean isUsFlag, boolean isPrecedent) {
        // Synchronized on the class, so concurrent callers are serialized while the shared
        // cachedParams is mutated in place.
        long startTime = SystemClock.elapsedRealtime();
        
        if (context != null) {
            try {
                // 首次调用时初始化基础信息
                if (DeviceInfoHelper.cachedParams == null) {
                    DeviceInfoHelper.cachedParams = new JSONObject();
                    
                    // 基础设备信息
                    String statusKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    int statusCode = getStatusCode();
                    cachedParams.put(statusKey, statusCode);
                    
                    String modelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(modelKey, Build.MODEL);
                    
                    String appVersionCodeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    int appVersionCode = AppUtils2.getVersionCode(context, context.getPackageName());
                    cachedParams.put(appVersionCodeKey, appVersionCode);
                    
                    String appVersionNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String appVersionName = AppUtils2.getVersionName(context, context.getPackageName());
                    cachedParams.put(appVersionNameKey, appVersionName);
                    
                    String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(channelKey, ChannelManager.getChannel(context));
                    
                    String sdkVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(sdkVersionKey, Build.VERSION.SDK_INT);
                    
                    String osVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(osVersionKey, Build.VERSION.RELEASE);
                    
                    // 固定为 -1 的字段
                    String firstUnsetKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(firstUnsetKey, -1);
                    
                    String secondUnsetKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(secondUnsetKey, -1);
                    
                    String thirdUnsetKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(thirdUnsetKey, -1);
                    
                    String fourthUnsetKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(fourthUnsetKey, -1);
                    
                    // 固定值字段
                    String constantKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String constantValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(constantKey, constantValue);
                    
                    String settingFilterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(settingFilterKey, SettingsConstants.settingFilter);
                    
                    // 时区信息
                    String timezoneNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(timezoneNameKey, DeviceInfo2.getTimeZoneName());
                    
                    String timezoneIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(timezoneIdKey, DeviceInfo2.getTimeZoneId());
                    
                    // 运营商信息
                    String carrierKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String carrier = DeviceInfo2.getSimOperator3(context);
                    cachedParams.put(carrierKey, carrier);
                    
                    // 设备厂商
                    String deviceBrandKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(deviceBrandKey, Build.MANUFACTURER);
                }
                
                // 移除需要更新的字段
                String clientIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Removing the key first and re-adding it only when both flags are true keeps a
                // raw ID from an earlier call from lingering when a later call passes false.
                cachedParams.remove(clientIdKey);
                
                if (isUsFlag && isPrecedent) {
                    String rawClientIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    cachedParams.put(rawClientIdKey, getClientId(context));
                }
                
                // 编码后的客户端ID
                String encodedClientIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedParams.remove(encodedClientIdKey);
                
                if (isPrecedent) {
                    String clientId = getClientId(context);
                    try {
                        // The ID is encoded at most once: only while the cache is empty and the
                        // client ID is non-empty. Later calls reuse it even if the client ID
                        // changes, until clearCachedDeviceId. If both are empty, the cached null
                        // or "" is put. Android's JSONObject.put with null removes the key, so the
                        // key can be absent.
                        if (TextUtils.isEmpty(cachedDeviceId) && !TextUtils.isEmpty(clientId)) {
                            cachedDeviceId = ComponentManager.Companion.getInstance().getDeviceIdProvider().encodeId(clientId);
                        }
                        cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedDeviceId);
                    }
                    catch (Exception e) {
                        // On an encoding failure the raw client ID goes under the encoded key.
                        // cachedDeviceId stays as it was, so the next call tries to encode again.
                        cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clientId);
                    }
                }
                
                // 用户ID（缺失时补充）
                String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Filled only when the value is missing or empty. A non-empty user ID stays cached
                // for later calls even if the provider's value changes.
                String userId = cachedParams.optString(userIdKey, "");
                if (TextUtils.isEmpty(userId)) {
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ComponentManager.Companion.getInstance().getUserInfoProvider().getUserId());
                }
                
                // 设备ID（缺失时补充）
                String deviceIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String deviceIdentifier = cachedParams.optString(deviceIdKey, "");
                // Same fill-once rule as the user ID: after a non-empty device ID is stored,
                // getDeviceId is no longer called in this path.
                if (TextUtils.isEmpty(deviceIdentifier)) {
                    String deviceId = getDeviceId();
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                }

                // 设备名称
                cachedParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PhoneInfoUtils.getDeviceName(context));
                
                // 厂商信息
                cachedParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String vendorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String vendorValue = PhoneInfoUtils.getVendor(context);
                cachedParams.put(vendorKey, vendorValue);
                
                // 更新OAID/CDID
                MdidInfoBean mdidInfo = ComponentManager.Companion.getInstance().getDeviceIdProvider().getMdidInfo();
                
                // OAID and CDID are overwritten only when the provider reports them and are never
                // removed. Values from an earlier call stay when the provider later returns null.
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        String oaidKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                        cachedParams.put(oaidKey, getOaidValue(context));
                    }
                    
                    if (mdidInfo.getCdid() != null) {
                        String cdidKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                        cachedParams.put(cdidKey, mdidInfo.getCdid());
                    }
                }
                
                // 语言类型
                cachedParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String languageTypeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                LanguageHelper languageHelper = LanguageHelper.getInstance();
                Application application = AppUtils3.getApplication();
                Resources resources = application.getResources();
                String languageType = languageHelper.getLanguageType(resources);
                cachedParams.put(languageTypeKey, languageType);
                
                // 当前时间
                long currentTime = System.currentTimeMillis();
                // The time is refreshed before the signature, so the stored time and the signed
                // time match for this call.
                cachedParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String currentTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedParams.put(currentTimeKey, currentTime);
                
                // 生成签名
                StringBuilder signBuilder = new StringBuilder(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                        + SettingsConstants.settingFilter 
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                
                if (isPrecedent) {
                    signBuilder.append(getClientId(context));
                }
                
                // Same scheme as the fresh path, except that only one decoded piece follows the
                // time instead of two. For the same inputs the two paths therefore hash different
                // strings.
                String sign = DigestUtil.md5Hex(signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(currentTime)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .toString()).toLowerCase();
                
                String signKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedParams.put(signKey, sign);
                
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        // 序列化并返回副本，失败时直接返回缓存对象
        long endTime = SystemClock.elapsedRealtime();
        JSONObject jsonObject;
        try {
            // The toString and parse round trip gives the caller a separate copy, so changes to
            // the result do not reach cachedParams. If parsing fails, the shared object itself is
            // returned.
            jsonObject = new JSONObject(DeviceInfoHelper.cachedParams.toString());
        }
        catch (JSONException e) {
            return DeviceInfoHelper.cachedParams;
        }
        
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedTime = endTime - startTime;
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime;
        
        return jsonObject;
    }
    
    /**
     * 构建请求参数
     * @param data 请求数据
     * @param channelFlag 渠道标志位
     * @return 包装后的请求参数，出错时返回原数据
     */
    public static JsonObject buildRequestParams(JsonObject data, boolean channelFlag) {
        // Builds an envelope with a type of 0, a flag of 0 when channelFlag is true and 1
        // otherwise, and the payload. On any exception the unwrapped data is returned, so callers
        // can receive either shape.
        JsonObject result = new JsonObject();
        
        try {
            String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            result.put(typeKey, 0);
            
            // 渠道标志位
            String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            int modValue = channelFlag ? 0 : 1;
            result.put(flagKey, modValue);
            
            // 数据字段
            String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            result.put(dataKey, data);
            
        }
        catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        
        return result;
    }

    /**
     * 构建请求参数（JSONObject版本）
     * @param data 请求数据
     * @param channelFlag 渠道标志位
     * @return 包装后的请求参数，出错时返回原数据
     */
    public static JSONObject buildRequestJson(JSONObject data, boolean channelFlag) {
        // Same envelope as buildRequestParams, but built with org.json types. Failures likewise
        // return the bare data.
        JSONObject result = new JSONObject();

        try {
            String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            result.put(typeKey, 0);

            // 渠道标志位
            String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            int modValue = channelFlag ? 0 : 1;
            result.put(flagKey, modValue);

            // 数据字段
            String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            result.put(dataKey, data);

        }
        catch (Exception e) {
            e.printStackTrace();
            return data;
        }

        return result;
    }
    
    /**
     * 构建签名字符串（带渠道标识）
     *
     * @param precedent 优先级/类型标识
     * @param sn 序列号
     * @param channelFlag 渠道标志位
     * @return 包含签名的完整字符串
     */
    public static String buildSignedValue(int precedent, String sn, boolean channelFlag) {
        // 获取渠道前缀
        String channelPrefix = getPrefix(channelFlag);
        // 组装并返回格式化后的签名字符串
        return formatSignedString(precedent, sn, channelPrefix, channelFlag);
    }

    /**
     * 在前缀后拼接给定值
     */
    public static String prependPrefix(String value, boolean channelFlag) {
        // The prefix follows the same rules as getPrefix. For example, with channelFlag false the
        // result is settingGroup followed by the value.
        return getPrefix(channelFlag) + value;
    }

    /**
     * 若值中不含特定标记，则追加标记与当前时间戳
     */
    public static String appendTimestamp(String value) {
        // Null is returned as null. A value that already contains the marker is returned
        // unchanged, so repeated calls append a timestamp at most once. Otherwise "abc" becomes
        // "abc", then the marker, then the current milliseconds.
        return value != null && !value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
            ? value + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis()
            : value;
    }

    /**
     * 获取前缀：启用时优先使用渠道追踪值，为空则返回内置值；未启用时返回默认配置
     *
     * @param channelFlag 渠道标志位
     * @return 前缀
     */
    public static String getPrefix(boolean channelFlag) {
        // With channelFlag false the stored preference is ignored and settingGroup is returned.
        // With true, a non-empty tracking value wins, and an empty one gives the built-in value
        // rather than settingGroup.
        if (channelFlag) {
            AdPreferences adPrefs = AdPreferences.getInstance();
            String trackingValue = adPrefs.getValue();
            
            if (!trackingValue.isEmpty()) {
                return trackingValue;
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return SettingsConstants.settingGroup;
    }

    /**
     * 格式化签名字符串
     * 格式：channelPrefix + sn + 分隔段 + precedent + 分隔段 + modFlag + 分隔段 + "0" + 分隔段 + timestamp
     *
     * @param precedent 优先级
     * @param sn 序列号
     * @param channelPrefix 渠道前缀
     * @param channelFlag 渠道标志位
     * @return 格式化后的签名字符串
     */
    public static String formatSignedString(int precedent, String sn, String channelPrefix, boolean channelFlag) {
        // 计算修改标志位（与输入标志位相反）
        int modFlag = !channelFlag ? 1 : 0;

        // Segment order: prefix, sn, two decoded pieces, precedent, a piece, modFlag, a piece,
        // "0", a piece, then the time. For example, channelFlag true makes modFlag 0, and false
        // makes it 1.
        StringBuilder result = new StringBuilder();
        result.append(channelPrefix);
        result.append(sn);
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append(precedent);
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append(modFlag);
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append("0");
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append(System.currentTimeMillis());

        return result.toString();
    }
    
    /**
     * 构建签名（接受显式的前缀和groupId）
     */
    public static String buildRawSignature(String prefix, String sn, String groupId, boolean channelFlag) {
        // Unlike formatSignedString, no precedent segment is included, and groupId comes between
        // the prefix and sn.
        int modFlag = !channelFlag ? 1 : 0;

        StringBuilder result = new StringBuilder();
        result.append(prefix);
        result.append(groupId);
        result.append(sn);
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append(modFlag);
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append("0");
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append(System.currentTimeMillis());

        return result.toString();
    }

    /**
     * 构建不带渠道标识的签名字符串
     *
     * @param precedent 优先级/类型标识
     * @param sn 序列号
     * @param channelFlag 渠道标志位
     * @return 以固定分隔符为前缀的签名字符串
     */
    public static String buildSignedValueAlt(int precedent, String sn, boolean channelFlag) {
        // 获取分隔符前缀
        String separator = getSeparator(channelFlag);
        
        // Differs from buildSignedValue only in the prefix: getSeparator returns the same string
        // whatever channelFlag is. The flag still sets modFlag inside formatSignedString.
        return formatSignedString(precedent, sn, separator, channelFlag);
    }

    /**
     * 获取分隔符
     * @param channelFlag 渠道标志位（未使用）
     * @return 分隔符字符串
     */
    public static String getSeparator(boolean channelFlag) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取签名前缀：追踪值为特定值时替换为另一值
     */
    public static String getPrefixOrDefault(boolean channelFlag) {
        // One specific tracking value is swapped for another before the emptiness check. Unlike
        // getPrefix, an empty tracking value, or channelFlag false, falls back to settingGroup.
        if (channelFlag) {
            AdPreferences adPrefs = AdPreferences.getInstance();
            String extractedValue = adPrefs.getValue();
            
            String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (defaultValue.equals(extractedValue)) {
                extractedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            
            if (!extractedValue.isEmpty()) {
                return extractedValue;
            }
        }
        
        return SettingsConstants.settingGroup;
    }
    
    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        // Taken straight from the user-info provider, with no config or debug check, unlike
        // getClientId.
        return ComponentManager.Companion.getInstance().getUserInfoProvider().getDeviceId();
    }
    
    /**
     * OAID获取
     */
    public static String getOaidValue(Context context) {
        // 检查用户配置以确定是否启用
        UserConfig config = UserConfig.getInstance();
        // The same UserConfig flag gates both getOaidValue and getClientId. When it is unset, the
        // method returns "" without consulting any store or provider.
        boolean isStored = config.isFlagSet();

        if (isStored) {
            // 调试模式下优先从存储获取
            if (DebugConfig.isDebug()) {
                // The stored override applies only in debug builds and only when non-empty.
                // Otherwise the provider value is used.
                MediaStoreKeyValue store = MediaStoreKeyValue.getInstance();
                String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                String storedOaid = store.getValue(key, null);
                if (!TextUtils.isEmpty(storedOaid)) {
                    return storedOaid;
                }
            }

            // Reads the provider's mdid info again. Both collect paths call this only after
            // checking that the info and its OAID are non-null.
            return ComponentManager.Companion.getInstance().getDeviceIdProvider().getMdidInfo().getOaid();
        }

        return "";
    }
    
    /**
     * 获取客户端ID
     */
    public static String getClientId(Context context) {
        // 检查用户配置以确定是否启用
        UserConfig config = UserConfig.getInstance();
        boolean isStored = config.isFlagSet();
        
        if (isStored) {
            // 调试模式下优先从存储获取
            if (DebugConfig.isDebug()) {
                MediaStoreKeyValue store = MediaStoreKeyValue.getInstance();
                String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                String storedClientId = store.getValue(key, null);
                if (!TextUtils.isEmpty(storedClientId)) {
                    return storedClientId;
                }
            }
            
            // When no debug override applies, the client ID is the Android ID from DeviceInfo.
            String deviceId = DeviceInfo.getAndroidId(context);
            return deviceId;
        }
        
        return "";
    }
    
    /**
     * 从存储获取客户端ID
     */
    public static String getStoredClientId() {
        // Reads the store directly, with no config-flag or debug check. Because null is passed as
        // the default, callers can receive null.
        MediaStoreKeyValue store = MediaStoreKeyValue.getInstance();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String clientId = store.getValue(key, null);
        return clientId;
    }
    
    /**
     * 获取状态码
     */
    public static int getStatusCode() {
        // Release builds always return the configured settingLevel. Only debug builds read the
        // stored integer from UserConfig.
        if (!DebugConfig.isDebug()) {
            return SettingsConstants.settingLevel;
        }
        
        UserConfig config = UserConfig.getInstance();
        int statusCode = config.getStoredInt();
        return statusCode;
    }

    /**
     * 当前前缀是否为第一个内置值
     */
    public static boolean isPrefixOne() {
        // DebugConfig.isDebug() is passed as channelFlag. In release builds this compares
        // settingGroup against the built-in value, and in debug builds it compares the tracking
        // preference, or its fallback.
        String prefix = getPrefix(DebugConfig.isDebug());
        String targetValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        return prefix.equals(targetValue);
    }
    
    /**
     * 当前前缀是否为第二个内置值
     */
    public static boolean isPrefixTwo() {
        // Same comparison as isPrefixOne against another built-in value. The result depends on the
        // build mode in the same way.
        String prefix = getPrefix(DebugConfig.isDebug());
        String targetValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        return prefix.equals(targetValue);
    }
    
    /**
     * 当前前缀是否为第三个内置值
     */
    public static boolean isPrefixThree() {
        // Same comparison again with a third built-in value. Together these three checks share one
        // getPrefix rule set.
        String prefix = getPrefix(DebugConfig.isDebug());
        String targetValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        return prefix.equals(targetValue);
    }
    
    /**
     * 构建签名字符串（使用按渠道映射的前缀）
     *
     * @param precedent 优先级/类型标识
     * @param sn 序列号
     * @param channelFlag 渠道标志位
     * @return 包含签名的完整字符串
     */
    public static String buildSignedValueByChannel(int precedent, String sn, boolean channelFlag) {
        // 获取渠道前缀
        String channelPrefix = getPrefixByChannel(channelFlag);

        // 调用格式化方法
        return formatSignedString(precedent, sn, channelPrefix, channelFlag);
    }

    /**
     * 按渠道追踪值映射前缀，无匹配时返回默认配置
     *
     * @param channelFlag 渠道标志位
     * @return 映射后的前缀或默认配置
     */
    public static String getPrefixByChannel(boolean channelFlag) {
        // The first substring match wins, so the order of these checks decides the result when a
        // tracking value contains several markers. An empty value, no match, or channelFlag false
        // all give settingOwner, not settingGroup.
        if (channelFlag) {
            AdPreferences adPrefs = AdPreferences.getInstance();
            String trackingValue = adPrefs.getValue();

            if (!trackingValue.isEmpty()) {
                if (trackingValue.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                else if (trackingValue.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                else if (trackingValue.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                else {
                    return SettingsConstants.settingOwner;
                }
            }
        }

        return SettingsConstants.settingOwner;
    }
    
    /**
     * 按调试状态取前缀构建签名字符串
     */
    public static String buildSignedValueForEnv(int precedent, String sn) {
        // Uses the getPrefix result for the build mode, then sn, two decoded pieces, precedent,
        // two more pieces and the time. Unlike formatSignedString, it has no modFlag or "0"
        // segment.
        return getPrefix(DebugConfig.isDebug()) + sn + StringDecoder.decode(new byte[]{}, new byte[]{})
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + precedent
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + System.currentTimeMillis();
    }
    
    /**
     * 获取签名结果
     */
    public static String getSignedResult(String sn, String groupId, boolean channelFlag) {
        // Chooses the prefix by getPrefix rules and hands it to buildRawSignature. The same
        // channelFlag therefore sets both the prefix and modFlag.
        String channelPrefix = getPrefix(channelFlag);
        String signedResult = buildRawSignature(channelPrefix, sn, groupId, channelFlag);
        return signedResult;
    }
}
