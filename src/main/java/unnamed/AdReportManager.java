/*
 * Turns ad-position configs, API responses and ad items into JSON event records and hands them to
 * a storage sender. Most public static methods fill a fresh JSONObject through shared helpers:
 * putAllFields (which starts with putBaseInfo), putCommonFields, putOptionalFields and addExtras.
 * They then pass it with an event path to the singleton's storeRecord or storeJson. Both of those
 * call buildPayload, which layers the event over device fields gathered once by collectDeviceInfo
 * plus the current network type, city and a timestamp, and then call Storage.sendRequest;
 * storeRecord also forwards two particular paths to AdServiceLocator. applyLimitConfig sets the
 * tag lists that later records carry, and isInLimitList decides whether reportFailure records or
 * drops some failures.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.beans.UserInfo;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class holds one instance, and its only state is baseParams. Every report method is static
 * and reaches that instance through getReporter, so the device snapshot in baseParams is taken
 * once, when the holder first creates the instance, and is reused by every later event. The
 * private constructor at the end of the class means the holder's instance is the only one, so no
 * second snapshot is built.
 */
public class AdReportManager {

    /**
     * Tag used for the pretty-printed debug dumps written by buildPayload and reportFailure. It is
     * public and not final, so other code can read it and could also reassign it; every later dump
     * then uses the new tag.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 结果码映射表 */
    private static final Map<Integer, String> errorMessages = new HashMap<>();
    /**
     * Filled by the instance field initialiser when the singleton is created, so
     * AppSdkManager.getApp() must already return the application by the time the first report
     * runs. The map is unmodifiable, and buildPayload copies it into each new payload instead of
     * changing it. Values that change at runtime, such as network type and city, are not kept here
     * but are read again for every payload.
     */
    private final Map<String, Object> baseParams = collectDeviceInfo();

