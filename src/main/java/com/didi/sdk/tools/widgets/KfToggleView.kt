/*
 * The widgets kit's toggle: an ImageView whose selected state is
 * the switch's state; without an image of its own it draws a switch, green with the knob right when on, grey
 * with the knob left when off.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class KfToggleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (drawable != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val d = resources.displayMetrics.density
        setMeasuredDimension(resolveSize((44 * d).toInt(), widthMeasureSpec), resolveSize((24 * d).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable != null) {
            super.onDraw(canvas)
            return
        }
        val h = height.toFloat()
        track.set(0f, 0f, width.toFloat(), h)
        paint.color = if (isSelected) Color.parseColor("#3CBCA3") else Color.parseColor("#C8C8C8")
        canvas.drawRoundRect(track, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        val knob = h / 2 - h / 12
        canvas.drawCircle(if (isSelected) width - h / 2 else h / 2, h / 2, knob, paint)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }
}
