package com.sdk.address.waypointV6.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row of a waypoint item (its city and address fields), with a thin line under it for an item
 * that can be edited; the destination, the last row, has none.
 */
class WayPointCityAndAddressLinerLayoutV6 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var drawLine = false
    private var addressType = 0
    private val linePaint = Paint().apply {
        color = LINE_COLOR
        strokeWidth = resources.displayMetrics.density / 2
    }

    init {
        setWillNotDraw(false)
    }

    fun setDrawLine(drawLine: Boolean) {
        this.drawLine = drawLine
        invalidate()
    }

    fun setAddressType(addressType: Int) {
        this.addressType = addressType
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawLine && addressType != DESTINATION) {
            val y = height - linePaint.strokeWidth / 2
            canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
        }
    }

    private companion object {
        const val DESTINATION = 2
        const val LINE_COLOR = 0xFFE5E5E5.toInt()
    }
}
