/*
 * Builds ad-event JSON payloads and hands them to AdServiceLocator, and separately forwards status
 * reports through an ApiRequest2 sender. Each public report method fixes an ad type and calls
 * buildAndDispatch either directly or through reportTimed. reportTimed passes no custom data.
 * buildAndDispatch fills the payload from the arguments, the extra data, the current city from
 * UserService and two values from AdModuleListener. dispatchEvent then picks a target name by ad
 * type, lifts the nested custom object's entries to the top level and sends the result. One lazily
 * created instance holds the application context, and most methods time themselves and print the
 * elapsed time only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    /**
     * Stores the application context rather than the caller's, so the long-lived singleton does
     * not keep a shorter-lived context such as an activity alive.
     */
    private Context appContext;
    /**
     * Only sendRemote uses this sender; the event paths go through AdServiceLocator instead.
     */
    private ApiRequest2 sender;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to threads that read it without the lock.
     */
    private static volatile EventReporter instance;

    private EventReporter(Context context) {
        this.appContext = context.getApplicationContext();
        this.sender = new ApiRequest2(context.getApplicationContext());
    }


    /**
     * Passes null custom data, so buildAndDispatch creates a fresh map whose only entry is the
     * city.
     */
    private void reportTimed(String pid, String eventKey, String eventType, int adCount, int adType, TextWrapper adGroupId, Map<String, Object> extraData) {
        long startTime = System.currentTimeMillis();

        buildAndDispatch(pid, eventKey, eventType, adCount, adType, adGroupId, extraData, null);

        long duration = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it exceeds this fixed constant; the same check
        // ends most methods in both classes.
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assembles one payload and always calls dispatchEvent, even when a field failed to be added.
     */
    private void buildAndDispatch(String pid, String eventKey, String eventType, int adCount, int adType,
                                 TextWrapper adGroupId, Map<String, Object> extraData, Map<String, Object> customData) {
        long startTime = System.currentTimeMillis();
        JSONObject postData = new JSONObject();
        // A pid that is null or not a decimal integer is sent as -1; for example "12" gives 12 and
        // "ab" gives -1, because the exception is swallowed.
        int intPid = -1;
        try {
            intPid = Integer.parseInt(pid);
        } catch (Exception e) {
        }
        try {
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), intPid);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            // Only a positive adCount is sent as text; for example 3 becomes "3", while 0 or -1
            // becomes an empty string.
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCount > 0 ? String.valueOf(adCount) : "");
            // The value is chosen solely by whether eventKey equals one fixed key;
            // TextUtils.equals accepts a null eventKey without throwing.
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.equals(eventKey, StringDecoder.decode(new byte[]{}, new byte[]{}))
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Extra entries are copied after the fixed fields, so an extra key equal to one of
            // them replaces the fixed value.
            if (extraData != null) {
                for (Map.Entry<String, Object> entry : extraData.entrySet()) {
                    postData.put(entry.getKey(), entry.getValue());
                }
            }
            // When the caller supplies a map, the city entry is written into that same map and
            // remains there after the call.
            if (customData == null) {
                customData = new HashMap<>();
            }
            UserService userService = ModuleRegistry.getModule(UserService.class);
            UserInfo userInfo = userService.getUserInfo();
            // Without user info the city value is null rather than skipped.
            String city = userInfo != null ? userInfo.getCurrentCity() : null;
            customData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            // Nested as a single object here; dispatchEvent later moves its entries up to the top
            // level before sending.
            JSONObject jsonCustom = new JSONObject(customData);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonCustom);
            AdModuleListener adModuleListener = ModuleRegistry.getModule(AdModuleListener.class);
            int versionCode = adModuleListener.getMinVersion(appContext);
            // Zero or negative values are left out of the payload instead of being sent as 0.
            if (versionCode > 0) {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
            }
            int userNum = adModuleListener.getPriority(appContext);
            if (userNum > 0) {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userNum);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        dispatchEvent(postData, adType);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking. The unsynchronized read serves the common case, and the second read
     * inside the lock stops two threads from each creating an instance. Only the first call's
     * context is used; later context arguments are ignored.
     */
    public static EventReporter getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        EventReporter result = instance;
        if (result == null) {
            synchronized (EventReporter.class) {
                result = instance;
                if (result == null) {
                    instance = new EventReporter(context);
                    result = instance;
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Maps the ad type to the target name passed to reportEvent. Type 2, and any value outside 0,
     * 1 and 3 to 6, falls to the empty default, so the event returns early and is never sent.
     */
    private void dispatchEvent(@NonNull JSONObject jsonObj, int eventType) {
        long startTime = System.currentTimeMillis();
        String invokeClass;
        switch (eventType) {
            case 0:
                invokeClass = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                invokeClass = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                invokeClass = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                invokeClass = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                invokeClass = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                invokeClass = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                invokeClass = "";
        }
        if (TextUtils.isEmpty(invokeClass)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275536L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Move the nested object's entries up into the top-level object
        JSONObject jsonObj2 = jsonObj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonObj2 != null) {
            // The nested key is removed before its entries are copied, so they appear only once. A
            // nested key equal to an existing top-level key replaces that value, and a
            // JSONException partway through leaves the entries copied so far.
            jsonObj.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = jsonObj2.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    jsonObj.put(key, jsonObj2.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sends under the application context held since construction, with the payload after
        // flattening.
        AdServiceLocator.getInstance().reportEvent(appContext, invokeClass, jsonObj);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * pid must be non-null because getText is called on it; its text becomes the numeric pid in
     * the payload.
     */
    public void reportType6(TextWrapper pid, String eventKey, String eventType, int adCount, Map<String, Object> extraData, Map<String, Object> customData) {
        long startTime = System.currentTimeMillis();
        buildAndDispatch(pid.getText(), eventKey, eventType, adCount, 6, pid, extraData, customData);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportType1(TextWrapper pid, String eventKey, String eventType, int adCount, Map<String, Object> extraData, Map<String, Object> customData) {
        long startTime = System.currentTimeMillis();
        buildAndDispatch(pid.getText(), eventKey, eventType, adCount, 1, pid, extraData, customData);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportType5(String pid, String eventType, int adCount, Map<String, Object> extraData) {
        long startTime = System.currentTimeMillis();
        // Unlike the other report methods, this one uses a fixed event key instead of a
        // caller-supplied one.
        reportTimed(pid, StringDecoder.decode(new byte[]{}, new byte[]{}), eventType, adCount, 5, null, extraData);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportType1Timed(TextWrapper pid, String eventKey, String eventType, int adCount, Map<String, Object> extraData) {
        long startTime = System.currentTimeMillis();
        // Goes through reportTimed, so no caller custom data is possible, unlike reportType1.
        reportTimed(pid.getText(), eventKey, eventType, adCount, 1, pid, extraData);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the arguments straight to ApiRequest2 and only logs the outcome. The success callback
     * writes a fixed debug message, and the error callback writes a fixed prefix followed by the
     * error's message.
     */
    public void sendRemote(int type, String statusCode, String message, String token, String partnerId) {
        long startTime = System.currentTimeMillis();
        sender.request(type, statusCode, message, token, partnerId, json -> {
            long innerStart = System.currentTimeMillis();
            LogUtils.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long innerDuration = System.currentTimeMillis() - innerStart;
            if (innerDuration > 1712718275536L) {
                System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long innerStart = System.currentTimeMillis();
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long innerDuration = System.currentTimeMillis() - innerStart;
            if (innerDuration > 1712718275536L) {
                System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportType2(String pid, String eventKey, String eventType, int adCount, Map<String, Object> extraData) {
        long startTime = System.currentTimeMillis();
        // Type 2 has no case in dispatchEvent's switch, so the payload built for these calls
        // reaches the early return and is not forwarded.
        reportTimed(pid, eventKey, eventType, adCount, 2, null, extraData);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportType0(TextWrapper pid, String eventKey, String eventType, int adCount, Map<String, Object> extraData, Map<String, Object> customData) {
        long startTime = System.currentTimeMillis();
        // Same path as reportType6 and reportType1, differing only in the ad type 0 that selects
        // the target in dispatchEvent.
        buildAndDispatch(pid.getText(), eventKey, eventType, adCount, 0, pid, extraData, customData);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportType0Timed(TextWrapper pid, String eventKey, String eventType, int adCount, Map<String, Object> extraData) {
        long startTime = System.currentTimeMillis();
        reportTimed(pid.getText(), eventKey, eventType, adCount, 0, pid, extraData);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportType3(String pid, String eventKey, String eventType, int adCount, Map<String, Object> extraData) {
        long startTime = System.currentTimeMillis();
        // A String pid is parsed directly, so a non-numeric value is reported as -1.
        reportTimed(pid, eventKey, eventType, adCount, 3, null, extraData);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportType4(String pid, String eventKey, String eventType, int adCount, Map<String, Object> extraData) {
        long startTime = System.currentTimeMillis();
        reportTimed(pid, eventKey, eventType, adCount, 4, null, extraData);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275536L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
