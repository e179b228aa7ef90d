/*
 * Wraps an AdController3 to load, preload, show and release one reward ad slot, identified by the
 * request's positionId, and relays the controller's callbacks to the request's listener. loadAd
 * and preload queue their work through TaskManager under the positionId tag. When that work runs,
 * the slot gate and AdLimitManager are checked first, and the code either posts a failure to the
 * main thread or asks the controller to load. The nested LoaderListener is handed to the
 * controller at construction and shares rewardActive with the component: onAdShow pushes an
 * ItemRef onto AdStackManager and sets the flag, and onAdClosed removes the entry and clears the
 * flag. While the current source reports REWARD_VIDEO, TaskManager is paused on show, and it is
 * unpaused on reward, on close or before a new show call.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.global.AdSourceType

class RewardAdComponent(adRequest: AdRequest2) : AdComponent(adRequest) {

    /**
     * The controller is built once per component from the request's context, positionId and
     * optional container, and ViewConfig keeps its default container when the request has none.
     * The listener is given this component so that its callbacks can reach rewardActive and the
     * tracking methods.
     */
    private val adDelegate: AdController3 = AdController3(
        adRequest.context,
        TextWrapper(adRequest.positionId),
        ViewConfig().apply {
            adRequest.container?.let {
                container = it
            }
        },
        LoaderListener(adRequest, this@RewardAdComponent)
    )

    /**
     * Set true by LoaderListener.onAdShow and cleared in onAdClosed. It guards removal of the
     * pooled stack entry, so a close without an earlier show leaves AdStackManager untouched.
     */
    private var rewardActive = false

    override fun loadAd() {
        // Work runs through postWhenTagActive, keyed by positionId. LoaderListener removes that
        // tag through removeTagAsync once the load succeeds or fails.
        TaskManager.getInstance().postWhenTagActive(request.positionId) {
            loadAfterCheck()
        }
    }

    private fun loadAfterCheck() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val encodedLoadMsg = byteArrayOf()
        val loadMessage = StringDecoder.decode(byteArrayOf(), encodedLoadMsg) + request.positionId

        // A blocked slot fails the request instead of loading. The listener is called on the main
        // thread, and the method returns before the limit check.
        if (ComponentManager.getInstance().getSlotGate().isSlotBlocked(request.positionId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedPoolMsg = byteArrayOf()
            val poolMessage = StringDecoder.decode(byteArrayOf(), encodedPoolMsg) + request.positionId

            ThreadDispatcher.postToMain {
                val encodedPoolError = byteArrayOf()
                val poolError = StringDecoder.decode(byteArrayOf(), encodedPoolError)
                request.listener?.onAdFailed(poolError)
            }
            return
        }

        // When AdLimitManager reports isWithinLimit as true for this positionId, the request also
        // fails on the main thread and the controller is not asked to load. The load reaches
        // adDelegate only when both checks let it through.
        if (AdLimitManager.getInstance().isWithinLimit(request.positionId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedCacheMsg = byteArrayOf()
            val cacheMessage = StringDecoder.decode(byteArrayOf(), encodedCacheMsg) + request.positionId

            ThreadDispatcher.postToMain {
                val encodedCacheError = byteArrayOf()
                val cacheError = StringDecoder.decode(byteArrayOf(), encodedCacheError)
                request.listener?.onAdFailed(cacheError)
            }
            return
        }

        adDelegate.loadAd()
    }

    override fun preload() {
        TaskManager.getInstance().postWhenTagActive(request.positionId) {
            showAfterCheck()
        }
    }

    /**
     * Runs the same two gates as loadAfterCheck, in the same order, but ends in loadAdPreload
     * rather than loadAd.
     */
    private fun showAfterCheck() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val encodedShowMsg = byteArrayOf()
        val showMessage = StringDecoder.decode(byteArrayOf(), encodedShowMsg) + request.positionId

        if (ComponentManager.getInstance().getSlotGate().isSlotBlocked(request.positionId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedShowError = byteArrayOf()
            val showError = StringDecoder.decode(byteArrayOf(), encodedShowError) + request.positionId

            ThreadDispatcher.postToMain {
                val encodedCacheError = byteArrayOf()
                val cacheError = StringDecoder.decode(byteArrayOf(), encodedCacheError)
                request.listener?.onAdFailed(cacheError)
            }
            return
        }

        if (AdLimitManager.getInstance().isWithinLimit(request.positionId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedLimitMsg = byteArrayOf()
            val limitMsg = StringDecoder.decode(byteArrayOf(), encodedLimitMsg) + request.positionId

            ThreadDispatcher.postToMain {
                val encodedPoolError = byteArrayOf()
                val poolError = StringDecoder.decode(byteArrayOf(), encodedPoolError)
                request.listener?.onAdFailed(poolError)
            }
            return
        }

        adDelegate.loadAdPreload()
    }

    /**
     * Calls releaseAd, while destroy and onDestroy call destroyAd and onAdDestroy respectively.
     */
    override fun close() {
        adDelegate.releaseAd()
    }

    override fun show(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.positionId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // stopRewardTracking reads the current source type through getAdInfo. If it is
        // REWARD_VIDEO, TaskManager is unpaused before the controller checks the ad.
        stopRewardTracking()
        adDelegate.checkAd(activity)
    }

    /**
     * Unlike show(activity), this builds a fresh ViewConfig from the passed request's container,
     * so the ad can be shown in a different container from the one given at construction. The
     * component's own request still supplies the positionId.
     */
    fun show(activity: Activity?, adRequest: AdRequest2) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val encodedSpMsg = byteArrayOf()
        val message = StringDecoder.decode(byteArrayOf(), encodedSpMsg) + request.positionId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

        stopRewardTracking()
        val viewConfig = ViewConfig().apply {
            adRequest.container?.let { container = it }
        }
        adDelegate.showAd(activity, viewConfig)
    }

    fun showWithDefault(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val encodedSpDefaultMsg = byteArrayOf()
        val message = StringDecoder.decode(byteArrayOf(), encodedSpDefaultMsg) + request.positionId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

        stopRewardTracking()
        adDelegate.showAdWithDefault(activity)
    }

    override fun isReady(): Boolean {
        // Reports false while the controller has no loader.
        return adDelegate.adLoader?.isReady() ?: false
    }

    override fun destroy() {
        adDelegate.destroyAd()
    }

    fun resume() {
        adDelegate.resumeAd()
    }

    fun onDestroy() {
        adDelegate.onAdDestroy()
    }

    /**
     * Builds a new AdInfo4 on each call, so its fields keep their defaults when the loader or the
     * controller's adInfo is absent. Loader fields are filled first, then description and
     * sourceType from the controller's adInfo.
     */
    override fun getAdInfo(): AdInfo4 {
            val adInfo = AdInfo4()

            // 从adLoader获取信息
            adDelegate.adLoader?.let { loader ->
                adInfo.message = loader.source?.message
                adInfo.count = loader.index
                adInfo.price = loader.ecpm
                adInfo.title = loader.nativeAdItem?.title
                adInfo.clickUrl = loader.nativeAdItem?.landingPageUrl
                adInfo.buttonText = loader.nativeAdItem?.callToAction
                adInfo.style = loader.adType
            }

            // 从adDelegate获取信息
            adDelegate.adInfo?.let { source ->
                adInfo.description = source.imageUrl

                // 转换AdSourceType为AInfoAdSourceType
                source.source?.let { sourceType ->
                    adInfo.sourceType = when (sourceType) {
                        AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                        AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                        AdSourceType.FEED -> AInfoAdSourceType.FEED
                        AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                        AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                        AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                        AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                        AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                        AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                    }
                }
            }

            return adInfo
    }

    /**
     * Pauses TaskManager only when the current ad reports REWARD_VIDEO; other source types leave
     * it untouched. Called from onAdShow after the stack push.
     */
    private fun startRewardTracking() {
        val currentSourceType = getAdInfo().sourceType
        if (currentSourceType == AInfoAdSourceType.REWARD_VIDEO) {
            TaskManager.getInstance().setPaused(true)
        }
    }

    private fun stopRewardTracking() {
        val currentSourceType = getAdInfo().sourceType
        if (currentSourceType == AInfoAdSourceType.REWARD_VIDEO) {
            TaskManager.getInstance().setPaused(false)
        }
    }

    private class LoaderListener(
        private val adRequest: AdRequest2,
        private val component: RewardAdComponent
    ) : AdEventListener {
        /**
         * Holds the entry pushed in onAdShow so that onAdClosed can remove the same reference.
         * Each show overwrites it.
         */
        private var pooledEntry: ItemRef? = null

        override fun onRewardFinish() {
            component.stopRewardTracking()
            adRequest.listener?.onAdRewarded()
        }

        override fun onAdClicked() {
            adRequest.listener?.onAdClicked()
        }

        /**
         * Order of steps: the stack entry is removed and the flag cleared first, then TaskManager
         * is unpaused, then the listener is told.
         */
        override fun onAdClosed() {
            if (component.rewardActive) {
                if (pooledEntry != null) {
                    AdStackManager.getInstance().remove(pooledEntry)
                }
                component.rewardActive = false
            }
            component.stopRewardTracking()

            adRequest.listener?.onAdClosed()
        }

        override fun onAdShow() {
            // The listener hears onAdStart before the entry is pushed and onAdReady after it, and
            // the show is then counted for positionId in ShowCountManager.
            adRequest.listener?.onAdStart()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedAddMsg = byteArrayOf()
            val message = StringDecoder.decode(byteArrayOf(), encodedAddMsg) + adRequest.positionId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // The ItemRef wraps the getAdInfo snapshot taken at this moment, labelled with the
            // request's placement.
            pooledEntry = ItemRef.ofTarget(component.getAdInfo())
            pooledEntry?.label = adRequest.placement

            AdStackManager.getInstance().push(pooledEntry)

            component.rewardActive = true
            component.startRewardTracking()

            adRequest.listener?.onAdReady()
            ShowCountManager.getInstance().recordShow(adRequest.positionId)
        }

        override fun onAdFailed(msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedFailMsg = byteArrayOf()
            val failMsg = StringDecoder.decode(byteArrayOf(), encodedFailMsg) + adRequest.positionId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // Clearing the TaskManager tag here ends the work queued by loadAd or preload for this
            // positionId; onAdLoaded does the same on success.
            TaskManager.getInstance().removeTagAsync(adRequest.positionId)
            adRequest.listener?.onAdFailed(msg)
        }

        override fun onAdLoaded() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedLoadedMsg = byteArrayOf()
            val loadedMsg = StringDecoder.decode(byteArrayOf(), encodedLoadedMsg) + adRequest.positionId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

            TaskManager.getInstance().removeTagAsync(adRequest.positionId)
            adRequest.listener?.onAdLoaded()
            // With isShowOnLoad set, the ad is shown as soon as it loads. If the request's context
            // is not an Activity, show receives null.
            if (adRequest.isShowOnLoad) {
                component.show(adRequest.context as? Activity)
            }
        }

        override fun onAdEvent() {
            adRequest.listener?.onAdRequest()
        }

        override fun onAdLoadError(adItem: AdItem?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedInfoMsg = byteArrayOf()
            val infoMsg = StringDecoder.decode(byteArrayOf(), encodedInfoMsg) + adRequest.positionId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    if (adItem == null) "" else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adItem

            // The error is passed as an AdInfo3 whose title and index come from the item; a null
            // item gives a null title and index 0.
            adRequest.listener?.onAdError(
                AdInfo3().apply {
                    title = adItem?.text
                    index = adItem?.number ?: 0
                }
            )
        }

        /**
         * This overload, which takes an item, is left empty, while the no-argument onAdEvent
         * forwards onAdRequest.
         */
        override fun onAdEvent(adItem: AdItem?) {
        }

        override fun onAdResume() {
            adRequest.listener?.onAdResumed()
        }

        override fun onAdPause() {
            adRequest.listener?.onAdPaused()
        }

        override fun onSkippedVideo() {
            adRequest.listener?.onAdSkipped()
        }
    }
}
