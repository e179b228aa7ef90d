/*
 * Collects app analytics events as JSON payloads and routes them through one shared reporter
 * obtained with getInstance. Most public report methods put their arguments under fixed keys in a
 * JSONObject and pass it, with a fixed event name, to reportInternal. reportInternal either keeps
 * the event in an in-memory list or hands it to the EventReporter3 queue, depending on the
 * AdSdkApi module's isNetworkOk result, and flushEvents(false) later replays that list and flushes
 * AnalyticsManager. The ad methods forward their arguments unchanged to EventReporter, and some
 * methods also send the same payload to AdServiceLocator or straight to AdSdkApi. A static pending
 * extra set by setPendingExtra is attached to at most one later reportWithPendingExtra call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Construction is private, so every caller shares the one instance built by the first getInstance
 * call, along with its event list and EventReporter3 queue.
 */
public class EventReporter4 {

    /**
     * Created lazily under the class lock in getInstance and never reset afterwards.
     */
    private static EventReporter4 instance;
    /**
     * Receives events that reportInternal does not cache, and receives the URL built by
     * reportUrlWithTimestamp.
     */
    private EventReporter3 eventQueue;
    /**
     * Stays null until the first event is cached. flushEvents tests it for null before replaying
     * events, so a flush before any caching only flushes AnalyticsManager.
     */
    private List<CachedEvent> cachedEvents;
    /**
     * Shared by all threads through the static field. It is consumed and cleared by
     * reportWithPendingExtra, so one value is attached to at most one event.
     */
    private static volatile String pendingExtra;
    /**
     * Holds the application context rather than the caller's context, so the long-lived singleton
     * does not keep an Activity alive.
     */
    private Context appContext;

    /**
     * Context must be non-null, because getApplicationContext is called on it straight away.
     */
    private EventReporter4(Context context) {
        appContext = context.getApplicationContext();
        eventQueue = new EventReporter3(appContext);
    }

