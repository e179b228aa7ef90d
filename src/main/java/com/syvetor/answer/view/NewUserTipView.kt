/*
 * Hosts the new-user tip layout, inflated into this FrameLayout, and declares TipListener as the
 * callback contract for confirm, dismiss and show events. TAG is a string that StringDecoder
 * produces when the companion object is initialised. The view sets up no listener itself and keeps
 * no state beyond the inflated content.
 */
package com.syvetor.answer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syvetor.answer.R
import unnamed.StringDecoder

class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(
            byteArrayOf(
                98,
                121,
                49,
                -85,
                68,
                111,
                17,
                73,
                -116,
                -107,
                -70,
                -65,
                -106,
                22,
                14,
                90,
                -33,
                107,
                49,
                60,
                29,
                -64,
                -61,
                -87,
                -19,
                46,
                91,
                -3,
                63,
                20,
                61,
                -1,
                65
            ), byteArrayOf(
                60,
                -48,
                30,
                -36,
                78,
                0,
                94,
                44,
                -37,
                -5,
                -105,
                -74,
                -95,
                87,
                89,
                117,
                -25
            )
        )
    }

    /**
     * Because attachToRoot is true, inflate returns this FrameLayout, not the top view of the
     * layout file.
     */
    private val contentView: View = LayoutInflater.from(context).inflate(
        R.layout.gz_answer_new_user_tip,
        this,
        true
    )

    /**
     * Only delegates to the superclass; no cleanup is done on detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Callbacks a host implements to react to the tip's confirm, dismiss and show events.
     */
    interface TipListener {

        /**
         * 点击确认
         */
        fun onConfirm()

        /**
         * 关闭
         */
        fun onDismiss(selfView: View)

        /**
         * Receives the tip view itself, as onDismiss does.
         */
        fun onShow(selfView: View)
    }
}
