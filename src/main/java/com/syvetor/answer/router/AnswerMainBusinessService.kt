/*
 * Acts as the main-business service reached through the router path on the class and decides how
 * the main screen starts. Startup waits on checkPermission. createMainFragment then builds a
 * fragment through ARouter and hands it back through FragmentCallback, while onMainStart and
 * onMainStop set and clear the started flag. Group IDs from remote JSON are copied into
 * UserGroupTestManager, and recordLaunch updates usage tracking. Most of the remaining overrides
 * do nothing or return fixed defaults.
 */
package com.syvetor.answer.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.answer.debug.AnswerDebug
import com.syvetor.answer.permission.AnswerCheckPermissionActivity
import com.syvetor.answer.util.UserGroupTestManager
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.talratra.guang.debugtools.model.DebugModel

import org.json.JSONObject

import unnamed.ActivityScreenHelper
import unnamed.AdCallback
import unnamed.AppUtils3
import unnamed.ChannelManager
import unnamed.ConfigModel
import unnamed.DebugConfig
import unnamed.HomeConfig
import unnamed.MainTabParams
import unnamed.PendingBoolean
import unnamed.PermissionCheckCallback
import unnamed.SettingsConstants
import unnamed.StringDecoder
import unnamed.TabConfig
import unnamed.UsageTracker
import unnamed.UserConfig

@Route(path = "/main_business/service/main")
class AnswerMainBusinessService : SensorMainBusinessService() {
    /**
     * True between onMainStart and onMainStop, and false before the first start.
     */
    private var started = false

    /**
     * When permissions are still missing, the callback first gets onRequestPermission and later
     * one of onPermissionDenied or onPermissionGranted, depending on the permission activity's
     * answer. Otherwise it gets onPermissionGranted at once. A null callback still triggers the
     * request, but nothing is notified.
     */
    override fun checkPermission(unmatchedPermissions: PermissionCheckCallback?) {
        if (AnswerCheckPermissionActivity.needRequestPermission(AppUtils3.getApplication())) {
            unmatchedPermissions?.onRequestPermission()
            AnswerCheckPermissionActivity.requestPermission(object : AnswerCheckPermissionActivity.AnswerPermissionCallback {
                override fun onReject() {
                    unmatchedPermissions?.onPermissionDenied()
                }

                override fun onAllow() {
                    unmatchedPermissions?.onPermissionGranted()
                }

            })
        } else {
            unmatchedPermissions?.onPermissionGranted()
        }
    }

    override fun createMainFragment(
        activity: Activity?,
        params: MainTabParams?,
        fragmentCallback: IMainBusinessService.FragmentCallback?,
    ) {
        // The user config picks which params field becomes the route's string argument:
        // enabledValue here and fallbackValue in the else branch. A null params or a null field
        // gives an empty string.
        if (UserConfig.getInstance().isEnabledByDefault()) {
            var value = params?.enabledValue ?: ""
            // In debug builds a non-empty value from the debug panel takes precedence
            if (DebugConfig.isDebug()) {
                val debugValue: String = AnswerDebug.getAnswerUrl()
                if (debugValue.isNotEmpty()) {
                    value = debugValue
                }
            }
            // navigation() returns an untyped result from the router, so the result is checked
            // before it is handed on.
            val fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation()
            // A result that is not a LayoutBaseFragment, or a null callback, means the fragment is
            // dropped and the caller hears nothing.
            if (fragment is LayoutBaseFragment && fragmentCallback != null) {
                fragmentCallback.onFragmentCreated(fragment)
            }
        } else {
            // Unlike the enabled branch, this value has no debug override.
            val value = params?.fallbackValue ?: ""
            val fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation()
            if (fragment is LayoutBaseFragment && fragmentCallback != null) {
                fragmentCallback.onFragmentCreated(fragment)
            }
        }
    }

    override fun onMainStart() {
        started = true
    }

    /**
     * Shows the bar and makes it transparent, so the content draws beneath it.
     */
    override fun showStatusBar(context: Activity) {
        BarUtils.setStatusBarVisibility(context, true)
        BarUtils.transparentStatusBar(context)
    }

    /**
     * ActivityScreenHelper.setup runs on the activity before the bar is hidden.
     */
    override fun hideStatusBar(context: Activity) {
        ActivityScreenHelper.setup(context)
        BarUtils.setStatusBarVisibility(context, false)
    }

