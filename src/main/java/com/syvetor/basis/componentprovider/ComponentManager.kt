/*
 * Keeps one process-wide ComponentManager, made on the first getInstance, whose getters return
 * fixed anonymous implementations of the component interfaces. Each implementation either forwards
 * to an app class (AppSdkManager, AdConfigManager3, SensorsTracker, UsageTimer, CryptoUtils and
 * others), returns a constant, or does nothing. Ad creation runs through adProvider: it wraps an
 * AdController2 in WebAd and turns AdListener5 events into AdRequestListener calls through
 * webAdListener. adService builds on adProvider.createAdComponent, so both paths make the same
 * kind of component.
 */
package com.syvetor.basis.componentprovider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean
import org.json.JSONObject
import unnamed.AdComponent
import unnamed.AdLoaderManager
import unnamed.AdConfig5
import unnamed.AdConfigManager3
import unnamed.AdController2
import unnamed.AdFailure
import unnamed.AdInfo3
import unnamed.AdListener5
import unnamed.AdRequest2
import unnamed.AdRequest3
import unnamed.AdRequestBuilder
import unnamed.AdRequestListener
import unnamed.AdUnit
import unnamed.AppSdkManager
import unnamed.CryptoUtils
import unnamed.DeviceInfoHelper
import unnamed.ReportConstants
import unnamed.RewardAdComponent
import unnamed.SensorsTracker
import unnamed.ServiceSettings
import unnamed.StringDecoder
import unnamed.UsageTimer
import unnamed.UserConfig

/** Hands every part the component that does a job, each backed by the class of the app that does that work. */
class ComponentManager private constructor() {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still get a single
         * instance.
         */
        private val manager by lazy { ComponentManager() }

