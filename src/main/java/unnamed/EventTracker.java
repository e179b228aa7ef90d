/*
 * Builds analytics events as JSON and sends them through the shared SensorsDataAPI instance. Both
 * public track methods start from buildEventJson, which stores the event code, a name, the current
 * session tag and a scene. Each method then adds its own properties and passes the object to
 * sendEvent. The static sessionTag is read when each event is built, so setSessionTag or
 * resetSessionTag affects only events tracked afterwards.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class EventTracker {
    
    /**
     * Starts with the same decoded value that resetSessionTag restores.
     */
    private static String sessionTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    /**
     * 设置会话标志
     * @param tag 会话标志
     */
    public static void setSessionTag(String tag) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + tag;
        sessionTag = tag;
    }
    
    /**
     * 恢复默认会话标志
     */
    public static void resetSessionTag() {
        sessionTag = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * 构建事件数据
     * @param eventCode 事件代码
     * @param eventName 事件名称
     * @param scene 场景值，为空时使用默认值
     * @return 构建好的JSON对象
     */
    private static JSONObject buildEventJson(int eventCode, String eventName, String scene) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventName);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
            eventJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sessionTag);
            // A null scene and an empty string both fall back to the default pair below, so
            // trackSimpleEvent(name, "") and trackSimpleEvent(name, null) produce identical
            // payloads.
            if (scene != null && !scene.isEmpty()) {
                eventJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), scene);
            } else {
                eventJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventJson;
    }

    /**
     * 发送带键值对的事件
     * @param keyName 属性名
     * @param keyValue 属性值
     * @param scene 场景值
     */
    public static void trackTypedEvent(String keyName, String keyValue, String scene) {
        // Code 1 marks the key-value variant; the two puts below add the caller's name and value
        // on top of the common fields.
        JSONObject eventJson = buildEventJson(1,
                StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
        try {
            eventJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), keyName);
            eventJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), keyValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(eventJson);
    }

    /**
     * 发送简单事件
     * @param eventName 事件名称
     * @param scene 场景值
     */
    public static void trackSimpleEvent(String eventName, String scene) {
        // Code 2 marks the simple variant; the caller's eventName goes in as an extra property,
        // while buildEventJson receives a decoded name.
        JSONObject eventJson = buildEventJson(2,
                StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
        try {
            eventJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(eventJson);
    }

    /**
     * 发送事件
     * @param eventJson 事件JSON数据
     */
    private static void sendEvent(JSONObject eventJson) {
        // Every event goes out under one decoded event name, so the variants are told apart only
        // by the code and properties inside the JSON.
        SensorsDataAPI.sharedInstance()
                .track(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventJson);
        
        if (DebugConfig.isDebugMode()) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + JsonUtils.formatJson(eventJson.toString());
        }
    }
}
