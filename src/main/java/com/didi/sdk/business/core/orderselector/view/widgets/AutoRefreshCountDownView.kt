package com.didi.sdk.business.core.orderselector.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The list's auto refresh countdown: the seconds left, one a second; at zero the listener refreshes. */
class AutoRefreshCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var left = 0
    private var onFinish: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            left--
            if (left <= 0) {
                text = null
                onFinish?.invoke()
            } else {
                text = "${left}s"
                postDelayed(this, 1000L)
            }
        }
    }

    fun start(seconds: Int, onFinish: () -> Unit) {
        stop()
        left = seconds
        this.onFinish = onFinish
        text = "${left}s"
        postDelayed(tick, 1000L)
    }

    fun stop() {
        removeCallbacks(tick)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