    /**
     * Returns true only when the feature flag is on, the build flavor starts with the decoded
     * prefix and the current channel equals one of the decoded channel names. Every other path
     * ends at false.
     */
    override fun isTargetChannel(): Boolean {
        if (UserConfig.getInstance().isFeatureEnabled()) {
            val flavor: String = SettingsConstants.FLAVOR
            if (flavor.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) ==
                    ChannelManager.getChannel(AppUtils3.getApplication())
                ) {
                    return true
                }
                if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) ==
                    ChannelManager.getChannel(AppUtils3.getApplication())
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null object or a missing nested object leaves all three group IDs unchanged. When the
     * nested object is present, any missing key sets its ID to an empty string through the
     * optString default.
     */
    override fun updateUserGroups(jsonObject: JSONObject?) {
        jsonObject?.let {
            val groupId = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            groupId?.let {
                UserGroupTestManager.instance.primaryGroupId =
                    groupId.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                UserGroupTestManager.instance.tertiaryGroupId =
                    groupId.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                UserGroupTestManager.instance.secondaryGroupId =
                    groupId.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            }
        }
    }

    /**
     * No extra check is made, and openCallback runs at once on the caller's thread.
     */
    override fun runAfterCheck(context: Activity, openCallback: Runnable) {
        openCallback.run()
    }

    override fun getDebugModel(): DebugModel? {
        return AnswerDebug.createDebugModel()
    }

    /**
     * The base class handles the stop first, and only then is the flag cleared.
     */
    override fun onMainStop() {
        super.onMainStop()
        started = false
    }

    /**
     * Stats are read before recordUsage runs, so the check sees only launches recorded earlier.
     * With null stats or a totalCount of 0, pendingValue is left as it is. With a totalCount of 1
     * or more, it becomes false.
     */
    override fun recordLaunch(activity: Activity?) {
        val usageStats = UsageTracker.loadStats()
        if (usageStats != null && usageStats.totalCount > 0) {
            PendingBoolean.pendingValue = false
        }
        UsageTracker.recordUsage()
    }

    /**
     * From here on, the overrides return constants or have empty bodies, so the host gets the same
     * answer on every call.
     */
    override fun needShowGuide(): Boolean {
        return false
    }

    override fun isMainBusinessEnabled(): Boolean {
        return true
    }

    override fun interceptBackPressed(): Boolean {
        return false
    }

    override fun handleDeepLink(link: String?): Boolean {
        return false
    }

    /**
     * Visibility changes are ignored.
     */
    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun getTabConfig(): TabConfig? {
        return null
    }

    override fun getExtraInfo(): String {
        return ""
    }

    override fun onConfigLoaded(jsonObject: JSONObject?) {
    }

    /**
     * This service offers no separate tab fragment; its fragment is delivered only through
     * createMainFragment.
     */
    override fun createTabFragment(params: MainTabParams?): LayoutBaseFragment? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onAppForeground() {
    }

    override fun onMainActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * A null result means this service supplies no ad callback.
     */
    override fun getAdCallback(): AdCallback<Boolean>? {
        return null
    }

    override fun setConfigModel(model: ConfigModel?) {
    }

    override fun getHomeConfig(): HomeConfig? {
        return null
    }

    override fun onMainResume(activity: Activity?) {
    }

    override fun getLockScreenState(): Boolean? {
        return null
    }

    /**
     * Neither onConfirm nor onCancel is ever run here, so callers waiting on them get no answer
     * from this service.
     */
    override fun showExitDialog(
        context: Activity?,
        onConfirm: Runnable?,
        onCancel: Runnable?,
    ) {
    }

    override fun isNewUser(): Boolean {
        return false
    }

    /**
     * init has nothing to set up; any state here changes only through the other callbacks.
     */
    override fun init(context: Context?) {
    }

    override fun onNewIntent(activity: Activity?, intent: Intent?) {
    }

    override fun onMainCreate(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun onAppBackground() {
    }

    override fun needShowSplash(): Boolean {
        return false
    }

    override fun onMainDestroy() {
    }

    override fun isReviewMode(): Boolean {
        return false
    }

    override fun isWidgetEnabled(): Boolean {
        return false
    }

    override fun onMainPause(activity: Activity?) {
    }

    override fun getNotificationState(): Boolean? {
        return null
    }

    /**
     * Extra config is ignored; only updateUserGroups reads JSON in this class.
     */
    override fun onExtraConfig(jsonObject: JSONObject?) {
    }
}
