/*
 * Builds device and SDK report data as JSON and derives mode strings; most public methods read
 * settings from the AdSdkApi module looked up through ModuleRegistry. The mode getters all go
 * through loadConfig, branch on the module's config value and return
 * SettingsConstants.settingGroup joined with a decoded suffix. buildDeviceInfo gathers
 * identifiers, app and build details into one object, and wrapWithDeviceInfo stores that object
 * inside a caller's JSON before nesting the result through wrapObject. Every method times itself
 * with System.currentTimeMillis and prints the elapsed milliseconds only past a fixed threshold.
 * No state is kept between calls; each call queries the modules again.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and no mutable fields, so its methods can be called in any order and
 * from any caller without setup beyond module registration.
 */
public class DeviceReportHelper {

    /**
     * Holds 0, the same as DEFAULT_VALUE; the deprecation annotation makes the compiler warn
     * wherever it is still referenced.
     */
    @Deprecated
    public static final int LEGACY_DEFAULT_VALUE = 0;
    public static final int DEFAULT_VALUE         = 0;

    /**
     * Looks up the AdSdkApi module.
     */
    private static AdSdkApi loadConfig() {
        // Start time for the timing check below; only the module lookup falls between the two
        // clock reads.
        long t1 = System.currentTimeMillis();
        // Returned as is; the mode getters call getConfigValue on it directly, so a null module
        // would throw NullPointerException in the caller rather than here.
        AdSdkApi config = ModuleRegistry.getModule(AdSdkApi.class);
        long elapsed = System.currentTimeMillis() - t1;
        // Prints the elapsed milliseconds followed by a decoded text only past this threshold; the
        // same check closes every method in this class.
        if (elapsed > 1712718274748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /** Returns the string matching the configured mode. */
    public static String getPrimaryMode() {
        long t1 = System.currentTimeMillis();
        AdSdkApi config = loadConfig();
        // getConfigValue is called again for each comparison, so a value of 3 costs three calls,
        // and a value of 1 fails all three tests and lands in the final branch, as does any value
        // other than 0, 2 and 3.
        if (config.getConfigValue() == 0) {
            // Each branch builds its result as settingGroup followed by a decoded suffix chosen by
            // that branch, then runs the timing check itself before returning, so the check
            // happens on every path.
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 2) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 3) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
    }

    /** Returns the string matching the configured mode. */
    public static String getSecondaryMode() {
        long t1 = System.currentTimeMillis();
        AdSdkApi config = loadConfig();
        // Same branching as getPrimaryMode: 0, 2 and 3 each have a branch, and anything else, such
        // as 1 or -1, takes the last one.
        if (config.getConfigValue() == 0) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 2) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 3) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
    }

    /** Returns the string matching the configured mode. */
    public static String getTertiaryMode() {
        long t1 = System.currentTimeMillis();
        AdSdkApi config = loadConfig();
        // Reads the config value up to three times; each branch returns settingGroup plus its own
        // decoded suffix after the timing check.
        if (config.getConfigValue() == 0) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 2) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 3) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
    }

    /** Returns the string matching the configured mode. */
    public static String getQuaternaryMode() {
        long t1 = System.currentTimeMillis();
        AdSdkApi config = loadConfig();
        // Branches on 0, 2 and 3, with every other value handled by the final else; there is no
        // separate case for 1.
        if (config.getConfigValue() == 0) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 2) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 3) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
    }

    /** Returns the string matching the configured mode. */
    public static String getQuinaryMode() {
        long t1 = System.currentTimeMillis();
        AdSdkApi config = loadConfig();
        // As in the other mode getters, the value is re-read per test, so the branch taken depends
        // on each call to getConfigValue.
        if (config.getConfigValue() == 0) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 2) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 3) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
    }

    /** Returns the string matching the configured mode. */
    public static String getSenaryMode() {
        long t1 = System.currentTimeMillis();
        AdSdkApi config = loadConfig();
        // Same four-way choice on the config value; the result is always prefixed with
        // settingGroup.
        if (config.getConfigValue() == 0) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 2) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 3) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
    }

    /** Returns the string matching the configured mode. */
    public static String getSeptenaryMode() {
        long t1 = System.currentTimeMillis();
        AdSdkApi config = loadConfig();
        // Same four-way choice; a value outside 0, 2 and 3 falls to the last branch.
        if (config.getConfigValue() == 0) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 2) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 3) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
    }

    /**
     * Returns the SDK's device ID, falling back to DeviceInfo when it is empty.
     */
    public static String getCachedDeviceId(Context context) {
        long t1 = System.currentTimeMillis();
        // The module is dereferenced immediately, so it must be registered; unlike
        // buildDeviceInfo, this path ignores isSwitchOn.
        String id = ModuleRegistry.getModule(AdSdkApi.class).getDeviceId();
        // TextUtils.isEmpty treats null and "" alike, so either SDK result triggers the
        // DeviceInfo2 lookup, whose answer is returned even if it is empty too.
        if (TextUtils.isEmpty(id)) {
            id = DeviceInfo2.getDeviceId(context);
        }
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1712718274749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Concatenates the parts, appends a suffix and the current time in milliseconds.
     */
    public static String buildTimestampedKey(String head, String body, String tail) {
        long t1 = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        // StringBuilder appends a null argument as the text "null", so a null part does not throw
        // but appears in the key.
        sb.append(head).append(body).append(tail);
        // Picks one of two decoded separators depending on whether a decoded marker already occurs
        // anywhere in the joined parts; indexOf returns -1 when it does not.
        if (sb.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The clock is read here, after the separators, so two calls with equal parts within the
        // same millisecond produce equal keys.
        sb.append(System.currentTimeMillis());
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1712718274748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** Extract a nested JSON sub-object, or null. */
    @Nullable
    public static JSONObject extractNestedObject(JSONObject input) {
        long t1 = System.currentTimeMillis();
        // A null input yields null without a lookup; optJSONObject also returns null when the key
        // is missing or maps to something other than a JSON object, so callers see one null for
        // all three cases.
        JSONObject result = input == null ? null :
                input.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1712718274748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Adds the device-info payload to the given object and wraps the result.
     */
    public static JSONObject wrapWithDeviceInfo(JSONObject input, Context context) {
        long t1 = System.currentTimeMillis();
        try {
            // Mutates the caller's object in place, storing the device payload under a decoded key
            // and replacing any value already there; a null input throws NullPointerException,
            // which this catch does not handle.
            input.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context));
        } catch (JSONException e) {
            // A JSONException is only printed; wrapping still proceeds with the object as it
            // stands.
            e.printStackTrace();
        }
        // The result is the wrapper built by wrapObject, not input itself, unless wrapping failed.
        JSONObject wrapped = wrapObject(input);
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1712718274749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapped;
    }

    /** Wrap an object inside a new one, or return the object unchanged on error. */
    public static JSONObject wrapObject(JSONObject input) {
        long t1 = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            // input is reassigned to the wrapper only after put succeeds, so on any exception the
            // original object is returned unwrapped.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), input);
            input = result;
        } catch (Exception ignored) { }
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1712718274748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return input;
    }

    /** Wrap an array inside a new object. */
    public static JSONObject wrapArray(JSONArray arr) {
        long t1 = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            // Unlike wrapObject, a failed put is swallowed and the new object is returned anyway,
            // so the caller can get an empty object instead of one holding the array.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), arr);
        } catch (Exception ignored) { }
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1712718274749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Collects device and SDK information into a JSON object.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        long t1 = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        // config is used without a null check throughout, while user may be null and is tested
        // before use.
        AdSdkApi config = ModuleRegistry.getModule(AdSdkApi.class);
        UserService user = ModuleRegistry.getModule(UserService.class);

        // With a null context nothing is added and an empty object is returned.
        if (context != null) {
            try {
                String deviceId;
                // When the switch is on, a decoded fixed value replaces the real ID and neither
                // the SDK ID nor DeviceInfo2 is consulted.
                if (config.isSwitchOn()) {
                    deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    deviceId = config.getDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfo2.getDeviceId(context);
                    }
                }

                // This block has its own catch, so a failure while encrypting or converting the ID
                // skips only these fields and the rest of the report is still filled.
                try {
                    // An empty or null ID stores "" without calling the encryptor; if encrypt
                    // throws, the converted form is skipped as well, since it comes after.
                    String encrypted = !TextUtils.isEmpty(deviceId) ? CryptoUtils.encrypt(deviceId) : "";
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);

                    String converted = !TextUtils.isEmpty(deviceId) ? Convert.convertId(deviceId) : "";
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), converted);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The IMEI is handled in its own try the same way, with an empty value stored
                    // as "".
                    String imei = DeviceInfo.getImei(context);
                    String encrypted = !TextUtils.isEmpty(imei) ? CryptoUtils.encrypt(imei) : "";
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // From here to the tag, puts run under the outer try: the first exception skips
                // every later field and the partly filled object is returned. A null value, such
                // as a null UUID, leaves its key absent, since org.json's put removes the mapping
                // for null.
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getUuid());
                // The same getDefaultValue result is stored under two keys, with the getter called
                // once for each.
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getDefaultValue());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getDefaultValue());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSDKVersionCode());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils4.getVersionName(context, context.getPackageName()));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getChannelName());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getLogInfo());

                try {
                    // The setting value is added, encrypted, only when non-empty; otherwise its
                    // key is absent rather than holding "", unlike the ID fields above.
                    String ua = config.getSettingValue();
                    if (!TextUtils.isEmpty(ua)) {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CryptoUtils.encrypt(ua));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String customParam = config.getAdConfig();
                // An empty ad config becomes ""; otherwise it is URL-encoded with a decoded
                // charset name, and an unknown name raises UnsupportedEncodingException, caught
                // below, which drops all remaining fields.
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        TextUtils.isEmpty(customParam) ? ""
                                : URLEncoder.encode(customParam, StringDecoder.decode(new byte[]{}, new byte[]{})));

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());

                // getRegion is called twice, once for the emptiness test and again for the stored
                // value.
                String extra = config.getRegion();
                if (!TextUtils.isEmpty(extra)) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRegion());
                }

                // The user ID is included only when both the UserService module and its UserInfo
                // are present.
                if (user != null) {
                    UserInfo userInfo = user.getUserInfo();
                    if (userInfo != null) {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.getUserId());
                    }
                }

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getTag());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1712718274748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /** Returns the string matching the configured mode. */
    public static String getSecurityMode() {
        long t1 = System.currentTimeMillis();
        AdSdkApi config = loadConfig();
        // Same branching as the other mode getters: 0, 2 and 3 each have a branch, every other
        // value takes the last, and each path runs the timing check before returning.
        if (config.getConfigValue() == 0) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 2) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else if (config.getConfigValue() == 3) {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } else {
            String r = SettingsConstants.settingGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - t1;
            if (e > 1712718274748L) System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
    }
}
