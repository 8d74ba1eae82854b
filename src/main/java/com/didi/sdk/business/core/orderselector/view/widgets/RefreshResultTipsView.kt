package com.didi.sdk.business.core.orderselector.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The line that tells how a refresh went, shown for two seconds. */
class RefreshResultTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val hide = Runnable { visibility = View.GONE }

    fun show(tips: CharSequence?) {
        removeCallbacks(hide)
        text = tips
        visibility = View.VISIBLE
        postDelayed(hide, 2000L)
    }
}
