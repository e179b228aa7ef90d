/*
 * Wraps the page's optional listener and passes each ad event on unchanged. The four events that
 * end the ad (failed, error, dismissed, closed) first close the CPOnSPage2 page and only then tell
 * the listener, so the listener sees the page already down. With a null listener the page is still
 * closed.
 */
package com.syvetor.answer.a.style

import unnamed.AdInfo3
import unnamed.AdListener5

/** Hands the popup's ad events on to the page's listener, and takes the popup down once the ad is over. */
class PageAdListener(private val listener: AdListener5?, private val page: CPOnSPage2) : AdListener5() {
    /**
     * Events that do not end the ad are only passed through; a null listener drops them.
     */
    override fun onAdRequest() { listener?.onAdRequest() }
    override fun onAdStart() { listener?.onAdStart() }
    override fun onAdLoaded() { listener?.onAdLoaded() }
    override fun onAdReady() { listener?.onAdReady() }
    override fun onAdExposed() { listener?.onAdExposed() }
    override fun onAdClicked() { listener?.onAdClicked() }
    override fun onAdPaused() { listener?.onAdPaused() }
    override fun onAdResumed() { listener?.onAdResumed() }
    override fun onAdPlayEnd() { listener?.onAdPlayEnd() }
    override fun onAdSkipped() { listener?.onAdSkipped() }
    override fun onAdRewarded() { listener?.onAdRewarded() }

    override fun onAdFailed(msg: String?) {
        page.close()
        listener?.onAdFailed(msg)
    }

    override fun onAdError(adInfo: AdInfo3?) {
        page.close()
        listener?.onAdError(adInfo)
    }

    override fun onAdDismissed() {
        page.close()
        listener?.onAdDismissed()
    }

    override fun onAdClosed() {
        page.close()
        listener?.onAdClosed()
    }
}
