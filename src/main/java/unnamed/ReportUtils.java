/*
 * Static helpers for event reporting. Two selectors pick one of two ints by a sub-channel value.
 * Two builders collect the user token, device agent, app version or name and SDK level into JSON
 * and pass it to EventReporter5: reportDeviceInfo through mergeData and reportAppInfo through
 * reportData. A brand normaliser maps Build.MANUFACTURER, and two routines copy keys between JSON
 * objects, one exact and one case-insensitive. Exceptions raised while building or copying JSON
 * are caught inside each of these methods.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {

    /**
     * 为0或2时返回第一个值，否则返回第二个值
     */
    public static int pickIfNotZeroOrTwo(int subChannelI, int firstLenI, int secondLenI) {
        long startTime = System.currentTimeMillis();
        int I;
        // Example: with firstLenI 10 and secondLenI 20, a subChannelI of 0 or 2 gives 10, and 1 or
        // any other value gives 20.
        I = subChannelI == 0 || subChannelI == 2
                ? firstLenI : secondLenI;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275377L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return I;
    }

    /**
     * 为0或2时返回第二个值，否则返回第一个值
     */
    public static int pickIfZeroOrTwo(int subChannelI, int firstLenI, int secondLenI) {
        long startTime = System.currentTimeMillis();
        int I;
        // Mirror of the previous selector: with 10 and 20, a subChannelI of 0 or 2 gives 20, and 5
        // gives 10.
        I = subChannelI == 0 || subChannelI == 2
                ? secondLenI : firstLenI;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275377L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return I;
    }

    /**
     * 上报手机信息
     */
    public static void reportDeviceInfo() {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // The token and the device agent are each put twice, under keys from separate decode
        // calls. A JSONException stops filling at that point, but the partly filled object is
        // still merged below.
        try {
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                    AppSdkManager.getUserToken());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                    AppSdkManager.getUserToken());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                    AppSdkManager.getDeviceAgent());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                    AppSdkManager.getDeviceAgent());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                    AppUtils.getAppVersionCode());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                    Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter5.getInstance().mergeData(jsonObject);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275377L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取品牌
     */
    public static String getBrand() {
        long startTime = System.currentTimeMillis();
        // A null manufacturer falls back to a decoded default. Otherwise the value is trimmed, so
        // a whitespace-only manufacturer becomes empty and is returned by the first check.
        String brand = Build.MANUFACTURER == null
                ? StringCipher.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim();
        try {
            if (TextUtils.isEmpty(brand)) {
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712718275377L) {
                    System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return brand;
            }

            // Three case-insensitive comparisons are checked in order, and each maps one decoded
            // name to a replacement. The first match returns at once.
            if (StringCipher.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                brand = StringCipher.decode(new byte[]{}, new byte[]{});
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712718275377L) {
                    System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return brand;
            }
            if (StringCipher.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                brand = StringCipher.decode(new byte[]{}, new byte[]{});
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712718275377L) {
                    System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return brand;
            }
            if (StringCipher.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                brand = StringCipher.decode(new byte[]{}, new byte[]{});
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712718275377L) {
                    System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return brand;
            }
        } catch (Exception e) {

        }
        // Reached when no mapping matched or an exception was swallowed. brand then holds the
        // trimmed manufacturer or the null fallback.
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275377L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return brand;
    }

    /**
     * Copies every top-level key of obj into dstJsonObject, replacing keys of exactly the same
     * name. A null obj does nothing. If a put fails partway, the keys already copied stay and the
     * rest are skipped.
     */
    public static void copyJson(JSONObject obj, JSONObject dstJsonObject) {
        long startTime = System.currentTimeMillis();
        if (obj == null) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1712718275377L) {
                System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                dstJsonObject.put(key, obj.get(key));
            }
        } catch (Exception e) {

        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275377L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 此方法会根据是否存在，删除后者的字段。
     */
    public static void mergeJson(JSONObject obj, JSONObject dstJsonObject) {
        long startTime = System.currentTimeMillis();
        try {

            // There is no null check on obj. A null obj throws inside the try, the exception is
            // ignored, and dstJsonObject is left unchanged.
            Iterator<String> iterator = obj.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                // For each source key, the destination is searched for a key that is equal
                // ignoring case. Example: obj {"Id":1} merged into {"id":0,"x":2} removes "id",
                // and the result is {"x":2,"Id":1}.
                Iterator<String> existIter = dstJsonObject.keys();
                while (existIter.hasNext()) {
                    String existKey = existIter.next();
                    //不区分大小写删除
                    if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(existKey.toLowerCase())) {
                        // The break removes only the first case-insensitive match. It also stops
                        // the loop from using existIter after the destination has been modified.
                        dstJsonObject.remove(existKey);
                        break;
                    }
                }
                // Put runs even for an empty key, which skips the search above. The source
                // spelling of the key is what remains in the destination.
                dstJsonObject.put(key, obj.get(key));
            }

        } catch (Exception e) {
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275377L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报jsonObject数据
     */
    public static void sendJson(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // Hands the caller's object straight to mergeData, with no copy or null check here.
        EventReporter5.getInstance().mergeData(jsonObject);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275377L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh object with the token, device agent and app name, and sends it with
     * reportData instead of mergeData. A JSONException skips the send entirely, because reportData
     * sits inside the try.
     */
    public static void reportAppInfo() {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                    AppSdkManager.getUserToken());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                    AppSdkManager.getDeviceAgent());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                    AppUtils.getAppName());

            //上报jsonObject
            EventReporter5.getInstance().reportData(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275377L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
