/*
 * Draws outlined text by pairing this view with a second, unattached TextView whose paint uses
 * stroke style, and painting that copy beneath the normal fill text. Stroke colour and width come
 * from the CustomStrokeTextView styleable attributes and default to white and 0. Text, layout
 * params, measurement and layout are mirrored onto the copy in the overrides so both glyph runs
 * line up. onDraw paints the copy first, so the fill is drawn over the stroke.
 */
package com.syvetor.answer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.syvetor.answer.R

/**
 * 自定义TextView，实现文本描边功能
 */
open class CustomStrokeTextView : AppCompatTextView {

    /**
     * Assigned in the constructor. It is never added to a view hierarchy; it is only measured,
     * laid out and drawn by hand from this view's callbacks.
     */
    var borderText: TextView? = null

    // 默认描边颜色
    var mStrokeColor = Color.WHITE

    // 默认描边宽度
    private var mStrokeWidth = 0f

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // When the view is created from code without attributes, the white colour and zero width
        // defaults stay in place.
        if (attrs != null) {
            // 从属性集合中获取配置，如没有则使用默认属性配置
            val a = context.obtainStyledAttributes(attrs, R.styleable.CustomStrokeTextView)
            mStrokeColor = a.getColor(R.styleable.CustomStrokeTextView_customStrokeColor, Color.WHITE)
            // The value goes straight to Paint.strokeWidth, which is in pixels.
            mStrokeWidth = a.getFloat(R.styleable.CustomStrokeTextView_customStrokeWidth, 0f)
            // Returns the TypedArray to the system; it must not be read after this call.
            a.recycle()
        }
        // 初始化描边的TextView
        borderText = TextView(context, attrs, defStyleAttr)
        // 获取画笔
        val tp: TextPaint = borderText!!.paint
        // 设置画笔模式为描边
        tp.style = Paint.Style.STROKE
        // 设置描边宽度
        tp.strokeWidth = mStrokeWidth
        // 设置描边颜色
        borderText!!.setTextColor(mStrokeColor)
        // 设置描边画笔对齐方式，尽量与原画笔相同
        borderText!!.gravity = gravity
    }

    /**
     * The outline is drawn onto the same canvas before super draws the fill.
     */
    override fun onDraw(canvas: Canvas) {
        // 在绘制文本之前绘制描边文本
        if (borderText != null) {
            borderText!!.draw(canvas)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 同步布局
        if (borderText != null) {
            // Gives the outline copy the same bounds passed to this view.
            borderText!!.layout(left, top, right, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 同步文本布局
        val borderTextContent = borderText!!.text
        // Copies the text only when it differs, then schedules a redraw so the outline matches the
        // new text.
        if (borderTextContent == null || borderTextContent != this.text) {
            borderText?.text = this.text
            postInvalidate()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (borderText != null) {
            // The copy is measured with the same specs, so its line breaks follow this view's.
            borderText!!.measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * 设置描边的颜色
     */
    fun setBorderStrokeColor(@ColorInt color: Int) {
        // Only the copy's colour changes; mStrokeColor keeps its earlier value.
        if (borderText != null) {
            borderText!!.setTextColor(color)
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        if (borderText != null) {
            borderText!!.layoutParams = params
        }
    }

    /**
     * TextView's constructor calls setText before borderText is assigned, which is why the null
     * check is needed here.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        if (borderText != null) {
            borderText!!.setText(text, type)
        }
    }

}
