/*
 * The widgets kit's ring progress bar: a grey ring with the progress
 * drawn over it as an arc from the top, clockwise.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RingProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val stroke = 4 * resources.displayMetrics.density
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(ringPaint).apply { color = Color.parseColor("#FFFF7A1A") }
    private val bounds = RectF()
    private var max = 100
    private var current = 0

    fun setmMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        current = progress.coerceIn(0, max)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawOval(bounds, ringPaint)
        if (max > 0) canvas.drawArc(bounds, -90f, 360f * current / max, false, progressPaint)
    }
}
