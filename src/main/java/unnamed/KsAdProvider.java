/*
 * Starts the KsAdSDK from an AdConfig3 through the AbstractToast hooks. showInternal resolves an
 * app id, builds an SdkConfig with a device-data controller and calls markShown only after init.
 * logMessage passes its switch to the base class and then to the SDK's personalised recommendation
 * setting.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

/**
 * @description: 快手广告
 */
public class KsAdProvider extends AbstractToast {
    @Override
    public void logMessage(boolean onOff) {
        super.logMessage(onOff);
        KsAdSDK.setPersonalRecommend(onOff);
    }

    @Override
    public String getMessage() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean supportsLegacyDuration(int k目标) {
        // Only 1 and 2 give true; 0, negatives and any other value give false.
        return k目标 == 1 || k目标 == 2;
    }

    @Override
    public boolean isLegacyEnabled(int kMaiDiTE) {
        return false;
    }

    @Override
    public void showInternal(Context context, AdConfig3 adConfig3) {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appId = adConfig3.getAppId();
        String appKey = adConfig3.getAppKey();
        String appWebKey = adConfig3.getAppWebKey();

        // A null or empty app id falls back to the first id listed under the decoded tag; a null
        // or empty list leaves it empty.
        if (TextUtils.isEmpty(appId)) {
            List<String> idList = adConfig3.getIds(tag);
            if (idList != null && idList.size() > 0) {
                appId = idList.get(0);
            }
        }

        // If the id is still empty, an error is logged and neither init nor markShown runs.
        if (TextUtils.isEmpty(appId)) {
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Null app and web keys are passed to the builder as empty strings.
        KsAdSDK.init(context,
                new SdkConfig.Builder()
                        .appId(appId)
                        .appName(adConfig3.getAppName())
                        .showNotification(true)
                        .debug(adConfig3.isDebug())
                        .appKey(appKey == null ? "" : appKey)
                        .appWebKey(appWebKey == null ? "" : appWebKey)
                        .customController(new KsCustomController() {
                            // The SDK is told not to read phone state, installed packages or the
                            // OAID itself; the getters below supply IMEI, Android id and OAID
                            // instead.
                            @Override
                            public boolean canUsePhoneState() {

                                return false;
                            }

                            @Override
                            public boolean canReadInstalledPackages() {

                                return false;
                            }

                            @Override
                            public boolean canUseOaid() {
                                return false;
                            }

                            @Override
                            public String getImei() {
                                return DeviceInfo.getImei(context);
                            }

                            @Override
                            public String getOaid() {
                                return AppSdkManager.getDefaultStore().getTitle();
                            }

                            @Override
                            public String getAndroidId() {
                                return DeviceInfo.getAndroidId(context);
                            }
                        }).build());

        markShown();
    }
}
