/*
 * Shows a splash panel with an HTML title, an HTML description and a progress bar that fills from
 * 0 to 1000 over a configurable time on a decelerating curve. bind() sets the text and rebuilds
 * the animator only on the first call or when the bean carries a new positive duration. The
 * animator is started on attach, or right in bind() if the view is already attached, and it is
 * cancelled on detach. Reattaching restarts the fill from zero.
 */
package com.syvetor.answer.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import com.syvetor.answer.R
import com.syvetor.answer.bean.ShowSplashInnerABean

/**
 * 开屏A View
 */
class AnswerAView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var titleView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var descView: TextView? = null

    private var animator: ValueAnimator? = null
    /**
     * Used until a bind supplies a positive duration.
     */
    private var progressDurationMillis: Long = 5000L

    init {
        LayoutInflater.from(context).inflate(R.layout.gz_answer_a_layout, this, true)
        titleView = findViewById(R.id.title_tv)
        progressBar = findViewById(R.id.progress_bar)
        descView = findViewById(R.id.desc_tv)

        // The animator's end value is read from this max, so the bar spans 1000 steps whatever the
        // duration.
        progressBar?.max = 1000
    }

    fun bind(bean: ShowSplashInnerABean) {
        titleView?.text = Html.fromHtml(bean.title ?: "")
        descView?.text = Html.fromHtml(bean.desc ?: "")

        val newProgressDurationMillis = bean.progressTimeMillis
        // A duration of zero or less keeps the current one. For example, 3000 against the default
        // 5000 counts as changed; binding 5000 again does not, so the running animator is kept and
        // progress is not restarted.
        val progressTimeChanged =
            newProgressDurationMillis > 0 && progressDurationMillis != newProgressDurationMillis
        if (progressTimeChanged) {
            progressDurationMillis = newProgressDurationMillis
        }

        if (animator == null || progressTimeChanged) {
            animator?.cancel()
            animator = ValueAnimator.ofInt(0, progressBar?.max ?: 1000)
                .setDuration(progressDurationMillis)
            animator?.addUpdateListener { valueAnimator ->
                progressBar?.let {
                    it.progress = valueAnimator.animatedValue as Int
                }
            }
            animator?.setInterpolator(DecelerateInterpolator())
            // When the view is not attached yet, onAttachedToWindow starts the animation later.
            if (isAttachedToWindow) {
                startProgressAnimation()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startProgressAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator?.cancel()
    }

    private fun startProgressAnimation() {
        // Cancelling first means a running animation restarts from 0 instead of the start call
        // acting on a live one.
        animator?.cancel()
        animator?.start()
    }

}
