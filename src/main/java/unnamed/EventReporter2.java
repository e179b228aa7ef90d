/*
 * Static helpers that send tracking events through AppSdkManager.reportEventWithData. Each call
 * builds a two-field JSONObject holding a feature key and its value, and reports it under a fixed
 * event name. reportFlagAndLong and reportAll are wrappers: they pass a fixed key to reportLong or
 * reportFlag. getStatusLabel only picks one of two decoded labels. Every method times itself and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用打点工具类。使用AppSdkManager.reportEventWithData进行打点
 */
public class EventReporter2 {

    /**
     * 上报布尔值
     * @param key 特征key
     * @param flag 布尔值, true（真）/false（假）
     */
    public static void reportFlag(String key, boolean flag) {
        long startTime = System.currentTimeMillis();
        // If a put throws, the exception is only printed and the event is still reported with
        // whatever fields were already added.
        JSONObject statusJson = new JSONObject();
        try {
            statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The key name travels inside the payload, so every flag report shares this one event name
        // and is told apart only by that field.
        AppSdkManager.reportEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), statusJson);
        if ((System.currentTimeMillis() - startTime) > 1712718275375L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 上报数字
     *
     * @param key   特征key
     * @param value 数字value
     */
    public static void reportLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        JSONObject statusJson = new JSONObject();
        try {
            statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            // The long is stored as a JSON number, not a string, so receivers see the same numeric
            // type for every value.
            statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppSdkManager.reportEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), statusJson);
        if ((System.currentTimeMillis() - startTime) > 1712718275375L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 根据tagValue是否为1返回对应的标签
     */
    public static String getStatusLabel(int tagValue) {
        long startTime = System.currentTimeMillis();
        // Only exactly 1 selects the first label; any other value, such as 0, 2 or -1, gets the
        // second.
        String tag_k = tagValue == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        if ((System.currentTimeMillis() - startTime) > 1712718275375L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag_k;
    }

    /**
     * 上报数字，tag2 和 tagValue 不参与上报
     * @param value   上报的数字
     */
    public static void reportFlagAndLong(boolean tag2, long value, int tagValue) {
        long startTime = System.currentTimeMillis();
        // The payload has the same shape as a direct reportLong call; only the key is fixed here.
        reportLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        if ((System.currentTimeMillis() - startTime) > 1712718275375L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 打印全部参数并上报布尔值
     * @param tag2    上报的布尔值
     * @param tagValue 仅用于日志
     * @param value 仅用于日志
     */
    public static void reportAll(boolean tag2, int tagValue, long value) {
        long startTime = System.currentTimeMillis();
        // All three arguments reach the log, but reportFlag below sends only tag2 under a fixed
        // key.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + tagValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        reportFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), tag2);
        if ((System.currentTimeMillis() - startTime) > 1712718275375L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
