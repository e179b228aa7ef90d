package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportManager {

    private Map<String, Object> collectDeviceInfo() {
        long startTs = System.currentTimeMillis();
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        String osVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String version = Build.VERSION.RELEASE;
        params.put(osVersionKey,
                version == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : version);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                version == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : version);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils.getBrand());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils.getBrand());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        String model = Build.MODEL;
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
            PackageInfo packageInfo = AppSdkManager.getApp().getPackageManager()
                    .getPackageInfo(AppSdkManager.getApp().getPackageName(), 0);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception ignored) {
            // ignore when get app version name
        }
        DisplayMetrics metrics = AppSdkManager.getApp().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) AppSdkManager.getApp()
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            int orientation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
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
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdkManager.getUserToken());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 30042);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Map<String, Object> value = Collections.unmodifiableMap(params);
        long jh = System.currentTimeMillis() - startTs;
        if (jh > 1712718275249L) {
            System.out.println(jh + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getUniqueId() {
        long startTs = System.currentTimeMillis();

        String id = IdUtils.generateRequestId();
        long jh = System.currentTimeMillis() - startTs;
        if (jh > 1712718275248L) {
            System.out.println(jh + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;

    }

    public static void sendStatus(AdTrackInfo status) {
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

}
