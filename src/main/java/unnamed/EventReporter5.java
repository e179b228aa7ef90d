/*
 * Builds analytics parameters from device details, stored JSON and caller data, and sends them
 * through AdDataRequester; while PrivacyPolicyManager.isAgreed() returns true, events are queued
 * instead. A single instance, reached through getInstance, owns a JsonPreferences store guarded by
 * its own lock, a SettingsStore read for the date check, and a device info map built once. The
 * public report methods all end in dispatch. For one path, dispatch merges device info, stored
 * data, caller data, network and date values into one request; two other paths send a GET or POST
 * with the caller's listeners. initialize replays and empties the queue.
 */
package unnamed;

import com.android.volley.Response;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据事件上报器
 */
public class EventReporter5 {
    /**
     * Source of the saved date string that isSameDate compares with the current day.
     */
    private final SettingsStore helper;
    /**
     * Created on the first isSameDate call that finds a saved date, then reused.
     */
    private SimpleDateFormat dateFormat;

    /**
     * The JVM creates the instance only when this holder class is first used, so the private
     * constructor runs once and only on demand.
     */
    public static class InstanceHolder {
        private static final EventReporter5 instance = new EventReporter5();

        private InstanceHolder() {}

        public static EventReporter5 getInstance() {
            // Most methods here time their own work with System.currentTimeMillis and print the
            // duration only when it exceeds the fixed threshold; the returned value or effect does
            // not depend on this.
            long startTime = System.currentTimeMillis();
            EventReporter5 ret = instance;
            long __stmtEndTime = System.currentTimeMillis();
            long __stmtDuration = __stmtEndTime - startTime;
            if (__stmtDuration > 1712718275378L){System.out.println(__stmtDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return ret;
        }
    }

    /**
     * Delegates to InstanceHolder, so every caller receives the same object.
     */
    public static EventReporter5 getInstance() {
        long startTime = System.currentTimeMillis();
        EventReporter5 ret = InstanceHolder.getInstance();
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - startTime;
        if (__stmtDuration > 1712718275378L){System.out.println(__stmtDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ret;
    }

    /**
     * Fire-and-forget event: no listeners are passed, so the result of the request is not reported
     * back.
     */
    public void reportEvent(String key, JSONObject param) {
        long startTime = System.currentTimeMillis();
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), key, param);
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - startTime;
        if (__stmtDuration > 1712718275378L){System.out.println(__stmtDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Replays and empties the queue filled by dispatch. With privacyAgreed false, it first
     * refreshes deviceId and the device info map, and only then flushes the queue. With true, it
     * does nothing.
     */
    public void initialize(boolean privacyAgreed) {
        long __stmtStartTime = System.currentTimeMillis();
        // deviceId must be set before collectDeviceInfo, which reads it to add the device id
        // entry.
        if (!privacyAgreed) {
            deviceId = DeviceInfo.getAndroidId(AppSdkManager.getApp());

            // 补充杂项数据
            deviceInfo = collectDeviceInfo();

            // pendingEvents is created lazily by enqueue, so it is null when nothing was ever
            // queued.
            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    for (PendingEvent event : pendingEvents) {
                        sendEvent(event.type, event.key, event.payload);
                    }
                    // Clearing inside the same lock keeps an event added by another thread from
                    // being dropped between the loop and the clear.
                    pendingEvents.clear();
                }
            }
        }
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the whole stored object with an empty one; later getData calls return an empty
     * JSONObject.
     */
    public void clear() {
        long __stmtStartTime = System.currentTimeMillis();
        synchronized (storage) {
            storage.saveJson(new JSONObject());
        }
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read, change and save happen under one lock so concurrent edits to the store do not
     * overwrite each other.
     */
    public void removeKey(String key) {
        long __stmtStartTime = System.currentTimeMillis();
        synchronized (storage) {
            JSONObject json = storage.getJson();
            json.remove(key);
            storage.saveJson(json);
        }
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends with a null key; the key is only used on the path that calls requestData.
     */
    public void reportData(JSONObject data) {
        long __stmtStartTime = System.currentTimeMillis();
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, data);
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the key with an empty payload instead of null, so later copies of the data have an
     * object to read.
     */
    public void trackEvent(String key) {
        long __stmtStartTime = System.currentTimeMillis();
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), key, new JSONObject());
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever storage.getJson gives; changes to it only persist if saved back through the
     * store.
     */
    public JSONObject getData() {
        long __stmtStartTime = System.currentTimeMillis();
        JSONObject json;
        synchronized (storage) {
            json = storage.getJson();
        }
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Combines the caller's fields with the stored object and saves the result.
     */
    public void mergeData(JSONObject data) {
        long __stmtStartTime = System.currentTimeMillis();
        // Null input leaves the store untouched.
        if (data == null) {
            long __stmtEndTime = System.currentTimeMillis();
            long __stmtDuration = __stmtEndTime - __stmtStartTime;
            if (__stmtDuration > 1712718275378L) {
                System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The stored object is passed as the second argument to mergeJson and is the one saved
        // back.
        synchronized (storage) {
            JSONObject old = storage.getJson();
            ReportUtils.mergeJson(data, old);
            storage.saveJson(old);
        }
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The only public entry that passes listeners through; queued events do not keep them.
     */
    public void reportDataWithCallback(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long __stmtStartTime = System.currentTimeMillis();
        dispatch(StringDecoder.decode(new byte[]{}, new byte[]{}), null, data, listener, errorListener);
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Common route for the fire-and-forget methods: dispatch with no listeners.
     */
    private void sendEvent(String eventPath, String key, JSONObject data) {
        long __stmtStartTime = System.currentTimeMillis();
        dispatch(eventPath, key, data, null, null);
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes one event by its path string. When isAgreed() is true, it queues the event and sends
     * nothing. Otherwise the event is built and sent at once. A JSONException on any path is
     * printed and the event is dropped.
     */
    private void dispatch(String eventPath, final String key, final JSONObject data, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        long __stmtStartTime = System.currentTimeMillis();
        // Queued events keep only type, key and payload, so listeners given here are lost for
        // them.
        if (PrivacyPolicyManager.getInstance().isAgreed()) {
            // 先缓存，待 initialize 时再发送
            enqueue(eventPath, key, data);
            long __stmtEndTime = System.currentTimeMillis();
            long __stmtDuration = __stmtEndTime - __stmtStartTime;
            if (__stmtDuration > 1712718275378L) {
                System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            // Full report path: starts from a copy of the device info map, then adds other values.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventPath)) {
                final JSONObject parameter = new JSONObject(deviceInfo);

                // 添加其他参数
                synchronized (storage) {
                    // Copies are made in this order: device info, then stored data under its lock,
                    // then the caller's data.
                    ReportUtils.copyJson(storage.getJson(), parameter);
                }
                ReportUtils.copyJson(data, parameter);

                /**
                 * 网络
                 */
                String networkStatus = NetworkStatus.getNetworkName(AppSdkManager.getApp());
                // Stores two values: whether the current network name equals one decoded constant,
                // and the network name itself.
                parameter.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkStatus.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
                parameter.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkStatus);
                long time = System.currentTimeMillis();
                // Adds the result of comparing the saved date with today's date formatted from the
                // current time.
                parameter.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSameDate(time));

                // Only when both the parameters and the device info have the named keys is a
                // device info value written into the parameters, replacing what the copies put
                // there.
                if (parameter.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && deviceInfo.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    parameter.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

                // The key goes alongside the assembled parameters; it is not put inside them.
                AdDataRequester.getInstance().requestData(key, parameter);
            } else {
                // Request paths start from a fresh object holding only the caller's data, with no
                // device info or stored values.
                final JSONObject json = new JSONObject();
                ReportUtils.copyJson(data, json);

                // One path sends a GET and another a POST; a path matching none of the three sends
                // nothing.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventPath)) {
                    AdDataRequester.getInstance().getRequest(json, successListener, errorListener);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventPath)) {
                    AdDataRequester.getInstance().postRequest(json, successListener, errorListener);
                }
            }
        } catch (JSONException e) {
            // The error is only printed; callers get no signal and listeners are not called.
            e.printStackTrace();
        }
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true when no date is saved. Otherwise it formats time with dateFormat and compares
     * strings. For example, if the saved string equals the formatted current time, the result is
     * true, and false once they differ.
     */
    private boolean isSameDate(long time) {
        long __stmtStartTime = System.currentTimeMillis();
        String logDate = helper.getSetting();
        // An empty or null saved value counts as the same date.
        if (TextUtils.isEmpty(logDate)) {
            long __stmtEndTime = System.currentTimeMillis();
            long __stmtDuration = __stmtEndTime - __stmtStartTime;
            if (__stmtDuration > 1712718275378L) {
                System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Lazy creation keeps the format off the path where no date is saved.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        }

        // Equality is plain string comparison, so the saved value must use exactly the same
        // pattern.
        boolean ret = logDate.equals(dateFormat.format(time));
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 收集数据
     */
    private Map<String, Object> collectDeviceInfo() {
        // Builds the static part of every full report once: SDK name and version, OS release,
        // brand, model, app version name, screen size and device id. Returns a read-only map, so
        // later code can copy it but not change it.
        long __stmtStartTime = System.currentTimeMillis();
        Map<String, Object> ret = new HashMap<>();

        /**
         * 填充默认的参数
         */
        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A failure getting the SDK module leaves out all three SDK entries that follow the first
        // failing call.
        try {
            AdSdkApi sdkApi = ModuleRegistry.getModule(AdSdkApi.class);
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkApi.getSdkName());
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkApi.getSDKVersionCode());
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkApi.getSDKVersionCode());
        } catch (Exception ignore) {
        }
        /**
         * 系统版本号
         */
        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        /**
         * 品牌
         */
        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils.getBrand());
        /**
         * 手机型号
         */
        if (TextUtils.isEmpty(Build.MODEL)) {
            // Empty or null model falls back to a fixed decoded value; otherwise surrounding
            // spaces are trimmed.
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }
        /**
         * 版本号
         */
        try {
            // If the package lookup fails, the version entry is left out and the error is logged.
            PackageInfo packageInfo = AppSdkManager.getApp().getPackageManager().getPackageInfo(AppSdkManager.getApp().getPackageName(), 0);
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.errorWithException(logTag, e);
        }

        /**
         * 高度和宽度，默认使用应用界面的长和宽
         */
        int screenWidth = AppSdkManager.getApp().getResources().getDisplayMetrics().widthPixels;
        // Starts from the app's display metrics so a value exists even if the WindowManager steps
        // below throw.
        int screenHeight = AppSdkManager.getApp().getResources().getDisplayMetrics().heightPixels;
        // The WindowManager lookup, rotation read and real size call may throw; the catch then
        // stores the display metrics values as they are.
        try {
            WindowManager wm = (WindowManager) AppSdkManager.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();

            // getRealSize needs API 17 or higher; older devices keep the display metrics size.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }

            // Both entries get rotation, width and height from ReportUtils, which chooses each
            // value by whether rotation is zero or two.
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils.pickIfNotZeroOrTwo(rotation, screenWidth, screenHeight));
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils.pickIfZeroOrTwo(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            // Fallback stores width and height unchanged, with no rotation applied.
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
        }

        /**
         * deviceId
         */
        if (!TextUtils.isEmpty(deviceId)) {
            // Left out when no Android id was read, so consumers must handle a missing device id.
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        }

        // Wrapping prevents changes through this reference after the map is shared as deviceInfo.
        Map<String, Object> result = Collections.unmodifiableMap(ret);
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs once through InstanceHolder.
     */
    private EventReporter5() {
        // Device data is collected here only when isAgreed() is false; otherwise deviceInfo stays
        // null until initialize(false) fills it.
        if (!PrivacyPolicyManager.getInstance().isAgreed()) {
            deviceId = DeviceInfo.getAndroidId(AppSdkManager.getApp());

            // 补充杂项数据
            deviceInfo = collectDeviceInfo();
        }
        // storage and helper are created after collectDeviceInfo, which uses neither of them.
        storage = new JsonPreferences();
        helper = new SettingsStore();
    }

    /**
     * Backing JSON store for getData, mergeData, removeKey and clear; it is also the lock object
     * for every access to it.
     */
    private final JsonPreferences storage;
    /**
     * Read by collectDeviceInfo; stays null until the constructor or initialize(false) reads the
     * Android id.
     */
    private String deviceId = null;

    /**
     * Read-only map from collectDeviceInfo, copied into each full report.
     */
    private Map<String, Object> deviceInfo;

    /**
     * Holds a deferred event until initialize replays it through sendEvent.
     */
    private void enqueue(String type, String key, JSONObject payload) {
        long __stmtStartTime = System.currentTimeMillis();
        // Lazy creation happens before the lock, since the list itself is the lock object.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }

        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(type, key, payload));
        }
        long __stmtEndTime = System.currentTimeMillis();
        long __stmtDuration = __stmtEndTime - __stmtStartTime;
        if (__stmtDuration > 1712718275378L) {
            System.out.println(__stmtDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Queued events in arrival order; replayed and emptied by initialize.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Holds the arguments of one deferred dispatch, without listeners.
     */
    public class PendingEvent {
        public String type;
        public String key;
        public JSONObject payload;

        public PendingEvent(String type, String key, JSONObject data) {
            this.type = type;
            this.key = key;
            this.payload = data;
        }
    }

    /**
     * Key name constants produced by StringDecoder.decode.
     */
    public interface KeyNames {
        String KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Log tag used when the app version lookup fails.
     */
    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
