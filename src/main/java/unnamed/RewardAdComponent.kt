package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.global.AdSourceType

class RewardAdComponent(adRequest: AdRequest2) : AdComponent(adRequest) {

    private val adDelegate: AdController3 = AdController3(
        adRequest.adCode,
        TextWrapper(adRequest.slotId),
        ViewConfig().apply {
            adRequest.container?.let {
                container = it
            }
            adRequest.renderFactory?.let { factory ->
                listener = ViewRender.RenderResultListener { position, context, parent, ad ->
                    createRenderResult(factory, position, context, parent, ad)
                }
            }
            try {
                closed = adRequest.closed
            } catch (_: Throwable) {
            }
        },
        LoaderListener(adRequest, this@RewardAdComponent)
    )

    private var rewardActive = false

    override fun load() {
        TaskManager.getInstance().postWhenTagActive(request.slotId) {
            loadAfterCheck()
        }
    }

    private fun loadAfterCheck() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val encodedLoadMsg = byteArrayOf()
        val loadMessage = StringDecoder.decode(byteArrayOf(), encodedLoadMsg) + request.slotId

        if (ComponentManager.iIiil1.iIiil1().ii1l1().I1Iilii(request.slotId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedPoolMsg = byteArrayOf()
            val poolMessage = StringDecoder.decode(byteArrayOf(), encodedPoolMsg) + request.slotId

            MainThreadPoster.post {
                val encodedPoolError = byteArrayOf()
                val poolError = StringDecoder.decode(byteArrayOf(), encodedPoolError)
                request.listener?.onAdFailed(poolError)
            }
            return
        }

        if (AdLimitManager.getInstance().isWithinLimit(request.slotId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedCacheMsg = byteArrayOf()
            val cacheMessage = StringDecoder.decode(byteArrayOf(), encodedCacheMsg) + request.slotId

            MainThreadPoster.post {
                val encodedCacheError = byteArrayOf()
                val cacheError = StringDecoder.decode(byteArrayOf(), encodedCacheError)
                request.listener?.onAdFailed(cacheError)
            }
            return
        }

        adDelegate.loadAd()
    }

    override fun show() {
        TaskManager.getInstance().postWhenTagActive(request.slotId) {
            showAfterCheck()
        }
    }

    private fun showAfterCheck() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val encodedShowMsg = byteArrayOf()
        val showMessage = StringDecoder.decode(byteArrayOf(), encodedShowMsg) + request.slotId

        if (ComponentManager.iIiil1.iIiil1().ii1l1().I1Iilii(request.slotId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedShowError = byteArrayOf()
            val showError = StringDecoder.decode(byteArrayOf(), encodedShowError) + request.slotId

            MainThreadPoster.post {
                val encodedCacheError = byteArrayOf()
                val cacheError = StringDecoder.decode(byteArrayOf(), encodedCacheError)
                request.listener?.onAdFailed(cacheError)
            }
            return
        }

        if (AdLimitManager.getInstance().isWithinLimit(request.slotId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedLimitMsg = byteArrayOf()
            val limitMsg = StringDecoder.decode(byteArrayOf(), encodedLimitMsg) + request.slotId

            MainThreadPoster.post {
                val encodedPoolError = byteArrayOf()
                val poolError = StringDecoder.decode(byteArrayOf(), encodedPoolError)
                request.listener?.onAdFailed(poolError)
            }
            return
        }

        adDelegate.loadAdPreload()
    }

    override fun release() {
        adDelegate.releaseAd()
    }

    override fun check(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.slotId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

        stopRewardTracking()
        adDelegate.checkAd(activity)
    }

    override fun show(activity: Activity?, adRequest: AdRequest2) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val encodedSpMsg = byteArrayOf()
        val message = StringDecoder.decode(byteArrayOf(), encodedSpMsg) + request.slotId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

        stopRewardTracking()
        val viewConfig = ViewConfig().apply {
            adRequest.container?.let { container = it }
            adRequest.renderFactory?.let { factory ->
                listener = ViewRender.RenderResultListener { position, context, parent, ad ->
                    createRenderResultFallback(factory, position, context, parent, ad)
                }
            }
            try {
                closed = adRequest.closed
            } catch (_: Throwable) {
            }
        }
        adDelegate.showAd(activity, viewConfig)
    }

    override fun showWithDefault(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val encodedSpDefaultMsg = byteArrayOf()
        val message = StringDecoder.decode(byteArrayOf(), encodedSpDefaultMsg) + request.slotId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

        stopRewardTracking()
        adDelegate.showAdWithDefault(activity)
    }

    override fun isReady(): Boolean {
        return adDelegate.adLoader?.IlliIiiII() ?: false
    }

    override fun destroy() {
        adDelegate.destroyAd()
    }

    override fun resume() {
        adDelegate.resumeAd()
    }

    override fun onDestroy() {
        adDelegate.onAdDestroy()
    }

    override val adInfo: AdInfo4
        get() {
            val adInfo = AdInfo4()

            // 从adLoader获取信息
            adDelegate.adLoader?.let { loader ->
                adInfo.message = loader.Il1lI()?.message
                adInfo.count = loader.il1l1lili()
                adInfo.price = loader.i1ii1iI()
                adInfo.title = loader.ii1lI()?.title
                adInfo.clickUrl = loader.ii1lI()?.clickUrl
                adInfo.buttonText = loader.ii1lI()?.buttonText
                adInfo.style = loader.i1IIiIliiI()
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

    private fun startRewardTracking() {
        val currentSourceType = adInfo?.sourceType
        if (currentSourceType == AInfoAdSourceType.REWARD_VIDEO) {
            TaskManager.getInstance().paused = true
        }
    }

    private fun stopRewardTracking() {
        val currentSourceType = adInfo?.sourceType
        if (currentSourceType == AInfoAdSourceType.REWARD_VIDEO) {
            TaskManager.getInstance().paused = false
        }
    }

    private class LoaderListener(
        private val adRequest: AdRequest2,
        private val component: RewardAdComponent
    ) : AdEventListener {
        private var pooledEntry: ItemRef? = null

        override fun onAdStart() {
            adRequest.listener?.onAdStart()
        }

        override fun onAdStop() {
            component.stopRewardTracking()
        }

        override fun onAdClicked() {
            adRequest.listener?.onAdClicked()
        }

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

        override fun onAdReady() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedAddMsg = byteArrayOf()
            val message = StringDecoder.decode(byteArrayOf(), encodedAddMsg) + adRequest.slotId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

            pooledEntry = ItemRef.ofTarget(component.adInfo)
            pooledEntry?.label = adRequest.adLabel

            AdStackManager.getInstance().push(pooledEntry)

            component.rewardActive = true
            component.startRewardTracking()

            adRequest.listener?.onAdReady()
            ShowCountManager.getInstance().recordShow(adRequest.slotId)
        }

        override fun onAdFailed(msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedFailMsg = byteArrayOf()
            val failMsg = StringDecoder.decode(byteArrayOf(), encodedFailMsg) + adRequest.slotId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

            TaskManager.getInstance().removeTagAsync(adRequest.slotId)
            adRequest.listener?.onAdFailed(msg)
        }

        override fun onAdLoaded() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedLoadedMsg = byteArrayOf()
            val loadedMsg = StringDecoder.decode(byteArrayOf(), encodedLoadedMsg) + adRequest.slotId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

            TaskManager.getInstance().removeTagAsync(adRequest.slotId)
            adRequest.listener?.onAdLoaded()
        }

        override fun onAdRequest() {
            adRequest.listener?.onAdRequest()
        }

        override fun onAdInfo(adItem: AdItem?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val encodedInfoMsg = byteArrayOf()
            val infoMsg = StringDecoder.decode(byteArrayOf(), encodedInfoMsg) + adRequest.slotId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    if (adItem == null) "" else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adItem

            adRequest.listener?.onAdInfo(
                AdInfo3().apply {
                    title = adItem?.text
                    index = adItem?.number!!
                }
            )
        }

        override fun onAdItemChanged(adItem: AdItem?) {
        }

        override fun onAdResumed(adEvent: AdEvent2?) {
            adRequest.listener?.onAdResumed()
        }

        override fun onAdPaused() {
            adRequest.listener?.onAdPaused()
        }

        override fun onSkippedVideo() {
            adRequest.listener?.onSkippedVideo()
        }
    }

    companion object {
        private fun createRenderResult(
            factory: RenderFactory,
            position: Int,
            context: Context,
            parent: ViewGroup,
            ad: BaseNativeAd
        ): AdLoadListener2? {
            val renderer = NativeRenderer(context, parent, factory)
            return renderer.render()
        }

        private fun createRenderResultFallback(
            factory: RenderFactory,
            position: Int,
            context: Context,
            parent: ViewGroup,
            ad: BaseNativeAd
        ): AdLoadListener2? {
            val renderer = NativeRenderer(context, parent, factory)
            return renderer.render()
        }
    }
}