        fun getInstance(): ComponentManager = manager
    }

    /**
     * setup, preInit and init map to AppSdkManager's core, after-privacy and full SDK start. The
     * last two first get the ad loader for the launch request from AdLoaderManager.
     */
    private val adComponent = object : IAdComponent {
        override fun setup(app: Application, restricted: Boolean) = AppSdkManager.initCore(app, restricted)
        override fun preInit(app: Application, request: AdRequest3) =
            AppSdkManager.initAfterPrivacy(app, AdLoaderManager.getInstance().getAdLoader(request))
        override fun init(app: Application, request: AdRequest3) =
            AppSdkManager.initSdk(app, AdLoaderManager.getInstance().getAdLoader(request))
        // The version code and name are constants from ServiceSettings.
        override fun getSDKVersionCode(): Int = ServiceSettings.REQUEST_CODE
        override fun getSDKVersionName(): String = ServiceSettings.LABEL_TERTIARY
        override fun setDebugDeviceId(deviceId: String) {}
    }

    private val userComponent = object : IUserComponent {
        override fun getOpenId(): String? = null
        override fun getChannel(): String? = null
        // Fetches with a null argument; getUserInfo below reads the resulting config from the same
        // AdConfigManager3 instance.
        override fun fetchConfig() = AdConfigManager3.getInstance().fetchConfig(null)
    }

    private val userService = object : IUserService {
        override fun getUserId(): String? = AppSdkManager.getUserId()
        override fun getUserInfo(): AdConfig5? = AdConfigManager3.getInstance().config
    }

    private val launchComponent = object : ILaunchComponent {
        override fun openApp() {}
        override fun autoLogin() {}
    }

    // the usage heartbeat (UsageReporter) is started once, by AppSdkManager's delayed start tasks (initSdk)
    private val statComponent = object : IStatComponent {
        override fun start() {}
    }

    private val statisticsComponent = object : IStatisticsComponent {
        override fun track(eventCode: String, params: JSONObject?) = SensorsTracker.track2(eventCode, params)
    }

    private val reportComponent = object : IReportComponent {
        override fun report(context: Context) = SensorsTracker.reportDevice(context)
    }

    private val businessComponent = object : IBusinessComponent {
        override fun init(app: Application) {}
    }

    private val lifecycleComponent = object : ILifecycleComponent {
        override fun register(app: Application) {}
        override fun resume() {}
    }

    /**
     * Maps the app's foreground and background to UsageTimer's onResume and onPause; navigation is
     * never reported as blocked.
     */
    private val lifecycleProvider = object : ILifecycleProvider {
        override fun onForeground() = UsageTimer.getInstance().onResume()
        override fun onBackground() = UsageTimer.getInstance().onPause()
        override fun isNavigationBlocked(): Boolean = false
    }

    private val hostProvider = object : IHostProvider {
        // Null when AppSdkManager has no config or the config has no activity class.
        override fun getActivityClassName(): String? = AppSdkManager.getConfig()?.activityClass?.name
    }

    private val preloadComponent = object : IPreloadComponent {
        override fun preload() = AppSdkManager.startAds()
    }

    private val appComponent = object : IAppComponent {
        override fun isPrivacyAgreed(): Boolean? = null
    }

    /**
     * getValue reads userInfoProvider, which is declared further down. This works only because the
     * body runs when called, after construction has set every field; calling it during
     * construction would find the field still null.
     */
    private val valueProvider = object : IValueProvider {
        override fun getValue(): String? = userInfoProvider.getDeviceId()
        override fun getChannelName(): String? = AppSdkManager.getChannelName(AppSdkManager.getApp())
        override fun isFeatureEnabled(): Boolean = UserConfig.getInstance().isFeatureEnabled()
    }

    private val deviceIdProvider = object : IDeviceIdProvider {
        override fun encodeId(id: String?): String? = CryptoUtils.encrypt(id)
        // The stored title becomes the OAID and the CDID is always null; with no stored title the
        // whole result is null.
        override fun getMdidInfo(): MdidInfoBean? = AppSdkManager.getDefaultStore().title?.let { MdidInfoBean(it, null) }
    }

    private val userInfoProvider = object : IUserInfoProvider {
        override fun getUserId(): String? = AppSdkManager.getUserId()
        // the stored device id, else the one the app has (the client id)
        override fun getDeviceId(): String? =
            AppSdkManager.getDefaultStore().heading ?: DeviceInfoHelper.getClientId(AppSdkManager.getApp())
    }

    private val adProvider = object : IAdProvider {
        // Every request yields a new RewardAdComponent.
        override fun createAdComponent(request: AdRequest2): AdComponent = RewardAdComponent(request)
        // Builds the controller from the builder's activity, ad position and banner container,
        // with events translated by webAdListener. Unlike createDialogAd, the unit is not loaded
        // here.
        override fun createAd(builder: AdRequestBuilder, listener: AdRequestListener?): AdUnit =
            WebAd(AdController2(builder.activity, builder.adPosition, builder.bannerContainer, webAdListener(listener)))
        /** The page's popup ad: its ad key and its container (the page's share of the screen), loading at once. */
        override fun createDialogAd(activity: Activity?, params: JSONObject?, listener: AdRequestListener?): AdUnit {
            // activity!! throws for a null activity. Only the container's right and bottom are
            // set, to the screen size times a fraction read from params. For a screen 1080 wide
            // and a fraction of 0.5, right is 540. A null params gives 0.0, and a missing key
            // gives NaN, which toInt turns into 0.
            val container = FrameLayout(activity!!).apply {
                right = (ScreenUtils.getScreenWidth() * (params?.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: 0.0)).toInt()
                bottom = (ScreenUtils.getScreenHeight() * (params?.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: 0.0)).toInt()
            }
            val key = params?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // load() runs before the unit is returned, so the caller only passes the same unit to
            // showDialogAd.
            return WebAd(AdController2(activity, key, container, webAdListener(listener))).also { it.load() }
        }
        // The unit must be one that this provider made; any other AdUnit throws ClassCastException
        // at the cast.
        override fun showDialogAd(activity: Activity?, params: JSONObject?, unit: AdUnit) =
            (unit as WebAd).ad.showWithDialog(activity, params?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
    }

    /** The web page's ad (ComponentHolder) over the popup ad controller; no ad component of the app pauses, so pause does nothing. */
    private class WebAd(val ad: AdController2) : AdUnit {
        override fun load() = ad.loadAd()
        override fun show(activity: Activity?) = ad.show(activity)
        /**
         * Shows the same way as show; results reach the caller only through the listener events.
         */
        override fun showForResult(activity: Activity?) = ad.show(activity)
        override fun pause() {}
        override fun close() = ad.close()
    }

    /** The ad component's events as the web page's: onAdFailed(msg) and onAdError(code, title) as VideoWebInterface hands them to its page (2, 5). */
    private fun webAdListener(listener: AdRequestListener?) = object : AdListener5() {
        override fun onAdLoaded() { listener?.onAdLoaded() }
        // onAdStart is reported as onAdShowed and onAdPlayEnd as onVideoFinish. Events with no
        // override here (request, ready, exposed, paused, resumed, dismissed) are not passed to
        // the request listener.
        override fun onAdStart() { listener?.onAdShowed() }
        override fun onAdClicked() { listener?.onAdClicked() }
        // A failure with a message goes to onAdShowFailed. An error info goes to onAdFailed as an
        // AdFailure built from the info's index and title.
        override fun onAdFailed(msg: String?) { listener?.onAdShowFailed(msg) }
        override fun onAdError(adInfo: AdInfo3) { listener?.onAdFailed(AdFailure(adInfo.index, adInfo.title)) }
        override fun onAdClosed() { listener?.onAdClosed() }
        override fun onAdPlayEnd() { listener?.onVideoFinish() }
        override fun onAdRewarded() { listener?.onRewardFinish() }
        override fun onAdSkipped() { listener?.onSkippedVideo() }
    }

    private val adService = object : IAdService {
        // Goes through adProvider, so it too makes a RewardAdComponent, and the listener is set
        // before the component is returned.
        override fun createAd(request: AdRequest2, listener: AdListener5?): AdComponent =
            adProvider.createAdComponent(request).also { it.setAdListener(listener) }
        override fun isAdUnitValid(unitId: String?): Boolean = false
    }

    private val adErrors = object : IAdErrors {
        // AdPositionLoader's "ad not shown" (AdItem 701): ComponentHolder then runs the page's pending runnable
        override fun getFallbackCode(): Int = ReportConstants.statusCode701
    }

    private val rewardService = object : IRewardService {
        override fun onRewardResult(muteSound: Boolean, earned: Boolean) {}
        override fun onLoadTimeout() {}
    }

    private val slotGate = object : ISlotGate {
        override fun isSlotBlocked(slotId: String?): Boolean = false
    }

    private val queryWeightProvider = object : IQueryWeightProvider {
        override fun getQueryWeight(account: String?): Int = 0
    }

    private val reportConfig = object : IReportConfig {
        override fun isReportEnabled(): Boolean = false
    }

    private val appConfig = object : IAppConfig {
        override fun getChannelSwitch(): Boolean? = null
    }

    private val appService = object : IRefreshService {
        override fun refresh() {}
    }

    private val stateService = object : IRefreshService {
        override fun refresh() {}
    }

    private val accountService = object : IAccountService {
        override fun getAccountId(): String? = null
    }

    private val appProvider = object : IAppProvider {
        override fun getCid(): String? = null
    }

    private val pushService = object : IPushService {}

    private val deviceValue = object : IDeviceValue {
        override fun getValue(): String? = null
    }

    private val deviceValueRefresher = object : IDeviceValueRefresher {
        override fun refresh() {}
    }

    /**
     * Each getter returns the object held in its field, so all callers share one object per role.
     */
    fun getAdComponent(): IAdComponent = adComponent
    fun getUserComponent(): IUserComponent = userComponent
    fun getUserService(): IUserService = userService
    fun getLaunchComponent(): ILaunchComponent = launchComponent
    fun getStatComponent(): IStatComponent = statComponent
    fun getStatisticsComponent(): IStatisticsComponent = statisticsComponent
    fun getReportComponent(): IReportComponent = reportComponent
    fun getBusinessComponent(): IBusinessComponent = businessComponent
    fun getLifecycleComponent(): ILifecycleComponent = lifecycleComponent
    fun getLifecycleProvider(): ILifecycleProvider = lifecycleProvider
    fun getHostProvider(): IHostProvider = hostProvider
    fun getPreloadComponent(): IPreloadComponent = preloadComponent
    fun getAppComponent(): IAppComponent = appComponent
    fun getProvider(): IValueProvider = valueProvider
    fun getDeviceIdProvider(): IDeviceIdProvider = deviceIdProvider
    fun getUserInfoProvider(): IUserInfoProvider = userInfoProvider
    fun getAdProvider(): IAdProvider = adProvider
    fun getAdService(): IAdService = adService
    fun getAdErrors(): IAdErrors = adErrors
    fun getRewardService(): IRewardService = rewardService
    fun getSlotGate(): ISlotGate = slotGate
    fun getComponentProvider(): IQueryWeightProvider = queryWeightProvider
    fun getConfig(): IReportConfig = reportConfig
    fun getAppConfig(): IAppConfig = appConfig
    fun getAppService(): IRefreshService = appService
    fun getStateService(): IRefreshService = stateService
    fun getAccountService(): IAccountService = accountService
    fun getAppProvider(): IAppProvider = appProvider
    fun getPushService(): IPushService = pushService
    fun getDeviceValue(): IDeviceValue = deviceValue
    fun getDeviceValueRefresher(): IDeviceValueRefresher = deviceValueRefresher
}