    /**
     * Only stores the value; nothing is reported until reportWithPendingExtra runs. A later call
     * before that overwrites an earlier value that has not been used yet.
     */
    public static void setPendingExtra(String extra) {
        long startTime = System.currentTimeMillis();
        pendingExtra = extra;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the list on first use, then appends the name and payload in arrival order, which is
     * the order flushEvents replays them in.
     */
    private void addCachedEvent(String name, JSONObject data) {
        long startTime = System.currentTimeMillis();
        if (cachedEvents == null) {
            cachedEvents = new ArrayList<>();
        }
        cachedEvents.add(new CachedEvent(name, data));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares year and day-of-year in the default time zone used by Calendar.getInstance. For
     * example, 23:59 on December 31 and 00:01 on January 1 give false because the years differ,
     * even though only two minutes separate them.
     */
    private boolean isSameDay(long timestamp) {
        long startTime = System.currentTimeMillis();
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timestamp);
        Calendar cal2 = Calendar.getInstance();
        boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sameDay;
    }

    /**
     * Returns the input JSON string with one nested object under a fixed key, holding keyPath and
     * fieldValue under two more fixed keys. If the input cannot be parsed or a put fails, the
     * original string is returned unchanged.
     */
    public static String mergeJsonFields(String json, String keyPath, String fieldValue) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject root = new JSONObject(json);
            // optJSONObject returns null both when the key is missing and when it holds a
            // non-object value, so in either case the value is replaced by a fresh empty object.
            JSONObject nested = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (nested == null) {
                nested = new JSONObject();
                root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nested);
            }
            // Because put overwrites, running the merge twice on its own output keeps one nested
            // object with the newest two values rather than adding duplicates.
            nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyPath);
            nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fieldValue);
            String result = root.toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }

    /**
     * Checks the input against three fixed strings in order and returns the first network that
     * matches. A null input, or any other value, falls through to ADN.other, because equals is
     * called on the fixed string and not on the input.
     */
    private UROIAdEnum.ADN parseAdNetwork(String input) {
        long startTime = System.currentTimeMillis();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(input)) {
            UROIAdEnum.ADN pangle = UROIAdEnum.ADN.bytedance_pangle;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pangle;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(input)) {
            UROIAdEnum.ADN gdt = UROIAdEnum.ADN.gdt;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return gdt;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(input)) {
            UROIAdEnum.ADN baidu = UROIAdEnum.ADN.baidu;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baidu;
        }
        UROIAdEnum.ADN other = UROIAdEnum.ADN.other;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return other;
    }

    /**
     * Uses double-checked locking, so only the first call takes the lock. The context passed on
     * later calls is ignored once the instance exists.
     */
    public static EventReporter4 getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventReporter4.class) {
                if (instance == null) {
                    instance = new EventReporter4(context);
                }
            }
        }
        EventReporter4 reporter = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    /**
     * Reports a fixed event name with no payload, so reportInternal receives null data.
     */
    public void reportStartup() {
        long startTime = System.currentTimeMillis();
        reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends its two fixed pairs straight to the AdSdkApi module, bypassing reportInternal, so this
     * event is never cached or queued here. A JSONException is only printed, and the event is
     * still sent with whatever was put before the failure.
     */
    public void reportDefaultEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleRegistry.getModule(AdSdkApi.class).reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only a false argument does any work: it replays every cached event through reportInternal,
     * empties the list, and then flushes AnalyticsManager. Passing true leaves both the cached
     * events and AnalyticsManager untouched.
     */
    public void flushEvents(boolean flushStorage) {
        long startTime = System.currentTimeMillis();
        if (!flushStorage) {
            if (cachedEvents != null) {
                for (CachedEvent cachedEvent : cachedEvents) {
                    // Replay goes back through reportInternal, so each cached event takes the same
                    // route as a new event would at the time of the flush.
                    reportInternal(cachedEvent.eventName, cachedEvent.payload);
                }
                cachedEvents.clear();
            }
            AnalyticsManager.getInstance(appContext).flush();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain holder pairing an event name with its payload. It is an inner class, so each instance
     * also refers to the enclosing reporter.
     */
    public class CachedEvent {
        public String eventName;
        public JSONObject payload;

        public CachedEvent(String eventName, JSONObject payload) {
            this.eventName = eventName;
            this.payload = payload;
        }
    }

    /**
     * An empty or null value drops the whole event. The optional extra and key are added only when
     * non-empty, so payloads can carry one, two or three fields.
     */
    public void reportKeyValue(String key, String value, String extra) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(value)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            if (!TextUtils.isEmpty(extra)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            if (!TextUtils.isEmpty(key)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
            reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps a single message under one fixed key. Because JSONObject.put removes the key for a
     * null value, a null message yields an empty payload, yet the event is still reported.
     */
    public void reportMessage(String message) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both values are put even when empty. A null key or value leaves that field absent, because
     * put with null removes the mapping. After a JSONException the payload may be partial, and it
     * is reported anyway.
     */
    public void reportPair(String k, String v) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), k);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When data is non-null, the caller's own JSONObject is changed in place by the added name
     * field and is the same object that may be cached, so later changes by the caller show up in
     * the cached event.
     */
    public void enqueueEvent(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = (data != null) ? data : new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The code and name are always written. The value is also written, but a null value leaves
     * that key absent. The extra is added only when non-empty.
     */
    public void reportTypedEvent(int eventCode, String name, String value, String extra) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            if (!TextUtils.isEmpty(extra)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportMessage, but with its own fixed key and event name.
     */
    public void reportSingle(String message) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds nothing of its own; all arguments, including a null extras map, go unchanged to
     * EventReporter.reportType2.
     */
    public void reportAdEvent(String scene, String event, String action, int position, @Nullable Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        EventReporter.getInstance(appContext).reportType2(scene, event, action, position, extras);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Performs no reporting, so calling it sends and caches nothing.
     */
    public void reportNoop() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new parameter set from ParamsFactory and hands it to AnalyticsManager.updateParams.
     * Unlike flushEvents, it neither replays nor clears cached events.
     */
    public void flushStore() {
        long startTime = System.currentTimeMillis();
        AnalyticsManager.getInstance(appContext).updateParams(new ParamsFactory().createParams());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pure delegation to EventReporter.reportType1 with the same six arguments.
     */
    public void reportAdWithExtras(TextWrapper channel, String key, String action, int position, @Nullable Map<String, Object> extras, Map<String, Object> params) {
        long startTime = System.currentTimeMillis();
        EventReporter.getInstance(appContext).reportType1(channel, key, action, position, extras, params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pure delegation to EventReporter.sendRemote. No payload is built here, and reportInternal is
     * not involved.
     */
    public void reportAdSlot(int eventCode, String channelName, String adKey, String sceneId, String extraTag) {
        long startTime = System.currentTimeMillis();
        EventReporter.getInstance(appContext).sendRemote(eventCode, channelName, adKey, sceneId, extraTag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the caller's tag as the event name rather than a fixed one. A null map is reported with
     * null data. Any exception while converting the map is printed and the event is dropped.
     */
    public void reportMap(String tag, Map<?, ?> map) {
        long startTime = System.currentTimeMillis();
        try {
            reportInternal(tag, map == null ? null : new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pure delegation to EventReporter.reportType1Timed.
     */
    public void reportAdClick(TextWrapper channel, String key, String action, int position, @Nullable Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        EventReporter.getInstance(appContext).reportType1Timed(channel, key, action, position, extras);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same params object goes both to reportInternal and to AdServiceLocator, so a cached copy
     * and the second receiver share one instance.
     */
    public void reportWithPendingExtra(String message) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            // An empty pending extra is neither attached nor cleared. A non-empty one is cleared
            // right after being attached, so the next call sends only the message unless
            // setPendingExtra runs again.
            if (!TextUtils.isEmpty(pendingExtra)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingExtra);
                pendingExtra = null;
            }
            reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            AdServiceLocator.getInstance().reportEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Events are cached while the SDK asks for it and replayed by flushEvents.
    public void reportInternal(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        // A true isNetworkOk result sends the event to the in-memory list, and false sends it to
        // EventReporter3.sendAsync. The decision is made per event, so events from one caller can
        // take different routes.
        if (ModuleRegistry.getModule(AdSdkApi.class).isNetworkOk()) {
            addCachedEvent(eventName, data);
        } else {
            eventQueue.sendAsync(eventName, data);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the key and the long value under two fixed keys. The value is stored as a number, not
     * as text.
     */
    public void reportTimed(String eventKey, long value) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The channel must be non-null, since getValue is called on it and only JSONException is
     * caught. The city key is left out when there is no user info or no city, and duration is
     * written only when above zero: for example, duration 0 with two extras yields the four fixed
     * fields plus the two extras.
     */
    public void reportAdImpression(int eventCode, TextWrapper channel, String key, String action, long duration, Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel.getValue());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            UserInfo userInfo = ModuleRegistry.getModule(UserService.class).getUserInfo();
            String currentCity = (userInfo != null) ? userInfo.getCurrentCity() : null;
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
            if (duration > 0) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            }
            if (extras != null) {
                // Extras are copied after the fixed fields, so an extra with the same name as a
                // fixed key replaces that field. An extra with a null value removes its key.
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like enqueueEvent, it writes into the caller's JSONObject when one is given, using its own
     * fixed key and event name.
     */
    public void reportWithParams(String key, JSONObject data) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = (data != null) ? data : new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rejects an empty URL, a non-positive timestamp, or a timestamp not on today's date, logging
     * a warning and sending nothing. For example, a timestamp from yesterday evening passes the
     * first check but fails isSameDay.
     */
    public void reportUrlWithTimestamp(String baseUrl, long timestamp) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(baseUrl) || timestamp <= 0) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!isSameDay(timestamp)) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        // Builds on the parsed base URL, so existing query parameters are kept, and
        // appendQueryParameter encodes the added values.
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The appended time is the current clock, not the timestamp argument, which is used only
        // for the same-day check.
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        String url = builder.build().toString();
        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        eventQueue.requestLoad(url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base key is always written, and the extra only when non-empty. The same params object is
     * reported both locally and through AdServiceLocator, as in reportWithPendingExtra but without
     * touching pendingExtra.
     */
    public void reportWithExtra(String baseKey, String extra) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baseKey);
            if (!TextUtils.isEmpty(extra)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            AdServiceLocator.getInstance().reportEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pure delegation to EventReporter.reportType0 with both maps passed through unchanged.
     */
    public void reportAdExtended(TextWrapper channel, String key, String action, int position, @Nullable Map<String, Object> extras, Map<String, Object> params) {
        long startTime = System.currentTimeMillis();
        EventReporter.getInstance(appContext).reportType0(channel, key, action, position, extras, params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pure delegation to EventReporter.reportType0Timed; a null extras map is passed through as
     * is.
     */
    public void reportAdBasic(TextWrapper channel, String key, String action, int position, @Nullable Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        EventReporter.getInstance(appContext).reportType0Timed(channel, key, action, position, extras);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
