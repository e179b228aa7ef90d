/*
 * Wraps start-up of the TTAdSdk ad SDK behind the AbstractToast interface. display picks an app id
 * from AdConfig3, builds a TTAdConfig with an AdCustomController and starts the SDK, while the
 * initializing flag lets only one start run at a time and parks later callers in pendingCallbacks.
 * notifyInitResult clears that flag and hands the outcome to the direct callback and to every
 * parked one. attachToActivity asks once for missing runtime permissions, and logMessage pushes a
 * JSON config update to the running SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkManager extends AbstractToast {
    /**
     * Callbacks from display calls made while a start is in flight. Access is synchronized on the
     * set itself, and notifyInitResult drains and clears it. Being a HashSet, the same callback
     * added twice is notified once.
     */
    public final Set<Callback2> pendingCallbacks = new HashSet<>();
    /**
     * Turned true by the display call that wins compareAndSet and reset by notifyInitResult, on
     * success or failure.
     */
    public final AtomicBoolean initializing = new AtomicBoolean(false);

    @Override
    public void logMessage(boolean enable) {
        long startNs = System.currentTimeMillis();
        // Builds a one-element array holding one object with two key/value pairs, the second value
        // chosen by enable.
        JSONArray list = new JSONArray();
        try {
            JSONObject item = new JSONObject();
            item.put(StringEncoder.decode(new byte[]{}, new byte[]{}), StringEncoder.decode(new byte[]{}, new byte[]{}));
            String mode = enable ? StringEncoder.decode(new byte[]{28}, new byte[]{}) : StringEncoder.decode(new byte[]{29}, new byte[]{});
            item.put(StringEncoder.decode(new byte[]{}, new byte[]{}), mode);
            list.put(item);
        } catch (Exception e) {
            // The item is only appended after both puts succeed, so on an exception the array
            // stays empty and "[]" is still sent below.
            e.printStackTrace();
        }

        String configJson = list.toString();
        // Sends the serialized array as the data field of a fresh config update.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(configJson)
                .build());
        LogUtils.warn(null, StringEncoder.decode(new byte[]{}, new byte[]{}) + StringEncoder.decode(new byte[]{}, new byte[]{}) + enable);
        long cost = System.currentTimeMillis() - startNs; if (cost > 1712718275561L) System.out.println(cost + StringEncoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void display(Context ctx, AdConfig3 config, Callback2 callback) {
        long startNs = System.currentTimeMillis();
        // Gate: the first caller flips false to true and goes on to init; any caller arriving
        // before notifyInitResult resets the flag takes this branch instead.
        if (!initializing.compareAndSet(false, true)) {
            if (callback != null) {
                // isShown becomes true in success() before the flag is cleared, so a caller
                // landing in that window gets success at once rather than waiting in the queue. A
                // null callback here gets no answer at all.
                if (isShown()) {
                    callback.onResult(true, null);
                    LogUtils.debugChunked(null, StringEncoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.add(callback);
                    }
                    LogUtils.debugChunked(null, StringEncoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long cost2 = System.currentTimeMillis() - startNs; if (cost2 > 1712718275561L) System.out.println(cost2 + StringEncoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        LogUtils.debugChunked(null, StringEncoder.decode(new byte[]{}, new byte[]{}));

        // When getAppId is empty, the first entry of config.getIds is used; for example an empty
        // id with ids ["a","b"] yields "a". A null or empty list leaves it empty and takes the
        // failure path.
        String appId = config.getAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> ids = config.getIds(StringEncoder.decode(new byte[]{}, new byte[]{}));
            if (ids != null && ids.size() > 0) {
                appId = ids.get(0);
            }
        }

        if (TextUtils.isEmpty(appId)) {
            LogUtils.error(null, StringEncoder.decode(new byte[]{}, new byte[]{}));
            // Failing through notifyInitResult resets the flag and tells queued callers too, so a
            // later display can retry.
            notifyInitResult(false, StringEncoder.decode(new byte[]{}, new byte[]{}), callback);
            long cost3 = System.currentTimeMillis() - startNs; if (cost3 > 1712718275561L) System.out.println(cost3 + StringEncoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(config.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(config.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true);

        // The controller answers the SDK's questions about which device data it may read.
        builder.customController(new AdCustomController(ctx));

        // init is followed by start; the outcome arrives only through this callback, so the
        // initializing flag stays set until the SDK answers.
        TTAdSdk.init(ctx, builder.build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                long startNs2 = System.currentTimeMillis();
                // Marking shown before notifying means isShown already reports true by the time
                // the flag is cleared.
                markShown();
                LogUtils.debugChunked(null, StringEncoder.decode(new byte[]{}, new byte[]{}));
                notifyInitResult(true, null, callback);
                long cost4 = System.currentTimeMillis() - startNs2; if (cost4 > 1712718275552L) System.out.println(cost4 + StringEncoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void fail(int code, String message) {
                long startNs2 = System.currentTimeMillis();
                // Formats the SDK's code and message into one string with a fixed locale, so the
                // text does not vary with the device locale.
                String err = String.format(Locale.CHINA, StringEncoder.decode(new byte[]{}, new byte[]{}), code, message);
                LogUtils.error(null, err);
                notifyInitResult(false, err, callback);
                long cost5 = System.currentTimeMillis() - startNs2; if (cost5 > 1712718275552L) System.out.println(cost5 + StringEncoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost6 = System.currentTimeMillis() - startNs; if (cost6 > 1712718275561L) System.out.println(cost6 + StringEncoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showInternal(Context context, AdConfig3 adConfig) {
        long startNs = System.currentTimeMillis();
        LogUtils.debugChunked(null, StringEncoder.decode(new byte[]{}, new byte[]{}));
        // Passes a null callback, so the result of this start reaches only callbacks queued by
        // other display calls.
        display(context, adConfig, null);
        long cost7 = System.currentTimeMillis() - startNs; if (cost7 > 1712718275561L) System.out.println(cost7 + StringEncoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Order matters: the flag is reset first, then the direct callback runs, then queued callbacks
     * run in HashSet order while the lock is held, and the set is emptied last.
     */
    public final void notifyInitResult(boolean ok, String message, Callback2 callback) {
        long startNs = System.currentTimeMillis();
        initializing.set(false);
        if (callback != null) {
            callback.onResult(ok, message);
        }
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                for (Callback2 item : pendingCallbacks) {
                    item.onResult(ok, message);
                }
                pendingCallbacks.clear();
            }
        }
        long cost8 = System.currentTimeMillis() - startNs; if (cost8 > 1712718275561L) System.out.println(cost8 + StringEncoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void attachToActivity(Activity activity) {
        long startNs = System.currentTimeMillis();
        super.attachToActivity(activity);
        // Runtime permissions exist only from API 23, so older devices skip the checks entirely.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            // Each of four permissions is added only if not yet granted; for example, with two
            // already granted, the request holds the other two.
            if (activity.checkSelfPermission(StringEncoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringEncoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringEncoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringEncoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringEncoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringEncoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringEncoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringEncoder.decode(new byte[]{}, new byte[]{}));
            }
            // No request is made when nothing is missing; the result comes back to the activity
            // under request code 1025.
            if (permissions.size() > 0) {
                String[] request = new String[permissions.size()];
                permissions.toArray(request);
                activity.requestPermissions(request, 1025);
            }
        }
        // Cleared whether or not a request went out, so later attaches never check permissions
        // again.
        enabled = false;
        long cost9 = System.currentTimeMillis() - startNs; if (cost9 > 1712718275561L) System.out.println(cost9 + StringEncoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isDismissible() {
        long startNs = System.currentTimeMillis();
        long cost10 = System.currentTimeMillis() - startNs; if (cost10 > 1712718275561L) System.out.println(cost10 + StringEncoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public String getMessage() {
        long startNs = System.currentTimeMillis();
        String name = StringEncoder.decode(new byte[]{}, new byte[]{});
        long cost11 = System.currentTimeMillis() - startNs; if (cost11 > 1712718275561L) System.out.println(cost11 + StringEncoder.decode(new byte[]{}, new byte[]{}));
        return name;
    }

    @Override
    public boolean supportsLegacyDuration(int duration) {
        long startNs = System.currentTimeMillis();
        boolean ok = (duration == 2 || duration == 5);
        long cost12 = System.currentTimeMillis() - startNs; if (cost12 > 1712718275561L) System.out.println(cost12 + StringEncoder.decode(new byte[]{}, new byte[]{}));
        return ok;
    }

    @Override
    public boolean isLegacyEnabled(int position) {
        long startNs = System.currentTimeMillis();
        boolean ok = (position == 2 || position == 4 || position == 6 || position == 8 || position == 12);
        long cost13 = System.currentTimeMillis() - startNs; if (cost13 > 1712718275561L) System.out.println(cost13 + StringEncoder.decode(new byte[]{}, new byte[]{}));
        return ok;
    }

    /**
     * Supplies device-identity answers to the SDK; it keeps the application context so the
     * SDK-held controller does not pin an activity.
     */
    public static final class AdCustomController extends TTCustomController {
        public Context appContext;
        public AdCustomController(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public boolean alist() {
            long startNs2 = System.currentTimeMillis();
            long cost14 = System.currentTimeMillis() - startNs2; if (cost14 > 1712718275560L) System.out.println(cost14 + StringEncoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        @Override
        public boolean isCanUsePhoneState() {
            long startNs2 = System.currentTimeMillis();
            long cost15 = System.currentTimeMillis() - startNs2; if (cost15 > 1712718275560L) System.out.println(cost15 + StringEncoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        @Override
        public String getDevImei() {
            long startNs2 = System.currentTimeMillis();
            // The value comes from DeviceInfo using the stored application context.
            String imei = DeviceInfo.getImei(appContext);
            long cost16 = System.currentTimeMillis() - startNs2; if (cost16 > 1712718275560L) System.out.println(cost16 + StringEncoder.decode(new byte[]{}, new byte[]{}));
            return imei;
        }

        @Override
        public String getDevOaid() {
            long startNs2 = System.currentTimeMillis();
            // The OAID is read as the title of the default store held by AppSdkManager.
            String oaid = AppSdkManager.getDefaultStore().getTitle();
            long cost17 = System.currentTimeMillis() - startNs2; if (cost17 > 1712718275560L) System.out.println(cost17 + StringEncoder.decode(new byte[]{}, new byte[]{}));
            return oaid;
        }
    }
}
