package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * 广告SDK接口实现
 */
public class SdkConfigProvider extends BaseApplicationHolder implements AdSdkApi {

    /**
     * 拼接列表内容
     *
     * @param textList 列表
     * @return 拼接后的字符串
     */
    private String joinListItems(List<?> textList) {
        long _st = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (textList != null && textList.size() > 0) {
            for (Object textItem : textList) {
                builder.append(textItem).append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        String joined = builder.toString();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return joined;
    }

    @Override
    public List<String> getCachedList() {
        long _st = System.currentTimeMillis();
        List sourceList = null;
        AdConfig4 adConfig = PositionConfigCache.loadBulkConfig();
        if (adConfig != null) {
            sourceList = adConfig.sourceList;
            LogUtils.debugChunked(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + joinListItems(sourceList));
        } else {
            LogUtils.debugChunked(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return sourceList;
    }

    @Override
    public boolean isInstanceNull() {
        long _st = System.currentTimeMillis();
        boolean isNull = AppSdkManager.getConfig() == null;
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return isNull;
    }

    @Override
    public boolean isSwitchOn() {
        long _st = System.currentTimeMillis();
        boolean limited = AppSdkManager.isLimitedMode();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return limited;
    }

    @Override
    public int getConfigValue() {
        long _st = System.currentTimeMillis();
        int configValue = AppSdkManager.getConfig().getDeviceType();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return configValue;
    }

    @Override
    public Class<?> getLoaderClass() {
        long _st = System.currentTimeMillis();
        Class<?> adLoaderClass = AppSdkManager.getConfig().getReporterClass();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adLoaderClass;
    }

    @Override
    public boolean isReady() {
        long _st = System.currentTimeMillis();
        boolean ready = AppSdkManager.isNotifyEnabled();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ready;
    }

    @Override
    public boolean isAvailable() {
        long _st = System.currentTimeMillis();
        boolean available = AppSdkManager.getConfig().isEnabled();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return available;
    }

    @Override
    public JSONObject getConfigJson() {
        long _st = System.currentTimeMillis();
        JSONObject configJson = AppSdkManager.buildUserInfo();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return configJson;
    }

    @Override
    public String getChannelName() {
        long _st = System.currentTimeMillis();
        String channelName = AppSdkManager.getUserName();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return channelName;
    }

    @Override
    public String getAppId() {
        long _st = System.currentTimeMillis();
        String appId = AppSdkManager.getConfig().getAppId();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return appId;
    }

    @Override
    public String getDeviceId() {
        long _st = System.currentTimeMillis();
        String deviceId = AppSdkManager.getChannelName(AppSdkManager.getApp());
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return deviceId;
    }

    private static final int inner_SDK_VERSION_CODE = 30042;

    @Override
    public int getSDKVersionCode() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return inner_SDK_VERSION_CODE;
    }

    @Override
    public String getAppKey() {
        long _st = System.currentTimeMillis();
        String appKey = AppSdkManager.getConfig() != null ? AppSdkManager.getConfig().getAppKey() : null;
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return appKey;
    }

    @Override
    public void attachApplication(Application application) {
        long _st = System.currentTimeMillis();
        super.attachApplication(application);
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public String getUuid() {
        long _st = System.currentTimeMillis();
        String userId = AppSdkManager.getChannel();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return userId;
    }

    @Override
    public String getDefaultValue() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return "";
    }

    @Override
    public String getLogInfo() {
        long _st = System.currentTimeMillis();
        String tagName = AppSdkManager.getConfig().getAppName();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tagName;
    }

    @Override
    public void initWithContext(Context context, String configJson) {
        long _st = System.currentTimeMillis();
        SchemeDispatcher.dispatchJson(context, configJson);
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void reportEvent(String eventName, JSONObject eventJson) {
        long _st = System.currentTimeMillis();
        AdReportManager.sendJson(eventName, eventJson);
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public boolean isDebug() {
        long _st = System.currentTimeMillis();
        boolean debug = AppSdkManager.isDebugMode();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return debug;
    }

    @Override
    public int getAppVersionCode() {
        long _st = System.currentTimeMillis();
        Context context = AppSdkManager.getApp();
        if (isDebug()) {
            String versionCode = ReflectionHelper.readStringConfig();
            if (versionCode != null && Integer.parseInt(versionCode) > 0) {
                int code = Integer.parseInt(versionCode);
                long _et = System.currentTimeMillis();
                if (_et - _st > 1712718275342L) {
                    System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return code;
            }
        }
        int versionCode = AppUtils4.getVersionCode(context, context.getPackageName());
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return versionCode;
    }

    @Override
    public boolean isAgreed() {
        long _st = System.currentTimeMillis();
        boolean initRunning = AppSdkManager.isInitRunning();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return initRunning;
    }

    @Override
    public String getTag() {
        long _st = System.currentTimeMillis();
        String sdkTag = StringDecoder.decode(new byte[] {},
                new byte[] {});
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return sdkTag;
    }

    @Override
    public String getSdkName() {
        long _st = System.currentTimeMillis();
        String sdkName = AppSdkManager.getUserToken();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return sdkName;
    }

    @Override
    public String getSettingValue() {
        long _st = System.currentTimeMillis();
        String extraData = AppSdkManager.getDefaultStore().getAuthor();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return extraData;
    }

    @Override
    public int getRetryCount() {
        long _st = System.currentTimeMillis();
        int maxAdCount = AppSdkManager.getPolicyVersion();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return maxAdCount;
    }

    @Override
    public String getAdConfig() {
        long _st = System.currentTimeMillis();
        String adConfig = AppSdkManager.getDefaultStore().getSummary();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adConfig;
    }

    @Override
    public boolean isNetworkOk() {
        long _st = System.currentTimeMillis();
        boolean connected = PrivacyPolicyManager.getInstance().isAgreed();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return connected;
    }

    @Override
    public String getRegion() {
        long _st = System.currentTimeMillis();
        String region = AppSdkManager.getDefaultStore().getDate();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return region;
    }

    /**
     * 上报广告配置信息
     */
    @Override
    public void saveConfig(JSONObject extras) {
        long _st = System.currentTimeMillis();
        ReportParams2 reportInfo = new ReportParams2();
        reportInfo.eventType = StringDecoder.decode(new byte[] {}, new byte[] {});
        String configId = extras.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        String eventName = extras.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        reportInfo.paramKey = configId;
        reportInfo.paramValue = eventName;
        AdReportManager.reportBean(reportInfo);
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public String getSessionId() {
        long _st = System.currentTimeMillis();
        String sessionId = AppSdkManager.getDeviceAgent();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return sessionId;
    }

    @Override
    public boolean isEnabled() {
        long _st = System.currentTimeMillis();
        AdConfig4 adConfig = PositionConfigCache.loadBulkConfig();
        if (adConfig != null) {
            String switchState =
                (adConfig.switchState == 1 ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.debugChunked(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + switchState);
        } else {
            LogUtils.debugChunked(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        boolean enabled = (adConfig != null && adConfig.switchState == 1);
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return enabled;
    }

    @Override
    public String getAdUrl() {
        long _st = System.currentTimeMillis();
        String advertUrl = AppSdkManager.getConfig() != null ? AppSdkManager.getConfig().getServer() : null;
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275342L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return advertUrl;
    }

    @Override
    public String getAdPositionId() {
        return AppSdkManager.getConfig().getAdPositionId();
    }

    @Override
    public String getMid() {
        return AppSdkManager.getConfig().getMid();
    }

    @Override
    public String getSdkAppId() {
        return AppSdkManager.getConfig().getSdkAppId();
    }
}
