/*
 * Answers every AdSdkApi call with a fixed value, so that tests can install it with
 * NetTestSupport.installSdkApi and run request code without bringing the SDK up. Every getter
 * returns a literal, an empty value or null, except isNetworkOk, which returns the restricted
 * flag. The two fields are the only mutable state: one records reported events and the other
 * steers that flag. initWithContext and saveConfig do nothing, so the calls need no particular
 * order.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/** Test fixture: the SDK settings module with fixed values (the host app's SdkConfigProvider needs the whole SDK up). */
class FixedSdkApi extends BaseApplicationHolder implements AdSdkApi {
    /**
     * Holds the name of each reportEvent call in call order. It is a copy-on-write list so a test
     * can read it while other threads add to it, without a ConcurrentModificationException.
     */
    final List<String> reported = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Starts false, so isNetworkOk answers false until a test sets this field.
     */
    boolean restricted;

    @Override public List<String> getCachedList() { return Collections.emptyList(); }
    @Override public boolean isInstanceNull() { return false; }
    @Override public boolean isSwitchOn() { return false; }
    @Override public int getConfigValue() { return 0; }
    /**
     * Null, so any caller that asks for a loader class gets none from this fixture.
     */
    @Override public Class<?> getLoaderClass() { return null; }
    @Override public boolean isReady() { return true; }
    @Override public boolean isAvailable() { return true; }
    @Override public JSONObject getConfigJson() { return new JSONObject(); }
    @Override public String getChannelName() { return "channel-1"; }
    @Override public String getAppId() { return "app-1"; }
    @Override public String getDeviceId() { return "device-1"; }
    @Override public int getSDKVersionCode() { return 30042; }
    @Override public String getAppKey() { return "key-1"; }
    @Override public String getUuid() { return "uuid-1"; }
    @Override public String getDefaultValue() { return ""; }
    @Override public String getLogInfo() { return "app"; }
    @Override public void initWithContext(Context context, String configJson) { }
    /**
     * Only the name is kept and the JSON payload is dropped. Tests can check which events fired
     * but not what they carried.
     */
    @Override public void reportEvent(String eventName, JSONObject eventJson) { reported.add(eventName); }
    @Override public boolean isDebug() { return false; }
    @Override public int getAppVersionCode() { return 1; }
    @Override public boolean isAgreed() { return true; }
    @Override public String getTag() { return "tag"; }
    @Override public String getSdkName() { return "secret-1"; }
    @Override public String getSettingValue() { return "ua"; }
    @Override public int getRetryCount() { return 0; }
    @Override public String getAdConfig() { return ""; }
    @Override public boolean isNetworkOk() { return restricted; }
    @Override public String getRegion() { return ""; }
    @Override public void saveConfig(JSONObject extras) { }
    @Override public String getSessionId() { return "session-1"; }
    @Override public boolean isEnabled() { return true; }
    @Override public String getAdUrl() { return ""; }
    @Override public String getAdPositionId() { return ""; }
    @Override public String getMid() { return ""; }
    @Override public String getSdkAppId() { return ""; }
}
