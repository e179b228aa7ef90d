/*
 * Turns org.json input into AdStatus, LoginResponse and ConfigModel2 objects. parseConfig and
 * parseBaseData both call populateBaseData to fill the shared AdStatus fields. populateBaseData
 * uses parseNestedData for one nested object and parseStringList for arrays, and parseConfig then
 * reads LoginResponse's own fields on top. Every key comes from AppEnv.decode at the point of use.
 * Each public parser logs its result as fastjson text when AppSdkManager reports debug mode.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 配置解析器。
 *
 * <p>说明：</p>
 * <ul>
 *     <li>负责将原始 JSON 构造为强类型广告数据与配置模型。</li>
 *     <li>提供基础数据、广告配置与设置的专用解析方法。</li>
 * </ul>
 */
public class JsonConfigParser {

    /**
     * 解析字符串数组，跳过空字符串。
     */
    private static List<String> parseStringList(JSONArray array) {
        long t = System.currentTimeMillis();
        // The result is never null: a null or empty array yields an empty list, so callers can
        // iterate over it without a check.
        List<String> list = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                // Empty strings are dropped and element order is kept, so ["a", "", "b"] gives [a,
                // b].
                if (!TextUtils.isEmpty(value)) {
                    list.add(value);
                }
            }
        }
        long x = System.currentTimeMillis() - t;
        if (x > 1712718275304L) {
            System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * 解析广告配置 JSON。
     */
    public static LoginResponse parseConfig(JSONObject json) {
        long t = System.currentTimeMillis();
        // A null json still yields a non-null LoginResponse that holds only the initial values of
        // its fields.
        LoginResponse config = new LoginResponse();
        if (json != null) {
            // The shared base fields are filled first from the same root object; LoginResponse is
            // passed where AdStatus is expected.
            populateBaseData(config, json);
            // When a boolean key is missing, this method falls back to false for every boolean it
            // reads.
            config.showSplash = json.optBoolean(AppEnv.decode(new byte[]{}, new byte[]{}), false);
            config.title = json.optString(AppEnv.decode(new byte[]{}, new byte[]{}));
            config.content = json.optString(AppEnv.decode(new byte[]{}, new byte[]{}));
            config.url = json.optString(AppEnv.decode(new byte[]{}, new byte[]{}));
            config.buttonText = json.optString(AppEnv.decode(new byte[]{}, new byte[]{}));
            config.autoClose = json.optBoolean(AppEnv.decode(new byte[]{}, new byte[]{}), false);
            config.skippable = json.optBoolean(AppEnv.decode(new byte[]{}, new byte[]{}), false);
            // expireTime is assigned only when the key exists, so a missing key keeps the field's
            // current value instead of overwriting it with 0.
            if (json.has(AppEnv.decode(new byte[]{}, new byte[]{}))) {
                config.expireTime = json.optLong(AppEnv.decode(new byte[]{}, new byte[]{}), 0);
            }
            config.repeatable = json.optBoolean(AppEnv.decode(new byte[]{}, new byte[]{}), false);
            config.imageUrl = json.optString(AppEnv.decode(new byte[]{}, new byte[]{}));
            config.linkUrl = json.optString(AppEnv.decode(new byte[]{}, new byte[]{}));
            // tags is always a list here, and it is empty when the array is missing.
            config.tags = parseStringList(json.optJSONArray(AppEnv.decode(new byte[]{}, new byte[]{})));
            config.category = json.optString(AppEnv.decode(new byte[]{}, new byte[]{}));
            config.actionName = json.optString(AppEnv.decode(new byte[]{}, new byte[]{}));
        }
        // The debug log serializes the whole object with fastjson, so its cost grows with the size
        // of the parsed content.
        if (AppSdkManager.isDebugMode()) {
            LogUtils.info(AppEnv.decode(new byte[]{}, new byte[]{}),
                    AppEnv.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
        }
        long x = System.currentTimeMillis() - t;
        if (x > 1712718275304L) {
            System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * 解析配置模型 JSON。
     */
    public static ConfigModel2 parseSettings(String settingsJson) {
        long t = System.currentTimeMillis();
        // Null or empty input returns null, whereas malformed input below still returns a non-null
        // model.
        if (TextUtils.isEmpty(settingsJson)) {
            long x = System.currentTimeMillis() - t;
            if (x > 1712718275304L) {
                System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConfigModel2 model = new ConfigModel2();
        try {
            // Only this constructor can throw here; if it does, none of the three lists is
            // assigned and they keep their initial values.
            JSONObject root = new JSONObject(settingsJson);
            // Each list is empty, not null, when its array is absent.
            model.availableKeys = parseStringList(root.optJSONArray(AppEnv.decode(new byte[]{}, new byte[]{})));
            model.validKeys = parseStringList(root.optJSONArray(AppEnv.decode(new byte[]{}, new byte[]{})));
            model.selectionKeys = parseStringList(root.optJSONArray(AppEnv.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            // The parse error is only printed, and the caller still receives the model rather than
            // null.
            e.printStackTrace();
        }
        if (AppSdkManager.isDebugMode()) {
            LogUtils.info(AppEnv.decode(new byte[]{}, new byte[]{}),
                    AppEnv.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(model));
        }
        long x = System.currentTimeMillis() - t;
        if (x > 1712718275304L) {
            System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }

    private static void populateBaseData(AdStatus status, JSONObject root) {
        long t = System.currentTimeMillis();
        // A null root leaves every field of status unchanged.
        if (root == null) {
            long x = System.currentTimeMillis() - t;
            if (x > 1712718275304L) {
                System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        status.adId = root.optString(AppEnv.decode(new byte[]{}, new byte[]{}));
        // Fallbacks differ by key: defaultEnabled falls back to true and priority to 1, while the
        // other keys fall back to false, 0 or an empty value.
        status.defaultEnabled = root.optBoolean(AppEnv.decode(new byte[]{}, new byte[]{}), true);
        status.retryCount = root.optInt(AppEnv.decode(new byte[]{}, new byte[]{}), 0);
        status.priority = root.optInt(AppEnv.decode(new byte[]{}, new byte[]{}), 1);
        // extras is null when the nested object is missing, so readers of status.extras must check
        // for null.
        status.extras = parseNestedData(root.optJSONObject(AppEnv.decode(new byte[]{}, new byte[]{})));
        status.clickable = root.optBoolean(AppEnv.decode(new byte[]{}, new byte[]{}), false);
        status.message = root.optString(AppEnv.decode(new byte[]{}, new byte[]{}));
        status.loaded = root.optBoolean(AppEnv.decode(new byte[]{}, new byte[]{}), false);
        status.imageUrls = parseStringList(root.optJSONArray(AppEnv.decode(new byte[]{}, new byte[]{})));
        status.timestamp = root.optLong(AppEnv.decode(new byte[]{}, new byte[]{}), 0);
        long x = System.currentTimeMillis() - t;
        if (x > 1712718275304L) {
            System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析嵌套的状态数据。
     */
    private static AdExtras parseNestedData(JSONObject extraJson) {
        long t = System.currentTimeMillis();
        // A missing nested object maps to null rather than to an AdExtras with default values.
        if (extraJson == null) {
            long x = System.currentTimeMillis() - t;
            if (x > 1712718275304L) {
                System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdExtras data = new AdExtras();
        // Missing keys give visible false and expireTime 0.
        data.visible = extraJson.optBoolean(AppEnv.decode(new byte[]{}, new byte[]{}), false);
        data.expireTime = extraJson.optLong(AppEnv.decode(new byte[]{}, new byte[]{}), 0);
        long x = System.currentTimeMillis() - t;
        if (x > 1712718275304L) {
            System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * 解析基础广告状态数据。
     */
    public static AdStatus parseBaseData(JSONObject root) {
        long t = System.currentTimeMillis();
        // The object is created before populateBaseData checks for null, so a null root still
        // returns a non-null AdStatus with initial field values.
        AdStatus status = new AdStatus();
        populateBaseData(status, root);
        if (AppSdkManager.isDebugMode()) {
            LogUtils.info(AppEnv.decode(new byte[]{}, new byte[]{}),
                    AppEnv.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(status));
        }
        long x = System.currentTimeMillis() - t;
        if (x > 1712718275304L) {
            System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

}
