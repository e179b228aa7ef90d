/*
 * Creates statistics records, turns batches of them into one JSON upload payload, and starts
 * background Handler threads. createStat stamps a new Stat with a generated id, the event name,
 * serialized JSON content and an ElapsedClock reading. buildUploadPayload later parses each stored
 * content string back into an object and adds a shared request id, the given upload time and the
 * record's id. It wraps the records in one array under a top-level key. Both methods read the same
 * ElapsedClock, so subtracting the stored stamp from a fresh reading gives each record's age at
 * upload.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    /**
     * Null content is stored as an empty string, which buildUploadPayload turns into an empty JSON
     * object. Both flags start false, so a new record is neither enabled for upload nor marked as
     * sent.
     */
    @NonNull
    public static Stat createStat(String eventName, JSONObject content) {
        long _st = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = IdUtils.generateRequestId();
        stat.eventName = eventName;
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = ElapsedClock.currentTime();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - _st;
        if(elapsed > 1712718275529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    /**
     * The thread is started before getLooper is called, because a HandlerThread only has a looper
     * once it runs. Each call starts a separate thread, so callers should keep the returned
     * Handler instead of calling again.
     */
    @NonNull
    public static Handler newHandler(@NonNull String threadName, @Nullable Handler.Callback callback) {
        long _st = System.currentTimeMillis();
        HandlerThread ht = new HandlerThread(threadName);
        ht.start();
        Handler handler = new Handler(ht.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - _st;
        if(elapsed > 1712718275529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * This is the two-argument form with a null callback, so messages go to the Handler's own
     * handleMessage.
     */
    @NonNull
    public static Handler newHandler(@NonNull String threadName) {
        long _st = System.currentTimeMillis();
        Handler handler = newHandler(threadName, null);
        long elapsed = System.currentTimeMillis() - _st;
        if(elapsed > 1712718275529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * This returns null rather than an empty list when config is null, or when the array under the
     * looked-up key is missing or empty. Otherwise it returns one string per element, in array
     * order, read from a field of each element object. optString gives an empty string where that
     * field is absent.
     */
    @Nullable
    public static List<String> parseStringList(JSONObject config) {
        long _st = System.currentTimeMillis();
        if (config == null) {
            long elapsed = System.currentTimeMillis() - _st;
            if(elapsed > 1712718275529L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray valueArr = config.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (valueArr == null || valueArr.length() == 0) {
            long elapsed = System.currentTimeMillis() - _st;
            if(elapsed > 1712718275529L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The list is sized to the array length because exactly one entry is added per element.
        List<String> list = new ArrayList<>(valueArr.length());
        for (int i = 0; i < valueArr.length(); i++) {
            list.add(valueArr.optJSONObject(i).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - _st;
        if(elapsed > 1712718275529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * This returns null when a JSONException ends the build before the array is stored. An empty
     * stats list still gives an object holding an empty array.
     */
    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> stats, long uploadTime) {
        long _st = System.currentTimeMillis();
        JSONObject finallyObj = new JSONObject();
        JSONArray allArr = new JSONArray();
        try {
            // This is read once so every record's age is measured against the same moment. For
            // example, a statCacheTime of 1000 and a currentTime of 4000 give an age of 3000.
            long currentTime = ElapsedClock.currentTime();
            String requestId = IdUtils.generateRequestId();
            for (Stat stat : stats) {
                JSONObject usageObj = new JSONObject();
                usageObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                usageObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);

                JSONObject contentObj;
                // 运营日志数据，如果数据为空，则设置一个空对象
                if (TextUtils.isEmpty(stat.content)) {
                    contentObj = new JSONObject();
                } else {
                    // A malformed stored string throws here and abandons the whole payload, not
                    // only this record.
                    contentObj = new JSONObject(stat.content);
                }

                // These keys are added after parsing, so they overwrite any keys of the same name
                // already in the stored content.
                contentObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
                contentObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uploadTime);
                contentObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);

                usageObj.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), contentObj);
                usageObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        currentTime - stat.statCacheTime);
                allArr.put(usageObj);
            }
            finallyObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), allArr);
        } catch (JSONException e) {
            logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        // The array key is present only if the loop finished without an exception.
        if (finallyObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - _st;
            if(elapsed > 1712718275529L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return finallyObj;
        } else {
            long elapsed = System.currentTimeMillis() - _st;
            if(elapsed > 1712718275529L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * buildUploadPayload calls this with a decoded prefix followed by the exception text.
     */
    public static void logMessage(String content) {
        long _st = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - _st;
        if(elapsed > 1712718275529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
