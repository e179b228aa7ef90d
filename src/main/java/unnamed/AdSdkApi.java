/*
 * Declares what the ad SDK exposes to the rest of the app: getters for ids, switches, versions and
 * config, plus calls that initialise the SDK, report events and save config. Because it extends
 * ApplicationAware, an implementation must also satisfy that interface.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * 广告 SDK 对外接口，由 SdkConfigProvider 实现，经 ModuleRegistry 取得。
 */
public interface AdSdkApi extends ApplicationAware {
    List<String> getCachedList();

    boolean isInstanceNull();

    boolean isSwitchOn();

    int getConfigValue();

    Class<?> getLoaderClass();

    boolean isReady();

    boolean isAvailable();

    JSONObject getConfigJson();

    String getChannelName();

    String getAppId();

    String getDeviceId();

    int getSDKVersionCode();

    String getAppKey();

    String getUuid();

    String getDefaultValue();

    String getLogInfo();

    /**
     * The config comes in here as a raw JSON string, while getConfigJson and saveConfig work with
     * JSONObject.
     */
    void initWithContext(Context context, String configJson);

    void reportEvent(String eventName, JSONObject eventJson);

    boolean isDebug();

    int getAppVersionCode();

    boolean isAgreed();

    String getTag();

    String getSdkName();

    String getSettingValue();

    int getRetryCount();

    String getAdConfig();

    boolean isNetworkOk();

    String getRegion();

    void saveConfig(JSONObject extras);

    String getSessionId();

    boolean isEnabled();

    String getAdUrl();

    String getAdPositionId();

    String getMid();

    String getSdkAppId();
}
