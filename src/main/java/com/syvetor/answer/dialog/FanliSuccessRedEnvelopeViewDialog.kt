/*
 * Shows a full-screen animated dialog with a black navigation bar. The dialog cannot be dismissed
 * by the user.
 */
package com.syvetor.answer.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.answer.R
import com.syvetor.basis.base.dialog.AnimationDialog

class FanliSuccessRedEnvelopeViewDialog(context: Context) :
    AnimationDialog(context, R.style.drama_common_animation_dialog2) {

    override fun getLayoutResource(): Int {
        return R.layout.gz_answer_main_fragment
    }

    override fun init() {
        // The window is null until the dialog has one, so the bar color is only set when it
        // exists.
        window?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(this.context, R.color.color_000000))
        }
        // The back key and outside touches both leave the dialog open, so only code can dismiss
        // it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
    }

}
