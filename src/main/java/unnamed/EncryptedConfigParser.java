/*
 * Turns a JSON object whose values are encrypted strings into per-key results. parseConfigMap
 * walks each key, sends the value through decryptValue, which calls ConvertR.decryptByPrivate with
 * the class-wide PRIVATE_KEY, and then has parseQuad read four named fields from the decrypted
 * JSON into a list. saveConfig runs the same per-key decryption only in debug mode. It replaces
 * each value with the decrypted JSON object and logs the whole result. PRIVATE_KEY is the one
 * piece of shared state.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密配置解析器
 */
public class EncryptedConfigParser {

    /**
     * Decoded once at class load and passed to decryptValue on each call.
     */
    private static final String PRIVATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析解密后的4个值
     *
     * @param decryptedJson 解密后的JSON字符串
     * @return 解析后的值列表
     */
    private static List<String> parseQuad(String decryptedJson) {
        long startTime = System.currentTimeMillis();
        // Stays empty if the decrypted text is not a JSON object, because the adds come after
        // parsing; otherwise it ends with exactly four entries in fixed order.
        List<String> values = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(decryptedJson);
            // optString returns the given "" default for an absent field, so missing fields become
            // empty strings and the list size stays four.
            String firstValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            values.add(firstValue);
            values.add(secondValue);
            values.add(thirdValue);
            values.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712718275175L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return values;
    }

    /**
     * 解析加密的配置映射（主方法）
     *
     * @param encryptedMap 加密的映射表
     * @return 每个key对应的值列表
     */
    public static Map<String, List<String>> parseConfigMap(String encryptedMap) {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> result = new HashMap<>();
        // A null or empty input returns an empty map without any parsing.
        if (TextUtils.isEmpty(encryptedMap)) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1712718275175L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        try {
            // If the outer text is malformed, this throws before any entry is added and the catch
            // below leaves the map empty.
            JSONObject jsonObject = new JSONObject(encryptedMap);
            // 遍历所有key
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String mapKey = keys.next();
                String encryptedFour = jsonObject.optString(mapKey);

                // 验证加密值是否为空
                if (TextUtils.isEmpty(encryptedFour)) {
                    result.put(mapKey, new ArrayList<>());
                    continue;
                }

                // 解密4个元素的JSON字符串
                String decryptedJson = decryptValue(encryptedFour);

                // 验证解密后数据
                if (TextUtils.isEmpty(decryptedJson)) {
                    result.put(mapKey, new ArrayList<>());
                    continue;
                }

                // 解析解密后的4个元素
                List<String> keyValues = parseQuad(decryptedJson);
                result.put(mapKey, keyValues);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712718275175L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解密单个加密值
     *
     * @param encryptedValue 加密值
     * @return 解密后字符串
     */
    public static String decryptValue(String encryptedValue) {
        long startTime = System.currentTimeMillis();
        // parseConfigMap checks this result with TextUtils.isEmpty, while saveConfig passes it
        // straight to the JSONObject constructor.
        String result = ConvertR.decryptByPrivate(encryptedValue, PRIVATE_KEY);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712718275175L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解密配置并打印到日志（仅调试模式）
     *
     * @param encryptedConfig 配置
     */
    public static void saveConfig(String encryptedConfig) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode nothing is decrypted or logged.
        if (!AppSdkManager.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1712718275175L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Empty input logs a warning and returns without parsing.
        if (TextUtils.isEmpty(encryptedConfig)) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1712718275175L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(encryptedConfig);

            // 遍历
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // 获取值（加密的4个元素）
                String encryptedValue = jsonObject.optString(key);

                // 验证值是否为空
                if (!TextUtils.isEmpty(encryptedValue)) {
                    // 解密单个值
                    String decryptedValue = decryptValue(encryptedValue);
                    // 替换为解密后的JSONObject
                    jsonObject.put(key, new JSONObject(decryptedValue));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After any parse failure the log shows an empty object instead of partly decrypted
            // data.
            jsonObject = new JSONObject();
        }

        String configString = jsonObject.toString();
        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + configString);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712718275175L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
