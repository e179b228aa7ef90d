/*
 * Wraps the Sensors Analytics SDK. init picks a server string by comparing settingGroup with a
 * debug-dependent prefix, builds SAConfigOptions and disables collection until privacy is agreed.
 * It then starts the SDK, registers super properties sent with every event, and calls reportDevice
 * and trackInstallation2. The other methods reach the SDK through sharedInstance, and profile
 * writes go through profileUpdate, which adds a timestamp and chooses set-once or overwrite.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {
  // True when the filter equals one of two known values (hash checked first, then equality).
  private static boolean isInternalBuild() {
    String filter = SettingsConstants.settingFilter;
    // The hash is compared first, then equals confirms the match, because different strings can
    // share a hash; a null settingFilter throws NullPointerException here.
    int hashCode = filter.hashCode();
    int index;
    if (hashCode != 1597327688) {
      if (hashCode == 1597329609 && filter.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        index = 1;
      } else {
        index = -1;
      }
    } else if (filter.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      index = 0;
    } else {
      index = -1;
    }
    return index == 0 || index == 1;
  }
  
  public static void reportDevice(Context context) {
    // TextUtils.isEmpty covers both null and "", so either result from the provider falls back to
    // the channel.
    String cid = ComponentManager.Companion.getInstance().getAppProvider().getCid();
    String channel = ChannelManager.getChannel(context);
    if (TextUtils.isEmpty(cid)) {
      cid = channel;
    }
    // The two profile writes sit in separate try blocks, so a JSONException while building the
    // first does not skip the second.
    try {
      JSONObject info = new JSONObject();
      info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.settingFilter);
      info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.settingSession);
      info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
      info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cid);
      info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.settingLevel);
      // once is true, so these device fields keep their first recorded values on later launches.
      profileUpdate(info, true);
    } catch (JSONException e) {
      e.printStackTrace();
    } 
    try {
      JSONObject attr = new JSONObject();
      attr.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
      attr.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectionFlagChecker.checkBooleanFlag());
      // once is false, so the version code and flag overwrite earlier values each time.
      profileUpdate(attr, false);
    } catch (JSONException e) {
      e.printStackTrace();
    } 
  }
  
  public static void init(Application context) {
    String str;
    String serverUrl = DeviceInfoHelper.getPrefix(DebugConfig.isDebug());
    // The first string is used when settingGroup differs from the prefix; the second only when
    // they are equal.
    if (!SettingsConstants.settingGroup.equals(serverUrl)) {
      str = StringDecoder.decode(new byte[]{}, new byte[]{});
    } else {
      str = StringDecoder.decode(new byte[]{}, new byte[]{});
    } 
    String server = str;
    SAConfigOptions options = new SAConfigOptions(server);
    options.setAutoTrackEventType(3)
      .enableLog(DebugConfig.isDebug());
    // Data collection is disabled before the SDK starts when the user has not agreed to the
    // privacy terms.
    if (!UserConfig.getInstance().isAgreedPrivacy()) {
      options.disableDataCollect();
    }
    // The SDK is started here, before the sharedInstance calls that follow.
    SensorsDataAPI.startWithConfigOptions(context, options);
    try {
      JSONObject object = new JSONObject();
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.settingFilter);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelManager.getChannel(context));
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.settingLevel);
      object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
      SensorsDataAPI.sharedInstance().registerSuperProperties(object);
    } catch (Exception ignored) {}
    // Device profile and installation tracking run only after the SDK has been started above.
    reportDevice(context);
    trackInstallation2();
  }
  
  public static void track2(String name, JSONObject properties) {
    // The event is sent first; the debug-only JSON formatting below cannot change what is tracked.
    SensorsDataAPI.sharedInstance().track(name, properties);
    if (DebugConfig.isDebug())
      try {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        JsonUtils.formatJson(json.toString());
      } catch (JSONException ignored) {}  
  }
  
  public static void profileSetOnce2(String value) {
    try {
      JSONObject information = new JSONObject();
      // Sent with once set to true, so a value already stored for this key is kept.
      information.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
      profileUpdate(information, true);
    } catch (JSONException e) {
      e.printStackTrace();
    } 
  }
  
  public static void profileUpdate(JSONObject info, boolean once) {
    // A null object is ignored, so no profile call is made.
    if (info == null)
      return; 
    try {
      // Puts a timestamp key into the caller's own JSONObject before sending, so the caller sees
      // the object changed.
      info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils4.formatNow());
      // once selects profileSetOnce, which does not replace existing values; otherwise profileSet
      // overwrites them.
      if (once) {
        SensorsDataAPI.sharedInstance().profileSetOnce(info);
      } else {
        SensorsDataAPI.sharedInstance().profileSet(info);
      } 
    } catch (JSONException e) {
      e.printStackTrace();
    } 
  }
  
  public static void trackInstallation2() {
    SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }
  
  public static void showWebView(WebView webView) {
    // A null WebView is ignored; otherwise both boolean options of showUpWebView are passed as
    // true.
    if (webView == null)
      return; 
    SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
  }

  // Intentionally does nothing.
  public static void noop() {}
}
