/*
 * The view kit's outlined text: a TextView that draws its text
 * with an outline of the given colour and width under the fill.
 */
package com.didi.sdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeColor = Color.WHITE
    private var strokeWidth = 0f

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val layout = layout
        if (strokeWidth > 0f && layout != null) {
            val p = paint
            val color = p.color
            p.style = Paint.Style.STROKE
            p.strokeWidth = strokeWidth
            p.strokeJoin = Paint.Join.ROUND
            p.color = strokeColor
            val save = canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
            layout.draw(canvas)
            canvas.restoreToCount(save)
            p.style = Paint.Style.FILL
            p.color = color
        }
        super.onDraw(canvas)
    }
}