    static{
        // Fills the table that isInLimitList consults. The key is the result code that
        // reportFailure receives, and the value lists the ad ids accepted for that code. A code
        // that has no entry here never matches, whatever ad id is passed.
        errorMessages.put(310001,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40021,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40006,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40004,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40003,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(20001,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(6000,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(5004,StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty value acts as a wildcard, so isInLimitList returns true for code 200 with any
        // ad id, including null.
        errorMessages.put(200, "");
    }

    /**
     * Adds up to three keys, and only when they carry data: the code when it is non-empty, and the
     * two tag lists that applyLimitConfig copies in when they are non-null and non-empty. An empty
     * list is left out entirely rather than written as an empty value. It throws JSONException to
     * the caller instead of catching it. sendFullReport, reportFullEvent and reportTimedEvent call
     * it near the end of their field building; reportTimedEvent also makes the same three checks
     * inline before calling it.
     */
    private static void putOptionalFields(JSONObject params, AdPositionConfig row) throws JSONException {
        long starts = System.currentTimeMillis();
        if(!TextUtils.isEmpty(row.getCode())){
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), row.getCode());
        }

        if(row.getTags() != null && row.getTags().size() > 0){
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), row.getTags());
        }

        if(row.getTags2() != null && row.getTags2().size() > 0){
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), row.getTags2());
        }

        long ends = System.currentTimeMillis();
        if(ends - starts > 1712718275248L){
            System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null config sends nothing. Otherwise the record is the putAllFields output plus the
     * config's own payload, with no fields specific to this method. Neither putAllFields nor
     * addExtras throws a checked exception, so no try block is needed and the record is always
     * stored.
     */
    public static void reportSimple(AdPositionConfig info){
        long starts = System.currentTimeMillis();

        if(info == null){
            long ends = System.currentTimeMillis();
            if(ends - starts > 1712718275249L){
                System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject params = new JSONObject();
        putAllFields(info, params);
        addExtras(params, info);

        getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

        long ends = System.currentTimeMillis();
        if(ends - starts > 1712718275249L){
            System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds mode, caption, deadline, duration and elapsed time on top of putAllFields. All of it
     * sits in one try block, so if any put throws, addExtras and storeRecord are skipped and
     * nothing is sent for that call. A null config returns early before any object is built.
     */
    public static void reportDetailed(AdPositionConfig info){
        long starts = System.currentTimeMillis();

        if(info == null){
            long ends = System.currentTimeMillis();
            if(ends - starts > 1712718275249L){
                System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject params = new JSONObject();
        try {
            putAllFields( info, params);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getMode());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getCaption());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getDeadline());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getDuration());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getElapsed());

            addExtras(params, info);

            getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long ends = System.currentTimeMillis();
        if(ends - starts > 1712718275249L){
            System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes only four identifying values: the position type and name, the current config id and
     * the SDK app id. It does not write the full field set. There is no null guard, so info must
     * be non-null. A JSONException stops the remaining puts, but the record is still extended and
     * stored, because addExtras and storeRecord come after the catch.
     */
    public static void reportDeviceInfo(AdPositionConfig info){
        long starts = System.currentTimeMillis();

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdPositionType());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdPosName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager2.getInstance().getConfigId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdkManager.getConfig().getSdkAppId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addExtras(params, info);
        getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

        long ends = System.currentTimeMillis();
        if(ends - starts > 1712718275248L){
            System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serialises an ApiResponse rather than an ad config and sends it through storeJson, so this
     * record never goes on to AdServiceLocator. fillRecordFields writes the shared response fields
     * first, and this method then adds success, sequence, label, level, delay, priority, bucket
     * and status. resp must be non-null.
     */
    public static void reportCrash(ApiResponse resp){
        long starts = System.currentTimeMillis();

        JSONObject params = new JSONObject();

        try {
            fillRecordFields(resp, params);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  resp.isSuccess());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),    resp.getSequence());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),    resp.getLabel());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),    resp.getLevel());
            long duration = resp.getDuration();
            // Duration is written only when it is positive. A zero or negative value leaves the
            // key absent rather than reporting 0, although the debug log below still prints the
            // raw value.
            if(duration > 0) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  resp.computeDelay());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  resp.getPriority());
            int bucket = resp.getBucket();
            // The bucket is stored as text through codeToString. The raw integer appears only in
            // the debug message below.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  resp.codeToString(bucket));
            int statusCode = resp.getStatusCode();
            // A non-positive status code is normalised: 503 stays 503, while 0 and -5 both become
            // -1, so the stored record has one marker for no usable code.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),   statusCode > 0 ? statusCode : -1);

            // Three debug calls: one framing line, one line that joins duration, delay, priority,
            // bucket and status code into a single message, and one closing line. computeDelay is
            // called a second time here rather than reusing the stored value.
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + duration
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + resp.computeDelay()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + resp.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + bucket
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + statusCode
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // This call sits outside the try, so the record is stored even if a put above failed. In
        // that case it carries only the fields written before the exception.
        getReporter().storeJson(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

        long ends = System.currentTimeMillis();
        if(ends - starts > 1712718275249L){
            System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Has the same base as reportDetailed, but writes page name, source and status instead of
     * deadline, duration and elapsed time. A failing put skips both the payload copy and the send,
     * and a null config returns early.
     */
    public static void reportEvent(AdPositionConfig config) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1712718275249L)
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAllFields(config, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getMode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getCaption());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPageName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSource());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getStatus());
            addExtras(json, config);
            getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1712718275249L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Has the same shape as reportSimple, reportAdInfo and reportBasic: putAllFields plus the
     * config payload. In code they differ only in the path expression passed to storeRecord.
     */
    public static void reportBasicEvent(AdPositionConfig config) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1712718275249L)
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        putAllFields(config, json);
        addExtras(json, config);
        getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1712718275249L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the request body for one event in a fixed order. It starts with a copy of baseParams,
     * then adds network type, city and a timestamp, then the caller's event data, then three
     * fields that are set after it. Because those last three puts run after ReportUtils.copyJson,
     * they replace any event field with the same key. Only storeJson and storeRecord call it; a
     * JSONException is thrown back to them, and they drop the event.
     */
    private JSONObject buildPayload(String eventKey, JSONObject eventData) throws JSONException {
        long startTime = System.currentTimeMillis();
        // new JSONObject(Map) copies the entries into a new object, so the puts below never touch
        // the shared unmodifiable map.
        JSONObject payload = new JSONObject(this.baseParams);
        String networkType = NetworkStatus.getNetworkName(AppSdkManager.getApp());
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        // Only the user info is null-checked on this line. If it is absent the city is null, and
        // org.json's put with a null value removes the key instead of storing a null.
        UserInfo userInfo = ModuleRegistry.getModule(UserService.class).getUserInfo();
        String city = userInfo != null ? userInfo.getCurrentCity() : null;
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // java.sql.Timestamp.toString gives local wall-clock time in the form yyyy-mm-dd
        // hh:mm:ss.fffffffff. It is taken when the payload is built, not when the caller observed
        // the event.
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        ReportUtils.copyJson(eventData, payload);
        // This boolean comes from the same networkType string read above. It is true only when
        // that name equals one fixed value.
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // In debug mode, log the formatted event
        if (AppSdkManager.isDebugMode()) {
            JSONObject debugJson = new JSONObject();
            // Keys that start with one fixed prefix log only the raw event data; every other key
            // logs the full merged payload, which is the same object that is then sent.
            if (eventKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                debugJson.put(eventKey, eventData);
            else
                debugJson.put(eventKey, payload);
            // JsonUtils.formatJson pretty-prints the text before it reaches the log. Building this
            // dump does not change the payload that is returned.
            LogUtils.debugChunked(logTag, JsonUtils.formatJson(debugJson.toString()));
        }
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1712718275249L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return payload;
    }

    /**
     * Builds the widest record in the class. It starts from putBaseInfo and putCommonFields with
     * rank included, then adds a long run of config fields and the three timings passed in. It
     * does not use putAllFields, so each optional field here is chosen by its own check.
     * positionConfig is dereferenced without a null guard, so callers must pass a non-null config.
     * Any JSONException skips the send.
     */
    public static void reportTimedEvent(AdPositionConfig positionConfig, long costTime, long allCostTime, long costTimeRaw) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonReceived = new JSONObject();

        try {
            putBaseInfo(positionConfig, jsonReceived);
            putCommonFields(jsonReceived, positionConfig, true);
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getTitle2());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getSuffix());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getHeader());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getPrefix());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getAuthor());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getHeading());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getKind());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getDisplayName());
            int stgRank = positionConfig.getStgRank();
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgRank);
            // A zero rank writes 0 under both of the next two keys instead of ratio4 and weight.
            // For example, stgRank 0 with ratio4 1.5 still reports 0, while stgRank 3 with the
            // same config reports 1.5 and the config's weight.
            if (stgRank == 0) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getRatio4());
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getWeight());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getMode());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getCaption());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getUrl2());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getCount3());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getTimestamp());
            // costTime, allCostTime and costTimeRaw are stored exactly as passed. No unit
            // conversion is done, and nothing checks how the three values relate to each other.
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costTime);
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), allCostTime);
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costTimeRaw);
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getPlacement());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.isReady());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getSummary4());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getPriority());

            // An exact -1.0 marks ratio2, and ecpmFactor below, as unset, and that value is
            // omitted. Any other value is written, including 0.0 and -0.5, because the comparison
            // is an exact double equality.
            if (positionConfig.getRatio2() != -1.0D) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getRatio2());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getRegion());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getName());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getNickname());
            if (positionConfig.getEcpmFactor() != -1.0D) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getEcpmFactor());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getHeader2());

            // Only a positive limit is written, so both 0 and negative values leave the key
            // absent.
            if (positionConfig.getEcpmLimitLong() > 0L) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getEcpmLimitLong());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getWidth());
            // The code, tag and description checks from here on keep the same rule as the rest of
            // the class: empty strings and empty or null lists are left out rather than sent as
            // blanks.
            if (!TextUtils.isEmpty(positionConfig.getCode())) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getCode());
            }

            if (positionConfig.getTags() != null && positionConfig.getTags().size() > 0) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getTags());
            }

            if (positionConfig.getTags2() != null && positionConfig.getTags2().size() > 0) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getTags2());
            }

            if (!TextUtils.isEmpty(positionConfig.getDescription4())) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getDescription4());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getOffset());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getReady());
            if (!TextUtils.isEmpty(positionConfig.getDescription3())) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getDescription3());
            }

            if (!TextUtils.isEmpty(positionConfig.getUrl())) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getUrl());
            }

            if (positionConfig.getModuleEnabled() != null) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getModuleEnabled());
            }

            if (positionConfig.getScore2() != null) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getScore2());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getLevel());
            if (positionConfig.getModuleEnabled() != null) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getModuleEnabled());
            }

            // putOptionalFields runs after the inline fields, and the config payload is added
            // last, just before the record is stored.
            putOptionalFields(jsonReceived, positionConfig);
            addExtras(jsonReceived, positionConfig);
            AdReportManager.getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonReceived);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712718275248L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Lazily initialised holder of the shared instance.
    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialised. The JVM does that once under its
         * class-initialisation lock, so concurrent first calls still share one instance and one
         * device snapshot.
         */
        private static final AdReportManager instance = new AdReportManager();

        private SingletonHolder() {
        }

        public static AdReportManager getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            AdReportManager adReportManager = instance;
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1712718275248L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adReportManager;
        }
    }

    /**
     * Uses putBaseInfo rather than putAllFields, and adds header, prefix, depth, label2, the
     * position key, timing values, the ecpm floor and code2, then putOptionalFields. A
     * JSONException ends the puts early, but addExtras and storeRecord still run because they come
     * after the catch. adPos must be non-null.
     */
    public static void sendFullReport(AdPositionConfig adPos) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(adPos, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getHeader());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getPrefix());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getDepth());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getLabel2());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getLabel2());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getAdPosKey());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getDeadline());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getDuration());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getAvailable());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getPositionValue());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getEcpmFloor());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getCode2());

            putOptionalFields(jsonObject, adPos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addExtras(jsonObject, adPos);

        AdReportManager reporter = getReporter();
        reporter.storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275248L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records a status. The caller's code is always included; the message and description are
     * included only when non-empty. A null config returns without sending. Hash, footer and ratio3
     * are conditional: hash when non-empty, footer when non-null, and ratio3 unless it is exactly
     * -1.0. Locale, mode2, timing, count2 and size are always written.
     */
    public static void sendStatusReport(AdPositionConfig adPosConfig, String message, int code, String description) {
        long startTime = System.currentTimeMillis();
        if (adPosConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275249L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject reportData = new JSONObject();
        try {
            putAllFields(adPosConfig, reportData);
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    code);
            if (!TextUtils.isEmpty(description)) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        description);
            }
            if (!TextUtils.isEmpty(message)) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        message);
            }
            if (!TextUtils.isEmpty(adPosConfig.getHash())) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getHash());
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getLocale());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getMode2());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getDeadline());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getDuration());

            if (adPosConfig.getFooter() != null) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getFooter());
            }
            if (adPosConfig.getRatio3() != -1.0) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getRatio3());
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getCount2());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getSize());

            addExtras(reportData, adPosConfig);

            AdReportManager reporter = getReporter();
            reporter.storeRecord(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    reportData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712718275249L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the ad item's number and text plus deadline, duration and elapsed-since-start to
     * putAllFields. Only adPosConfig is null-checked; adItem is dereferenced directly, so it must
     * be non-null when the config is.
     */
    public static void sendResultReport(AdPositionConfig adPosConfig, AdItem adItem) {
        long startTime = System.currentTimeMillis();
        if (adPosConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275249L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject reportData = new JSONObject();
        try {
            putAllFields(adPosConfig, reportData);
            reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adItem.getNumber());
            reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adItem.getText());
            reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosConfig.getDeadline());
            reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosConfig.getDuration());
            reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosConfig.getElapsedSinceStart());

            addExtras(reportData, adPosConfig);

            AdReportManager reporter = getReporter();
            reporter.storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712718275249L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Combines putAllFields with the status code, the request, hash, locale, timing and optional
     * response fields. It also adds three device flags queried at call time: whether ADB is
     * enabled, whether unknown sources are allowed, and whether a network interface exists.
     * apiResponse may be null, in which case it adds nothing.
     */
    public static void sendExtendedReport(AdPositionConfig adPosConfig, ApiResponse apiResponse,
                                          int statusCode, String request) {
        long startTime = System.currentTimeMillis();
        if (adPosConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275249L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject reportData = new JSONObject();
        try {
            putAllFields(adPosConfig, reportData);
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    statusCode);
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    request);

            if (!TextUtils.isEmpty(adPosConfig.getHash())) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getHash());
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getLocale());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getMode2());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getDeadline());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getDuration());

            if (adPosConfig.getFooter() != null) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getFooter());
            }

            // Time left is written on every call; unlike ratio3 and the remaining value below, it
            // has no sentinel check.
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getTimeLeft());
            if (adPosConfig.getRatio3() != -1.0) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getRatio3());
            }
            // remaining3 is written only when it is positive, so 0 and negative values are
            // omitted.
            long remaining = adPosConfig.getRemaining3();
            if (remaining > 0L) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        remaining);
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.isLocked());

            if (!TextUtils.isEmpty(adPosConfig.getExtra())) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getExtra());
            }

            // Response fields are optional even when the response exists: the reason only when
            // non-empty, and the flagged value only when non-null.
            if (apiResponse != null) {
                if (!TextUtils.isEmpty(apiResponse.getReason())) {
                    reportData.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            apiResponse.getReason());
                }

                if (apiResponse.getFlagged() != null) {
                    reportData.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            apiResponse.getFlagged());
                }
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getCount2());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getSize());

            if (adPosConfig.getEnabled2() != null) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getEnabled2());
            }
            if (adPosConfig.getFlagged() != null) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getFlagged());
            }

            // These three device checks run again on every call and are not cached in baseParams,
            // so they reflect the state at report time.
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    DeviceInfo.isAdbEnabled(AppSdkManager.getApp()));
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    DeviceInfo.isUnknownSourcesEnabled(AppSdkManager.getApp()));
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    NetworkUtils2.hasNetworkInterface());
            if (adPosConfig.getScore2() != null) {
                reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosConfig.getScore2());
            }

            addExtras(reportData, adPosConfig);

            // putCommonFields runs after addExtras, so its values are written after the payload's
            // and replace any same-named entry the payload carried. In most other methods the
            // payload is written last instead.
            putCommonFields(reportData, adPosConfig, true);

            // Exactly 200 selects the first path. Every other code, including other 2xx values,
            // goes to the second.
            if (statusCode == 200) {
                AdReportManager reporter = getReporter();
                reporter.storeRecord(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        reportData);
            } else {
                AdReportManager reporter = getReporter();
                reporter.storeRecord(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        reportData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712718275249L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    static {
    }

    // An empty entry for the code matches any id; otherwise the entry is a single id or a separated list of ids.
    private static boolean isInLimitList(int errorCode, String adUnitId) {
        long orgin = System.currentTimeMillis();
        boolean v = false;
        // With the static table, code 200 maps to an empty value and returns true at once for any
        // id. A code that is not in the table, such as 12345, skips every branch and returns
        // false.
        if (errorMessages.containsKey(errorCode)) {
            String message = (String)errorMessages.get(errorCode);
            if (TextUtils.isEmpty(message)) {
                long target = System.currentTimeMillis();
                if (target - orgin > 1712718275248L) {
                    System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }

            if (message != null) {
                // Without the separator, the whole value is treated as a single id and compared
                // with equals. A null adUnitId therefore never matches this branch.
                if (!message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    v = message.equals(adUnitId);
                    long target = System.currentTimeMillis();
                    if (target - orgin > 1712718275248L) {
                        System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return v;
                }

                // String.split treats the separator as a regular expression and drops trailing
                // empty pieces. Each remaining piece must equal the id exactly, with no trimming,
                // so a space next to the separator prevents a match.
                String[] msgs = message.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String[] candidates = msgs;
                int count = msgs.length;

                for(int index = 0; index < count; ++index) {
                    String msg = candidates[index];
                    if (msg.equals(adUnitId)) {
                        long target1 = System.currentTimeMillis();
                        if (target1 - orgin > 1712718275248L) {
                            System.out.println(target1 - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return true;
                    }
                }
            }
        }

        long target = System.currentTimeMillis();
        if (target - orgin > 1712718275248L) {
            System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * A null config sends nothing. Otherwise it sends putAllFields plus the config payload, with
     * no extra fields and no try block, because neither helper throws.
     */
    public static void reportAdInfo(AdPositionConfig configBean) {
        long orgin = System.currentTimeMillis();
        if (configBean == null) {
            long target = System.currentTimeMillis();
            if (target - orgin > 1712718275249L) {
                System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            JSONObject fullObject = new JSONObject();
            putAllFields(configBean, fullObject);
            addExtras(fullObject, configBean);
            getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), fullObject);
            long target1 = System.currentTimeMillis();
            if (target1 - orgin > 1712718275249L) {
                System.out.println(target1 - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Copies limit settings from a fetched position config onto the runtime config. A non-empty
     * limit strategy sets the bucket and index 7. Otherwise the index is reset to 0, while any
     * bucket set earlier stays as it was. The ad-id and platform lists are copied only when
     * non-empty, so an empty list keeps whatever tags were there before. putOptionalFields later
     * reports these tags. configBean must be non-null.
     */
    public static void applyLimitConfig(AdPositionConfig config, PositionConfigBean configBean) {
        long orgin = System.currentTimeMillis();
        if (!TextUtils.isEmpty(configBean.getLimitStg())) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + configBean.getLimitStg());
            config.setBucket(configBean.getLimitStg());
            config.setIndex(7);
        } else {
            config.setIndex(0);
        }

        if (configBean.getLimitAdId() != null && configBean.getLimitAdId().size() > 0) {
            if (AppSdkManager.isDebugMode()) {
                // fastjson's toJSONString turns the list into text only for this debug log. The
                // list object itself is what goes into the config.
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitAdId()));
            }

            config.setTags(configBean.getLimitAdId());
        }

        if (configBean.getLimitPlatform() != null && configBean.getLimitPlatform().size() > 0) {
            if (AppSdkManager.isDebugMode()) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitPlatform()));
            }

            config.setTags2(configBean.getLimitPlatform());
        }

        long target = System.currentTimeMillis();
        if (target - orgin > 1712718275249L) {
            System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Writes the shared ranking fields. The label is written only if non-empty, and weight3 only
     * if it is zero or greater, so -1 is dropped but 0.0 is kept. showRank and the ecpm floor are
     * always written. Category and size2 are written together only when category is non-empty;
     * path and code2 when non-empty; rank only when includeRank is true. reportTimedEvent and
     * sendExtendedReport pass true and reportFailure passes false. It throws JSONException instead
     * of catching it.
     */
    private static void putCommonFields(JSONObject out, AdPositionConfig configBean, boolean includeRank) throws JSONException {
        long orgin = System.currentTimeMillis();
        if (!TextUtils.isEmpty(configBean.getLabel())) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getLabel());
        }

        if (configBean.getWeight3() >= 0.0D) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getWeight3());
        }

        out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getShowRank());
        if (!TextUtils.isEmpty(configBean.getCategory())) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getCategory());
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getSize2());
        }

        if (!TextUtils.isEmpty(configBean.getPath())) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getPath());
        }

        if (!TextUtils.isEmpty(configBean.getCode2())) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getCode2());
        }

        if (includeRank) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getRank());
        }

        out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getEcpmFloor());
        long target = System.currentTimeMillis();
        if (target - orgin > 1712718275248L) {
            System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The single access point to the shared instance for every static report method. The first
     * call creates the instance, and with it the device snapshot.
     */
    private static AdReportManager getReporter() {
        long orgin = System.currentTimeMillis();
        AdReportManager reportManager = AdReportManager.SingletonHolder.getInstance();
        long target = System.currentTimeMillis();
        if (target - orgin > 1712718275248L) {
            System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return reportManager;
    }

    /**
     * Adds deadline, duration and availability on top of putAllFields. A JSONException skips the
     * payload copy and the send, and a null config sends nothing.
     */
    public static void reportFullInfo(AdPositionConfig configBean) {
        long orgin = System.currentTimeMillis();
        if (configBean == null) {
            long target = System.currentTimeMillis();
            if (target - orgin > 1712718275249L) {
                System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            JSONObject fullObject = new JSONObject();

            try {
                putAllFields(configBean, fullObject);
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getDeadline());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getDuration());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getAvailable());
                addExtras(fullObject, configBean);
                getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), fullObject);
                long target1 = System.currentTimeMillis();
                if (target1 - orgin > 1712718275249L) {
                    System.out.println(target1 - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                long target2 = System.currentTimeMillis();
                if (target2 - orgin > 1712718275249L) {
                    System.out.println(target2 - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }
    }

    /**
     * Sends a two-field record through storeJson. A null key or value removes that entry,
     * following org.json's put behaviour. The record is still stored even if a put fails, because
     * the send comes after the catch.
     */
    public static void reportKeyValue(String key, String value) {
        long orgin = System.currentTimeMillis();
        JSONObject fullObject = new JSONObject();

        try {
            fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getReporter().storeJson(StringDecoder.decode(new byte[]{}, new byte[]{}), fullObject);
        long target = System.currentTimeMillis();
        if (target - orgin > 1712718275249L) {
            System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Like reportDetailed, but uses elapsed milliseconds and adds the enabled flag only when it is
     * non-null. A JSONException skips the send.
     */
    public static void reportDetailedInfo(AdPositionConfig configBean) {
        long target = System.currentTimeMillis();
        if (configBean == null) {
            long target1 = System.currentTimeMillis();
            if (target1 - target > 1712718275249L) {
                System.out.println(target1 - target + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            JSONObject fullObject = new JSONObject();

            try {
                putAllFields(configBean, fullObject);
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getMode());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getCaption());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getDeadline());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getDuration());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getElapsedMillis());
                if (configBean.getEnabled() != null) {
                    fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getEnabled());
                }

                addExtras(fullObject, configBean);
                getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), fullObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            long target2 = System.currentTimeMillis();
            if (target2 - target > 1712718275249L) {
                System.out.println(target2 - target + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }


    /**
     * Records the caller's event code together with deadline, duration and availability on top of
     * putAllFields. A null config sends nothing, and a JSONException skips the send.
     */
    public static void reportSkip(AdPositionConfig config, int event) {
        long s = System.currentTimeMillis();
        if (config == null) {
            long e = System.currentTimeMillis();
            if ((e - s) > 1712718275249L) {
                System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject root = new JSONObject();
        try {
            putAllFields(config, root);
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDeadline());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDuration());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getAvailable());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), event);
            addExtras(root, config);
            getReporter().storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), root);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if ((e - s) > 1712718275249L) {
            System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the identity fields shared by every ad-config record. putAllFields starts with it,
     * and reportTimedEvent, sendFullReport and reportFullEvent call it directly. A JSONException
     * stops the remaining puts but is caught here, so callers carry on with a partial object.
     * config must be non-null.
     */
    private static void putBaseInfo(AdPositionConfig config, JSONObject target) {
        long s = System.currentTimeMillis();
        try {
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getPlatform());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getAdId());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getAdType());
            String sourceId = config.getSourceId();
            // When no source id is set, the ad id and source name fill these two slots; otherwise
            // the source id and placement name do. For example, an empty source id with ad id a1
            // puts a1 in the id slot, while source id s9 puts s9 there. The source name is also
            // written again below in both cases.
            if (TextUtils.isEmpty(sourceId)) {
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getAdId());
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getSourceName());
            } else {
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), sourceId);
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getPlacementName());
            }
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getSourceName());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getVersion());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getCode());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getHits());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getMinimum());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), AdConfigManager2.getInstance().getConfigId());
            // Channel and config id come from global managers rather than the config, so they show
            // the values current when the record is built.
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), AppSdkManager.getConfig().getChannel());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getNetwork());
            if (!TextUtils.isEmpty(config.getLegacyKey())) {
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getLegacyKey());
            }
            if (!TextUtils.isEmpty(config.getBody())) {
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getBody());
            }
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.isLocked());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.isReady());
            if (!TextUtils.isEmpty(config.getExtra())) {
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getExtra());
            }
            // Attach the user's current IP and city when a user service is registered
            UserService u = ModuleRegistry.getModule(UserService.class);
            // IP and city are read when the record is built. If either the service or its user
            // info is null, both keys are skipped together.
            if (u != null) {
                UserInfo info = u.getUserInfo();
                if (info != null) {
                    String ip = info.getCurrentIp();
                    String city = info.getCurrentCity();
                    target.put(StringCipher.decode(new byte[]{}, new byte[]{}), ip);
                    target.put(StringCipher.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getAnchor());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if ((e - s) > 1712718275249L) {
            System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serialises any ModelBase with fastjson, letting a JsonFieldFilter built from the bean's
     * class decide which properties appear. The resulting string is parsed back into an org.json
     * object for storeRecord. If the text does not parse as an object, the exception is caught and
     * nothing is stored. bean must be non-null, because getClass is called on it.
     */
    public static void reportBean(ModelBase bean) {
        long s = System.currentTimeMillis();
        String json = JSON.toJSONString(bean, new JsonFieldFilter(bean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject object = new JSONObject(json);
            getReporter().storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if ((e - s) > 1712718275248L) {
            System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Combines putBaseInfo with display and content fields, timing, the tag and putOptionalFields.
     * The payload copy and the send come after the catch, so a failing put still sends a partial
     * record. config must be non-null.
     */
    public static void reportFullEvent(AdPositionConfig config) {
        long s = System.currentTimeMillis();
        JSONObject root = new JSONObject();
        try {
            putBaseInfo(config, root);
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDisplayName());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getHeader());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getPrefix());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getAuthor());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getHeading());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getKind());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDepth());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getLabel2());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDeadline());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDuration());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getAvailable());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getTag());
            putOptionalFields(root, config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addExtras(root, config);
        getReporter().storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), root);
        long e = System.currentTimeMillis();
        if ((e - s) > 1712718275248L) {
            System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportTask(ApiResponse record) {
        long s = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            int from = record.getIndex();
            // A limit of 2 makes isChargingTask true; such records omit the enabled flag and the
            // whole detail block. For example, limit 1 with index 4 adds the offset text, score,
            // attempts and the optional source and url. Limit 2 with index 4 adds none of them,
            // and limit 1 with index 3 adds only the enabled flag.
            boolean isChargingTask = record.getLimit() == 2;
            fillRecordFields(record, json);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.computeSpan());
            if (!isChargingTask) {
                json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.isEnabled());
            }
            // Detail fields are only added for index values 2 and 4
            if (!isChargingTask && (from == 2 || from == 4)) {
                json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.codeToString(record.getOffset()));
                if (!TextUtils.isEmpty(record.getSource())) {
                    json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getSource());
                }
                json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getScore());
                if (!TextUtils.isEmpty(record.getUrl())) {
                    json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getUrl());
                }
                json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getAttempts());
            }
            // Detail and the index value are written for every limit, including 2.
            if (!TextUtils.isEmpty(record.getDetail())) {
                json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getDetail());
            }
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through storeJson, so task records are never forwarded to AdServiceLocator. A
        // failed put still sends whatever was written before it.
        getReporter().storeJson(StringCipher.decode(new byte[]{}, new byte[]{}), json);
        long e = System.currentTimeMillis();
        if ((e - s) > 1712718275249L) {
            System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 广告状态上报 ====================

    public static void reportStatus(AdPositionConfig adPosition, int statusCode) {
        // A null position logs a warning and sends nothing. Otherwise the record is putAllFields
        // plus timing, with the status code stored as a string: 404 becomes "404", whereas
        // sendStatusReport stores its code as a number.
        long start = System.currentTimeMillis();
        if (adPosition == null) {
            LogUtils.warn(StringCipher.decode(new byte[]{}, new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275248L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Logs the config's suffix inside a fixed message before the record is built, so the line
        // appears even if building the record later fails.
        LogUtils.debugChunked(StringCipher.decode(new byte[]{}, new byte[]{}),
                StringCipher.decode(new byte[]{}, new byte[]{}) + adPosition.getSuffix()
                + StringCipher.decode(new byte[]{}, new byte[]{}));

        // 构建状态上报数据
        JSONObject reportData = new JSONObject();
        try {
            // 基础字段
            putAllFields(adPosition, reportData);

            // 广告位特有字段
            reportData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDeadline());
            reportData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDuration());
            reportData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getAvailable());

            // 状态码
            reportData.put(StringCipher.decode(new byte[]{}, new byte[]{}), String.valueOf(statusCode));

            // 自定义元数据
            addExtras(reportData, adPosition);

            // 上报状态
            AdReportManager reporter = getReporter();
            reporter.storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), reportData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the fields shared by response-based records, and reportCrash and reportTask both
     * start with it. It throws JSONException to them rather than catching it. When content is
     * empty, origin and summary are written twice, once under their own keys and again under the
     * two template keys.
     */
    private static void fillRecordFields(ApiResponse record, JSONObject json) throws JSONException {
        long start = System.currentTimeMillis();
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getOrigin());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getReason());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getHeader());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getSummary());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getRetryLimit());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getPath());

        // 如果没有具体的template信息,使用summary和origin
        if (TextUtils.isEmpty(record.getContent())) {
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getOrigin());
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getSummary());
        } else {
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getContent());
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getBody());
        }

        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getTag());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getText());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getName());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getLimit());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getWeight());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getRatio());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 广告事件上报 ====================

    public static void reportEvent2(AdPositionConfig adPosition) {
        // Like reportDetailed, using elapsed-since-start and adding the second enabled flag only
        // when it is non-null. A JSONException skips the send.
        long start = System.currentTimeMillis();
        if (adPosition == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275249L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventData = new JSONObject();
        try {
            putAllFields(adPosition, eventData);
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getMode());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getCaption());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDeadline());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDuration());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getElapsedSinceStart());

            if (adPosition.getEnabled2() != null) {
                eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getEnabled2());
            }

            addExtras(eventData, adPosition);

            AdReportManager reporter = getReporter();
            reporter.storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), eventData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends four caller strings under fixed keys through storeJson. A null argument drops its key,
     * and the record is still stored if a put fails.
     */
    public static void reportStrings(String field1, String field2, String field3, String field4) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field1);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field2);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field3);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdReportManager reporter = getReporter();
        reporter.storeJson(StringCipher.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 自定义JSON上报 - 公开接口
     */
    public static void sendJson(String triggerPoint, JSONObject data) {
        // A public pass-through that lets outside code choose the event path. It goes through
        // storeJson, so these records are never forwarded to AdServiceLocator.
        long start = System.currentTimeMillis();
        AdReportManager reporter = getReporter();
        reporter.storeJson(triggerPoint, data);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 详细事件上报 ====================

    public static void reportDetailed2(AdPositionConfig adPosition) {
        // Adds the footer when it is non-null, an uptime-based elapsed value and visibility to the
        // putAllFields base. A JSONException skips the send.
        long start = System.currentTimeMillis();
        if (adPosition == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275249L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventData = new JSONObject();
        try {
            putAllFields(adPosition, eventData);
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getMode());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getCaption());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDeadline());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDuration());

            if (adPosition.getFooter() != null) {
                eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getFooter());
            }

            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getElapsedUptime());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.isVisible());

            addExtras(eventData, adPosition);

            AdReportManager reporter = getReporter();
            reporter.storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), eventData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the config's own payload object into the record when it has one. adPosition must be
     * non-null. Most callers run this after their fixed fields, so the payload's entries are the
     * last ones written.
     */
    private static void addExtras(JSONObject target, AdPositionConfig adPosition) {
        long start = System.currentTimeMillis();
        if (adPosition.getPayload() != null) {
            ReportUtils.copyJson(adPosition.getPayload(), target);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275248L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 异步上报 ====================

    public static void reportAsync(AdPositionConfig adPosition, int eventType, String desc) {
        // Runs reportFailure as a ThreadDispatcher task, so this method returns before the record
        // is built. The config is read later on the worker thread, so changes made to it after
        // this call can appear in the record.
        long start = System.currentTimeMillis();
        ThreadDispatcher.executeTask(() -> {
            long taskStart = System.currentTimeMillis();
            reportFailure(adPosition, eventType, desc);
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1712718275249L) {
                System.out.println(taskElapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275248L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Does nothing beyond the timing check.
    public static void logTiming(AdPositionConfig adPosition) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275248L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 辅助方法 ====================

    public static void reportIntString(int field1, String field2) {
        // Sends through sendJson from inside the try. If a put fails, the send is skipped and the
        // exception is ignored without logging.
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field1);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field2);
            sendJson(StringCipher.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException ignored) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Records a shown or not-shown result with the error code as a string. It does not call
     * putAllFields, so the record holds only these few fields plus the config payload. A null
     * config sends nothing.
     */
    public static void report(AdPositionConfig adInfo, boolean isShow, int errCode) {
        long ts = System.currentTimeMillis();
        if (adInfo == null) {
            long now = System.currentTimeMillis();
            if (now - ts > 1712718275249L) {
                System.out.println(now - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject extras = new JSONObject();
        try {
            // isShow selects one of two fixed values for the first key, and errCode is stored as
            // text, so 0 becomes "0".
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isShow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errCode));
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTitle2());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSuffix());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getRatio4());
            // Prefer the custom label, fall back to the plain label, else an empty value
            if (!TextUtils.isEmpty(adInfo.getCustomLabel())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCustomLabel());
            } else if (!TextUtils.isEmpty(adInfo.getLabel())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getLabel());
            } else {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addExtras(extras, adInfo);
        getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), extras);
        long now = System.currentTimeMillis();
        if (now - ts > 1712718275249L) {
            System.out.println(now - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the full field set for an ad config: putBaseInfo first, then fixed fields and many
     * optional ones. Optional strings are written only when non-empty, the timestamp only when it
     * is not -1, and the score only when non-null. The version is written only alongside non-empty
     * content, and the count only alongside a non-empty source3, so each pair appears together or
     * not at all. Exceptions are caught here, which can leave a partial object.
     */
    private static void putAllFields(AdPositionConfig adInfo, JSONObject extras) {
        long ts = System.currentTimeMillis();
        putBaseInfo(adInfo, extras);
        try {
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTitle2());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSuffix());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSummary3());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCategory());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getHeader());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPrefix());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAuthor());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getHeading());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getKind());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDisplayName());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.isReady());
            if (!TextUtils.isEmpty(adInfo.getExtra())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getExtra());
            }
            long ts2 = adInfo.getTimestamp();
            if (ts2 != -1L) extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ts2);
            if (!TextUtils.isEmpty(adInfo.getTag())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTag());
            }
            if (!TextUtils.isEmpty(adInfo.getTheme())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTheme());
            }
            if (!TextUtils.isEmpty(adInfo.getSource2())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSource2());
            }
            if (!TextUtils.isEmpty(adInfo.getEdition())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getEdition());
            }
            if (!TextUtils.isEmpty(adInfo.getSummary())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSummary());
            }
            if (!TextUtils.isEmpty(adInfo.getSummary2())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSummary2());
            }
            if (!TextUtils.isEmpty(adInfo.getSubtitle())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSubtitle());
            }
            if (!TextUtils.isEmpty(adInfo.getDigest())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDigest());
            }
            if (!TextUtils.isEmpty(adInfo.getTitle4())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTitle4());
            }
            if (adInfo.getScore() != null) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getScore());
            }
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getRatio4());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getWeight());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDepth2());
            String src = adInfo.getSource4();
            if (!TextUtils.isEmpty(src)) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), src);
            }
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getStgIdText());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCode3());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getUrl2());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCount3());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getLabel());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCustomLabel());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.isDirty());
            if (!TextUtils.isEmpty(adInfo.getDescription2())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDescription2());
            }
            if (!TextUtils.isEmpty(adInfo.getContent())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getVersion());
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getContent());
            }
            if (!TextUtils.isEmpty(adInfo.getSource3())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCount());
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSource3());
            }
            // The config-enabled flag is always written. The frequency ratio is added only when
            // the global switch is on and the ratio is non-null; doubleValue unboxes it for the
            // put.
            boolean adConfig = AdConfigManager2.isGlobalSwitchOn();
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.isConfigEnabled());
            if (adConfig) {
                Double bidFloor = AdConfigManager2.getFreqRatio();
                if (bidFloor != null) {
                    extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bidFloor.doubleValue());
                }
            }
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getReady());
            if (!TextUtils.isEmpty(adInfo.getDescription3())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDescription3());
            }
            if (!TextUtils.isEmpty(adInfo.getUrl())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getUrl());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        if (now - ts > 1712718275249L) {
            System.out.println(now - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gathers the fields that stay fixed for the process: OS version, brand, model, app version,
     * screen size, user token and a few constants. It returns them as an unmodifiable map. It runs
     * once, from the instance field initialiser. The package and window lookups are wrapped, so a
     * failure there either leaves keys absent or falls back, and the constructor still completes.
     */
    private Map<String, Object> collectDeviceInfo() {
        long startTs = System.currentTimeMillis();
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        String osVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String version = Build.VERSION.RELEASE;
        // A null Build.VERSION.RELEASE is replaced by a fixed fallback, and the same value goes
        // under both version keys.
        params.put(osVersionKey,
                version == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : version);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                version == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : version);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils.getBrand());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils.getBrand());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        String model = Build.MODEL;
        // The model is trimmed before it is stored, so a trailing space does not reach the
        // payload. A null or empty model uses a fixed fallback under both keys instead.
        if (!TextUtils.isEmpty(model)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        } else {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            // Flag 0 asks for basic package info. A failure such as NameNotFoundException is
            // caught, and all three version keys are then simply absent.
            PackageInfo packageInfo = AppSdkManager.getApp().getPackageManager()
                    .getPackageInfo(AppSdkManager.getApp().getPackageName(), 0);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception ignored) {
            // ignore when get app version name
        }
        // DisplayMetrics gives the app's usable area, which can leave out system bars. It is the
        // starting size and also the fallback used in the catch below.
        DisplayMetrics metrics = AppSdkManager.getApp().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) AppSdkManager.getApp()
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            // getRotation returns one of the Surface.ROTATION_0 to ROTATION_270 values, which are
            // 0 to 3.
            int orientation = display.getRotation();
            // On API 17 and later, getRealSize replaces the metrics size with the full physical
            // display size, including any area taken by system decorations.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
            // Both sizes and the rotation go to ReportUtils, which picks the value for each key.
            // The method names refer to rotation 0 and 2, which are the ROTATION_0 and
            // ROTATION_180 values.
            params.put(StringDecoder.decode(new byte[]{9, 75, 86, 74, 81, 92, 88, 103, 66, 91, 73,
                    76, 93}, new byte[]{}),
                    ReportUtils.pickIfNotZeroOrTwo(orientation, screenWidth, screenHeight));
            params.put(StringDecoder.decode(new byte[]{9, 75, 86, 74, 81, 92, 88, 103, 93, 87, 68,
                    95, 93, 76}, new byte[]{}),
                    ReportUtils.pickIfZeroOrTwo(orientation, screenWidth, screenHeight));
            params.put(StringDecoder.decode(new byte[]{85, 85, 106, 75, 87, 75, 83, 93, 91, 109, 90,
                    81, 81, 76, 92}, new byte[]{}),
                    ReportUtils.pickIfNotZeroOrTwo(orientation, screenWidth, screenHeight));
            params.put(StringDecoder.decode(new byte[]{85, 85, 106, 75, 87, 75, 83, 93, 91, 109, 69,
                    93, 92, 95, 92, 77}, new byte[]{}),
                    ReportUtils.pickIfZeroOrTwo(orientation, screenWidth, screenHeight));
        } catch (Exception ignored) {
            // fall back to the display metrics size
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
        }
        // The token is read once here, so a token set or changed later does not reach payloads
        // built by this instance.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdkManager.getUserToken());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 30042);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wrapping blocks changes through the returned map; buildPayload copies it for each event
        // instead.
        final Map<String, Object> value = Collections.unmodifiableMap(params);
        long jh = System.currentTimeMillis() - startTs;
        if (jh > 1712718275249L) {
            System.out.println(jh + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Delegates to IdUtils.generateRequestId. Nothing in this class stores or reuses the returned
     * id.
     */
    public static String getUniqueId() {
        long startTs = System.currentTimeMillis();

        String id = IdUtils.generateRequestId();
        long jh = System.currentTimeMillis() - startTs;
        if (jh > 1712718275248L) {
            System.out.println(jh + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;

    }

    /**
     * Sends the origin, reason and header of a response through storeJson. status must be
     * non-null. A failing put still sends the fields written before it.
     */
    public static void sendStatus(ApiResponse status) {
        long startTs = System.currentTimeMillis();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.getOrigin());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.getReason());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.getHeader());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReportManager.getReporter()
                .storeJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long jh = System.currentTimeMillis() - startTs;
        if (jh > 1712718275249L) {
            System.out.println(jh + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Decides whether a failure is recorded, then builds the record. A null config sends nothing.
     * A config whose isReady2 is false gets only a debug dump and never a record. For two specific
     * source names, unless url2 equals a fixed value, the failure is recorded only if
     * isInLimitList accepts the code and ad id; otherwise it is dropped after the same debug dump.
     * Every other source goes straight to the record.
     */
    public static void reportFailure(final AdPositionConfig ad, final int code, final String message) {
        final long start = System.currentTimeMillis();
        if (ad == null) {
            final long end = System.currentTimeMillis();
            final long ms = end - start;
            if (ms > 1712718275248L) {
                System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This branch and the rejected-limit branch below build the same fields as the real
        // record, but only log them in debug mode and then return.
        if (!ad.isReady2()) {
            if (AppSdkManager.isDebugMode()) {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    putAllFields(ad, jsonObject);
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), code);
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), message);
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDeadline());
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDuration());
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getAvailable());

                    if (ad.getRemaining() > 0) {
                        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining());
                    }
                    if (ad.getRemaining2() > 0) {
                        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining2());
                    }

                    final JSONObject root = new JSONObject();
                    root.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                            StringCipher.decode(new byte[]{}, new byte[]{}));
                    root.put(StringCipher.decode(new byte[]{}, new byte[]{}), jsonObject);
                    LogUtils.debugChunked(logTag, JsonUtils.formatJson(root.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            final long end = System.currentTimeMillis();
            final long ms = end - start;
            if (ms > 1712718275248L) {
                System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Requires a non-null source name, because equals is called on it directly.
        if (ad.getSourceName().equals(StringCipher.decode(new byte[]{}, new byte[]{}))
                || ad.getSourceName().equals(StringCipher.decode(new byte[]{}, new byte[]{}))) {
            if (!StringCipher.decode(new byte[]{}, new byte[]{})
                    .equals(ad.getUrl2())) {
                // For example, code 200 has an empty table entry, so every ad id passes and the
                // failure is recorded. A code with no entry fails the check, and the failure is
                // dropped for these sources.
                if (isInLimitList(code, ad.getAdId())) {
                    // NO-OP
                } else {
                    if (AppSdkManager.isDebugMode()) {
                        try {
                            final JSONObject jsonObject = new JSONObject();
                            putAllFields(ad, jsonObject);
                            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), code);
                            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), message);
                            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDeadline());
                            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDuration());
                            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getAvailable());

                            if (ad.getRemaining() > 0) {
                                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining());
                            }
                            if (ad.getRemaining2() > 0) {
                                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining2());
                            }

                            final JSONObject root = new JSONObject();
                            root.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                                    StringCipher.decode(new byte[]{}, new byte[]{}));
                            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), jsonObject);
                            LogUtils.debugChunked(logTag, JsonUtils.formatJson(root.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    final long end = System.currentTimeMillis();
                    final long ms = end - start;
                    if (ms > 1712718275248L) {
                        System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                // When url2 equals the fixed value, the limit check is skipped and the failure is
                // always recorded, with an info log first.
                LogUtils.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            putAllFields(ad, jsonObject);

            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), message);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDeadline());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDuration());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getAvailable());

            if (ad.getRemaining() > 0) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining());
            }
            if (ad.getRemaining2() > 0) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining2());
            }

            if (ad.getScore2() != null) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getScore2());
            }

            if (!TextUtils.isEmpty(ad.getAdPosNameAlt())) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getAdPosNameAlt());
            }

            // Passing false leaves rank out of failure records. The payload is added after the
            // common fields.
            putCommonFields(jsonObject, ad, false);
            addExtras(jsonObject, ad);
            getReporter()
                    .storeRecord(
                            StringCipher.decode(new byte[]{}, new byte[]{}),
                            jsonObject
                    );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long end = System.currentTimeMillis();
        final long ms = end - start;
        if (ms > 1712718275248L) {
            System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null config sends nothing. Otherwise it sends putAllFields plus the config payload, and it
     * has no try block because neither helper throws.
     */
    public static void reportBasic(final AdPositionConfig ad) {
        final long start = System.currentTimeMillis();
        if (ad == null) {
            final long end = System.currentTimeMillis();
            final long ms = end - start;
            if (ms > 1712718275249L) {
                System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        putAllFields(ad, jsonObject);
        addExtras(jsonObject, ad);
        getReporter()
                .storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), jsonObject);
        final long end = System.currentTimeMillis();
        final long ms = end - start;
        if (ms > 1712718275249L) {
            System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same field set as reportDetailed2, with the enabled flag added when it is non-null. A
     * JSONException skips the send.
     */
    public static void reportDetailed3(final AdPositionConfig ad) {
        final long start = System.currentTimeMillis();
        if (ad == null) {
            final long end = System.currentTimeMillis();
            final long ms = end - start;
            if (ms > 1712718275249L) {
                System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            putAllFields(ad, jsonObject);

            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getMode());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getCaption());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDeadline());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDuration());
            if (ad.getFooter() != null) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getFooter());
            }
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getElapsedUptime());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.isVisible());
            if (ad.getEnabled() != null) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getEnabled());
            }
            addExtras(jsonObject, ad);

            getReporter()
                    .storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long end = System.currentTimeMillis();
        final long ms = end - start;
        if (ms > 1712718275249L) {
            System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Builds the payload for the path and hands it to the stats reporter.
    public void storeJson(final String path, final JSONObject content) {
        final long start = System.currentTimeMillis();
        try {
            // A JSONException from buildPayload is swallowed, so the event is dropped without any
            // log.
            final JSONObject request = buildPayload(path, content);
            Storage.getInstance(AppSdkManager.getApp()).sendRequest(path, request);
        } catch (JSONException e1) {
            // NO-OP
        }
        final long end = System.currentTimeMillis();
        final long ms = end - start;
        if (ms > 1712718275249L) {
            System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Like storeJson, and also saves the payload for two particular paths.
    public void storeRecord(final String path, final JSONObject content) {
        final long start = System.currentTimeMillis();
        try {
            final JSONObject request = buildPayload(path, content);
            Storage.getInstance(AppSdkManager.getApp()).sendRequest(path, request);
            // Only these two paths reach AdServiceLocator, and only after Storage has been given
            // the same request object.
            if (path.equals(StringCipher.decode(new byte[]{}, new byte[]{}))
                    || path.equals(StringCipher.decode(new byte[]{}, new byte[]{}))) {
                AdServiceLocator.getInstance().reportEvent(AppSdkManager.getApp(), path, request);
            }
        } catch (JSONException e) {
            // NO-OP
        }
        final long end = System.currentTimeMillis();
        final long ms = end - start;
        if (ms > 1712718275249L) {
            System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private, so the holder's instance is the only one. Creating it runs collectDeviceInfo
     * through the field initialiser.
     */
    private AdReportManager() {
    }

}
