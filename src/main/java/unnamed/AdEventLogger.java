/*
 * Static helpers that each put one key into a new JSONObject and pass it to
 * SensorsTracker.profileUpdate with false. They differ in value type and in when they report.
 * reportNonEmpty skips empty input, and reportStatus picks one of three strings. Each catches its
 * own exceptions, so callers never see a JSON failure.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventLogger {

    /**
     * 上报布尔状态
     */
    public static void reportFlag(boolean dialog) {
        // Only JSONException is caught here, so a runtime exception from profileUpdate reaches the
        // caller, unlike in reportValue.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), dialog);
            SensorsTracker.profileUpdate(jsonObject, false);
        } catch (JSONException ignore) {
        }
    }


    public static void reportValue(String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), value);
            SensorsTracker.profileUpdate(jsonObject, false);
        } catch (Exception ignore) {
        }
    }


    /**
     * 值为空时不上报
     */
    public static void reportNonEmpty(String value) {
        try {
            // TextUtils.isEmpty is true for both null and "", so neither sends an update.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), value);
            SensorsTracker.profileUpdate(jsonObject, false);
        } catch (Exception ignore) {
        }
    }


    /**
     * 按设备环境与用户配置选择状态值后上报
     */
    public static void reportStatus() {
        try {
            // A device flagged by isCompromised always gets the first status, whatever the privacy
            // setting.
            boolean isBan = DeviceEnvChecker.isCompromised(AppUtils3.getApplication());
            String status;
            if (isBan) {
                status = StringDecoder.decode(new byte[]{  }, new byte[]{  });
            } else {
                // The two remaining statuses depend on whether the user agreed to the privacy
                // terms.
                boolean isActive = UserConfig.getInstance().isAgreedPrivacy();
                status = isActive ? StringDecoder.decode(new byte[]{  }, new byte[]{  }) : StringDecoder.decode(new byte[]{  }, new byte[]{  });
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), status);
            SensorsTracker.profileUpdate(jsonObject, false);
        } catch (Exception ignore) {
        }
    }


    public static void reportMessage(String value) {
        // Like reportFlag, this catches only JSONException; a null value makes put drop the key,
        // so an empty object is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), value);
            SensorsTracker.profileUpdate(jsonObject, false);
        } catch (JSONException ignore) {
        }
    }
}
