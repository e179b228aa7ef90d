/*
 * Shows an ad popup whose inner frame is sized to 77% of the screen's width and height. show() can
 * place a caller's view inside the popup and attach the popup to a parent. It then builds an
 * AdRequest2 that targets the inner frame and starts an AdController2 with a timeout, passing the
 * same controller to the listener. The close icon and close() both hide the popup through
 * PopupHelper. preview() sends a similar request with a detached frame of the same size.
 */
package com.syvetor.answer.a.style

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.answer.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.AdController2
import unnamed.AdListener5
import unnamed.AdRequest2
import unnamed.PopupHelper

class CPOnSPage2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var timedOut = false
    private var adController: AdController2? = null
    private val flContainer by lazy { findViewById<ViewGroup>(R.id.fl_container)!! }
    private val customView by lazy { findViewById<ViewGroup>(R.id.custom_view)!! }
    private val closeView by lazy { findViewById<View>(R.id.iv_close)!! }

    init {
        inflate(context, R.layout.gz_cp_on_s_page_1, this)
        // toInt() truncates, so a 1080x2340 screen gives an 831x1801 frame.
        val screenWidth = (ScreenUtils.getScreenWidth() * 0.77).toInt()
        val screenHeight = (ScreenUtils.getScreenHeight() * 0.77).toInt()
        flContainer.layoutParams.width = screenWidth
        flContainer.layoutParams.height = screenHeight
    }

    /**
     * @param timeout 超时时间
     */

    fun show(parent: ViewGroup, view: View?, tip: String, timeout: Long, listener: PageListener?) {
        // The close icon is reset to hidden at the start of each show() call.
        closeView.visibility = View.INVISIBLE
        closeView.setOnClickListener {
            closePopup()
            listener?.onAdClosed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // With a null view the popup is not attached to the parent, but the ad request below still
        // runs.
        if (view != null) {
            // Any failure while attaching is swallowed and the ad still loads. For example,
            // addView throws if this popup already has a parent.
            try {
                customView.removeAllViews()
                customView.addView(view)
                PopupHelper.hide(this)
                // The ad frame is emptied without a layout pass, so the new ad fills an empty
                // container.
                flContainer.removeAllViewsInLayout()
                parent.run {
                    visibility = View.VISIBLE
                    // Inside run, this means the parent, so the popup itself has to be named
                    // explicitly.
                    addView(this@CPOnSPage2)
                }
            } catch (ignore: Exception) {
            }

        }

        val adRequest = AdRequest2().apply {
            setContext(parent.context)
            setTip(tip)
            setContainer(flContainer)
        }
        // Each call creates a new controller and replaces the reference to the previous one.
        adController = AdController2(adRequest).apply {
            setAdListener(PageAdListener(listener, this@CPOnSPage2))
        }
        listener?.controller = adController
        adController?.showWithTimeout(timeout)
    }


    fun close() {
        closePopup()
    }

    private fun closePopup() {
        try {
            PopupHelper.hide(this)
        } catch (e: Exception) {
        }
    }


    /**
     * Callers subclass this listener, and show() fills in controller before the ad starts.
     */
    open class PageListener : AdListener5() {
        var controller: AdController2? = null
    }

    companion object {
        //预览
        fun preview(parent: ViewGroup, tip: String) {
            val adRequest = AdRequest2().apply {
                setContext(parent.context)
                setTip(tip)
                // The frame is never attached to a view, so its bounds are set directly to the
                // same 77% size used in init.
                val container = FrameLayout(parent.context).apply {
                    left = 0
                    right = (ScreenUtils.getScreenWidth() * 0.77).toInt()
                    top = 0
                    bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
                }
                setContainer(container)
            }
            AdController2(adRequest).showIfReady()
        }
    }

}
