/*
 * Builds one AdConfig3 for the process from a caller-supplied AdRequest3, static settings, device
 * checks and application resources, then caches it. Callers reach the single manager through
 * getInstance and call getAdLoader; every later call receives the same built object.
 * buildLogConfigs turns the request's FeatureFlags into the array of log categories handed to the
 * builder.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderManager {
    
    /**
     * Initializing this field loads SingletonHolder, whose own static field constructs the one
     * manager. Both static fields therefore point to the same object.
     */
    private static final AdLoaderManager instance = SingletonHolder.getInstance();
    /**
     * Null until the first getAdLoader call that completes. Once set it is never cleared, so later
     * requests reuse it.
     */
    private AdConfig3 cachedAdLoader;

    private AdLoaderManager() {
    }

    /**
     * A null config yields the fixed pair AD_LOAD and AD_SOURCE. Otherwise each flag that returns
     * true adds its category in the order written. With only isAdLoadLog and isPushLog true, the
     * result is [AD_LOAD, PUSH]. With every flag false, it is an empty array rather than the
     * default pair.
     */
    private LogConfigE[] buildLogConfigs(FeatureFlags config) {
        if (config == null) {
            return new LogConfigE[] {
                    LogConfigE.AD_LOAD,
                    LogConfigE.AD_SOURCE
            };
        }

        List<LogConfigE> list = new ArrayList<>();
        if (config.isUserTagLog()) list.add(LogConfigE.USER_TAG);
        if (config.isAdStatUploadLog()) list.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        if (config.isAdStatistLog()) list.add(LogConfigE.AD_STATIST_LOG);
        if (config.isAdShowCountLog()) list.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        if (config.isAdLoadLog()) list.add(LogConfigE.AD_LOAD);
        if (config.isHighEcpmLog()) list.add(LogConfigE.HIGH_ECPM);
        if (config.isNetRequestLog()) list.add(LogConfigE.NET_REQUEST);
        if (config.isInnerSensorsDataLog()) list.add(LogConfigE.INNER_SENSORS_DATA);
        if (config.isWindControlLog()) list.add(LogConfigE.WIND_CONTROL);
        if (config.isBehaviorLog()) list.add(LogConfigE.BEHAVIOR);
        if (config.isAdSourceLog()) list.add(LogConfigE.AD_SOURCE);
        if (config.isPushLog()) list.add(LogConfigE.PUSH);
        if (config.isAdLoaderInterceptLog()) list.add(LogConfigE.AD_LOADER_INTERCEPT);

        return list.toArray(new LogConfigE[0]);
    }

    public static class SingletonHolder {
        private static final AdLoaderManager instance = new AdLoaderManager();

        private SingletonHolder() {
        }

        public static AdLoaderManager getInstance() {
            return instance;
        }
    }

    public static AdLoaderManager getInstance() {
        return instance;
    }

    /**
     * Only the first call reads adLoaderConfig. Once cachedAdLoader is set, every later call
     * returns it unchanged, so a request with a different productId or userChannel has no effect.
     */
    public AdConfig3 getAdLoader(@NonNull AdRequest3 adLoaderConfig) {
        if (cachedAdLoader == null) {
            // deviceType is 0 when isPrefixTwo() is true, else 2 when isPrefixThree() is true,
            // else 1. trackingId is the activity class's canonical name, and trackingEnabled is
            // true only when mainActivityClass is non-null, so a null class gives null and false.
            // channelName reuses the value passed to filter, and both fragment settings receive
            // settingFragment.
            AdConfig3.Builder adLoaderBuilder = AdConfig3.newBuilder().productId(adLoaderConfig.productId)
                    .deviceType(DeviceInfoHelper.isPrefixTwo() ? 0 : DeviceInfoHelper.isPrefixThree() ? 2 : 1)
                    .route(SettingsConstants.settingRoute)
                    .query(SettingsConstants.settingQuery)
                    .primaryFragment(SettingsConstants.settingFragment)
                    .secondaryFragment(SettingsConstants.settingFragment)
                    .extraTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .filter(SettingsConstants.settingFilter)
                    .channel(ChannelManager.getChannel(AppUtils3.getApplication()))
                    .headerValue(SettingsConstants.settingHeaderValue)
                    .retryCount(SettingsConstants.settingRetryCount)
                    .level(SettingsConstants.settingLevel)
                    .appName(AppUtils3.getApplication().getResources().getString(R.string.app_name))
                    .valueSupplier(()->ComponentManager.Companion.getInstance().getProvider().getValue())
                    .token(SettingsConstants.settingToken)
                    .issuer(SettingsConstants.settingIssuer)
                    .audience(SettingsConstants.settingAudience)
                    .subject(SettingsConstants.settingSubject)
                    .signal(SettingsConstants.settingSignal)
                    .bridge(SettingsConstants.settingBridge)
                    .client(SettingsConstants.settingClient)
                    .limit(SettingsConstants.settingLimit)
                    .metaData(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .server(SettingsConstants.settingServer)
                    .extraLabel(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .userChannel(adLoaderConfig.userChannel)
                    .debug(DebugConfig.isDebug())
                    .enable(true)
                    .reporterClass(WhitelistEventReporter.class)
                    .channelId(DeviceEnvChecker.getBrandName())
                    .channelMatched(AdChannelChecker.isSpecialMode() ? 1 : 0)
                    .startMode(0)
                    .channelName(SettingsConstants.settingFilter)
                    .handler(new AdLoaderHandler())
                    .extraConfig(adLoaderConfig.extraConfig)
                    .activityClass(adLoaderConfig.mainActivityClass)
                    .trackingId(adLoaderConfig.mainActivityClass == null ? null : adLoaderConfig.mainActivityClass.getCanonicalName())
                    .trackingEnabled(adLoaderConfig.mainActivityClass != null)
                    .envInfo(DeviceEnvChecker.getModelName(AppUtils3.getApplication()))
                    .envState(DeviceEnvChecker.isCompromised(AppUtils3.getApplication()) ? 1 : 0)
                    .logConfigs(buildLogConfigs(adLoaderConfig.featureFlags));

            // Any Throwable from meteorAppId is caught and dropped, so the config is still built
            // without that value. An exception from any other builder call propagates instead and
            // leaves cachedAdLoader null, so the next call tries again.
            try {
                adLoaderBuilder.meteorAppId(SettingsConstants.settingFallback);
            } catch (Throwable ignore) {
            }

            cachedAdLoader = adLoaderBuilder.build();
        }
        return cachedAdLoader;
    }
}
