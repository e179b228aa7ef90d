package com.syvetor.basis.componentprovider

import android.app.Activity
import android.app.Application
import android.content.Context
import org.json.JSONObject
import unnamed.AdComponent
import unnamed.AdListener5
import unnamed.AdRequest2
import unnamed.AdRequest3
import unnamed.AdRequestBuilder
import unnamed.AdRequestListener
import unnamed.AdUnit

// The components ComponentManager hands out: each holds only the members its callers call.

/** The ad SDK: set up before and after consent, started with the launch request. */
interface IAdComponent {
    fun setup(app: Application, restricted: Boolean)
    fun preInit(app: Application, request: AdRequest3)
    fun init(app: Application, request: AdRequest3)
    fun getSDKVersionCode(): Int
    fun getSDKVersionName(): String
    fun setDebugDeviceId(deviceId: String)
}

interface IUserComponent {
    fun getOpenId(): String?
    fun getChannel(): String?
    fun fetchConfig()
}

interface IUserService {
    fun getUserId(): String?
    fun getUserInfo(): unnamed.AdConfig5?
}

interface ILaunchComponent {
    fun openApp()
    fun autoLogin()
}

interface IStatComponent {
    fun start()
}

interface IStatisticsComponent {
    fun track(eventCode: String, params: JSONObject?)
}

interface IReportComponent {
    fun report(context: Context)
}

interface IBusinessComponent {
    fun init(app: Application)
}

interface ILifecycleComponent {
    fun register(app: Application)
    fun resume()
}

interface ILifecycleProvider {
    fun onForeground()
    fun onBackground()
    fun isNavigationBlocked(): Boolean
}

interface IHostProvider {
    fun getActivityClassName(): String?
}

interface IPreloadComponent {
    fun preload()
}

interface IAppComponent {
    /** null: the stored consent decides. */
    fun isPrivacyAgreed(): Boolean?
}

interface IValueProvider {
    fun getValue(): String?
    fun getChannelName(): String?
    fun isFeatureEnabled(): Boolean
}

interface IDeviceIdProvider {
    fun encodeId(id: String?): String?
    fun getMdidInfo(): com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean?
}

interface IUserInfoProvider {
    fun getUserId(): String?
    fun getDeviceId(): String?
}

interface IAdProvider {
    fun createAdComponent(request: AdRequest2): AdComponent
    fun createAd(builder: AdRequestBuilder, listener: AdRequestListener?): AdUnit
    fun createDialogAd(activity: Activity?, params: JSONObject?, listener: AdRequestListener?): AdUnit
    fun showDialogAd(activity: Activity?, params: JSONObject?, unit: AdUnit)
}

interface IAdService {
    fun createAd(request: AdRequest2, listener: AdListener5?): AdComponent
    fun isAdUnitValid(unitId: String?): Boolean
}

interface IAdErrors {
    fun getFallbackCode(): Int
}

interface IRewardService {
    fun onRewardResult(muteSound: Boolean, earned: Boolean)
    fun onLoadTimeout()
}

/** Whether an ad slot is held back (RewardAdComponent fails the load or show when it is). */
interface ISlotGate {
    fun isSlotBlocked(slotId: String?): Boolean
}

interface IQueryWeightProvider {
    fun getQueryWeight(account: String?): Int
}

interface IReportConfig {
    fun isReportEnabled(): Boolean
}

interface IAppConfig {
    /** null: the channel checker decides. */
    fun getChannelSwitch(): Boolean?
}

interface IRefreshService {
    fun refresh()
}

interface IAccountService {
    fun getAccountId(): String?
}

interface IAppProvider {
    fun getCid(): String?
}

/** A device value the device-info post sends (NetworkClient). */
interface IDeviceValue {
    fun getValue(): String?
}

/** Called before the device-info post reads the stored values (NetworkClient). */
interface IDeviceValueRefresher {
    fun refresh()
}
