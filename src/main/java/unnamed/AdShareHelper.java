/*
 * Static helpers that send a wrapped string payload to SchemeDispatcher.dispatchJson, plus one
 * that opens the system app-details settings screen. Most senders fetch the ad module with
 * ModuleRegistry.getModule(AdSdkApi.class) on each call. They join
 * DeviceReportHelper.getSecondaryMode() with ids from that module using decoded separators, then
 * place the result between a decoded prefix and suffix before dispatching. The variants differ in
 * which values they join and in whether a non-empty module value replaces the joined text. No
 * state is kept between calls, so the methods can run in any order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

public class AdShareHelper {

    /**
     * Opens the app's details screen in system settings through AppUtils; unlike the senders it
     * takes no Context and builds no payload.
     */
    public static void openAppSettings() {
        // Every method repeats this start/elapsed pattern: it reads the wall clock before and
        // after the work and writes to standard output only when the difference passes the
        // constant in the check.
        long start = System.currentTimeMillis();
        AppUtils.launchAppDetailsSettings();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275461L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the secondary mode, app id and ad position id into one value, but sends the module's
     * sdk app id in its place when that id is non-empty; TextUtils.isEmpty treats null as empty,
     * so a null sdk app id also falls back to the joined value.
     */
    public static void sendReportWithDefault(Context context) {
        long start = System.currentTimeMillis();
        // Nothing here caches the module, so every call asks the registry again.
        AdSdkApi adSdk = ModuleRegistry.getModule(AdSdkApi.class);
        String appId = adSdk.getAppId();
        String adPositionId = adSdk.getAdPositionId();
        String sdkAppId = adSdk.getSdkAppId();
        // Only sdkAppId is tested; a null appId or adPositionId is still concatenated, and Java
        // string conversion turns it into the text null.
        String defaultReport = DeviceReportHelper.getSecondaryMode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adPositionId;

        // a configured value replaces the assembled one
        String finalReport = TextUtils.isEmpty(sdkAppId) ? defaultReport : sdkAppId;

        // Whichever value was chosen is wrapped between a decoded prefix and suffix, and that
        // whole string is what dispatchJson receives.
        String json = StringDecoder.decode(new byte[]{}, new byte[]{})
                + finalReport + StringDecoder.decode(new byte[]{}, new byte[]{});
        SchemeDispatcher.dispatchJson(context, json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275461L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same assembly as sendReportWithDefault without the override step, so the joined three-part
     * value is always sent, even when its parts are empty.
     */
    public static void sendReport(Context context) {
        long start = System.currentTimeMillis();
        AdSdkApi adSdk = ModuleRegistry.getModule(AdSdkApi.class);
        String appId = adSdk.getAppId();
        String adPositionId = adSdk.getAdPositionId();

        String rawJson = DeviceReportHelper.getSecondaryMode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adPositionId;
        String json = StringDecoder.decode(new byte[]{}, new byte[]{})
                + rawJson + StringDecoder.decode(new byte[]{}, new byte[]{});
        SchemeDispatcher.dispatchJson(context, json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275461L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Performs the same steps as sendReport: join the three values, wrap them, dispatch.
     */
    public static void sendReportBasic(Context context) {
        long start = System.currentTimeMillis();
        AdSdkApi adSdk = ModuleRegistry.getModule(AdSdkApi.class);
        String appId = adSdk.getAppId();
        String adPositionId = adSdk.getAdPositionId();

        String rawJson = DeviceReportHelper.getSecondaryMode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adPositionId;
        String json = StringDecoder.decode(new byte[]{}, new byte[]{})
                + rawJson + StringDecoder.decode(new byte[]{}, new byte[]{});
        SchemeDispatcher.dispatchJson(context, json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275461L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Like sendReportWithDefault, but the override is the module's mid. For example, an empty or
     * null mid sends the joined three-part value, while a mid of abc is wrapped alone and the
     * joined value is discarded.
     */
    public static void sendReportWithCode(Context context) {
        long start = System.currentTimeMillis();
        AdSdkApi adSdk = ModuleRegistry.getModule(AdSdkApi.class);
        String appId = adSdk.getAppId();
        String adPositionId = adSdk.getAdPositionId();
        String mid = adSdk.getMid();

        String defaultCode = DeviceReportHelper.getSecondaryMode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adPositionId;
        String code = TextUtils.isEmpty(mid) ? defaultCode : mid;


        String json = StringDecoder.decode(new byte[]{}, new byte[]{})
                + code + StringDecoder.decode(new byte[]{}, new byte[]{});
        SchemeDispatcher.dispatchJson(context, json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275461L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does not touch the ad module: the payload is the secondary mode followed by one decoded
     * piece, then wrapped.
     */
    public static void sendPackageLink(Context context) {
        long start = System.currentTimeMillis();
        String packageName = DeviceReportHelper.getSecondaryMode();
        String rawJson = packageName + StringDecoder.decode(new byte[]{}, new byte[]{});
        String json = StringDecoder.decode(new byte[]{}, new byte[]{})
                + rawJson + StringDecoder.decode(new byte[]{}, new byte[]{});
        SchemeDispatcher.dispatchJson(context, json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275461L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Performs the same join, wrap and dispatch steps as sendReport.
     */
    public static void sendReportWithLink(Context context) {
        long start = System.currentTimeMillis();
        AdSdkApi adSdk = ModuleRegistry.getModule(AdSdkApi.class);
        String appId = adSdk.getAppId();
        String adPositionId = adSdk.getAdPositionId();

        String rawJson = DeviceReportHelper.getSecondaryMode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adPositionId;
        String json = StringDecoder.decode(new byte[]{}, new byte[]{})
                + rawJson + StringDecoder.decode(new byte[]{}, new byte[]{});
        SchemeDispatcher.dispatchJson(context, json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275461L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Smallest payload: the secondary mode alone, wrapped and dispatched.
     */
    public static void sendAppLink(Context context) {
        long start = System.currentTimeMillis();
        String rawJson = DeviceReportHelper.getSecondaryMode();
        String json = StringDecoder.decode(new byte[]{}, new byte[]{})
                + rawJson + StringDecoder.decode(new byte[]{}, new byte[]{});
        SchemeDispatcher.dispatchJson(context, json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275461L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Puts the module's device id, passed through CryptoUtils.encrypt, where the other senders put
     * the ad position id.
     */
    public static void sendReportWithDeviceId(Context context) {
        long start = System.currentTimeMillis();
        AdSdkApi adSdk = ModuleRegistry.getModule(AdSdkApi.class);
        String appId = adSdk.getAppId();
        String deviceId;
        // getDeviceId is read twice, once for this test and once for encryption. An empty or null
        // id skips encryption and contributes an empty string, so the payload then ends with the
        // decoded piece that follows the app id.
        if (!TextUtils.isEmpty(adSdk.getDeviceId())) {
            try {
                deviceId = CryptoUtils.encrypt(adSdk.getDeviceId());
            } catch (Exception e) {
                // Any exception from encryption is wrapped in a RuntimeException, timed like the
                // normal path and rethrown, so nothing is dispatched on failure.
                RuntimeException wrapped = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275461L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw wrapped;
            }
        } else {
            deviceId = "";
        }
        String rawJson = DeviceReportHelper.getSecondaryMode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + deviceId;
        String json = StringDecoder.decode(new byte[]{}, new byte[]{})
                + rawJson + StringDecoder.decode(new byte[]{}, new byte[]{});
        SchemeDispatcher.dispatchJson(context, json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275461L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
