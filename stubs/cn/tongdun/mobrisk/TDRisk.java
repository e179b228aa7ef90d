// Stand-in for the TongDun risk SDK (cn.tongdun.mobrisk.TDRisk): its "black box" is a token made from the device's ANDROID_ID.
package cn.tongdun.mobrisk;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class TDRisk {
    public static final String COUNTRY_CN = "cn";
    private static String blackBox;

    private TDRisk() {
    }

    public static void initWithOptions(Context context, Builder builder) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        blackBox = Base64.encodeToString((builder.partnerCode + ":" + androidId).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getBlackBox() {
        return blackBox;
    }

    public static void getBlackBox(TDRiskCallback callback) {
        callback.onEvent(blackBox);
    }

    public static class Builder {
        String partnerCode;

        public Builder partnerCode(String code) { this.partnerCode = code; return this; }
        public Builder appKey(String key) { return this; }
        public Builder country(String country) { return this; }
        public Builder disableInstallPackageList() { return this; }
        public Builder disableSensor() { return this; }
    }
}
