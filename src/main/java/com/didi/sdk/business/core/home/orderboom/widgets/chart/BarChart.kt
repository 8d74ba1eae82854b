package com.didi.sdk.business.core.home.orderboom.widgets.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.OrderBoomBarItemBinding
import com.didi.sdk.tools.utils.ktx.getAsColor

/**
 * The order-boom chart: one bar a time range side by side, each as high as its level (0 to 100) of the
 * chart's bar height, its label under it; a tapped bar becomes the selected one.
 */
class BarChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** A bar: its label and level. */
    class Bar(val label: String?, val level: Int)

    private val bars = mutableListOf<OrderBoomBarItemBinding>()
    private val maxBarHeight = (context.resources.displayMetrics.density * 80).toInt()

    var selectedIndex = -1
        private set

    /** Told the index of a bar the driver taps. */
    var onBarSelected: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setBars(data: List<Bar>) {
        removeAllViews()
        bars.clear()
        selectedIndex = -1
        data.forEachIndexed { index, bar ->
            val item = OrderBoomBarItemBinding.inflate(LayoutInflater.from(context), this, false)
            item.tvLabel.text = bar.label
            item.vBar.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, maxBarHeight * bar.level.coerceIn(0, 100) / 100)
            item.root.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            item.root.setOnClickListener {
                select(index)
                onBarSelected?.invoke(index)
            }
            addView(item.root)
            bars.add(item)
        }
    }

    fun select(index: Int) {
        if (index !in bars.indices) return
        selectedIndex = index
        bars.forEachIndexed { i, item ->
            item.vBar.setBackgroundColor((if (i == index) R.color.color_FE7409 else R.color.color_FFD9B8).getAsColor())
        }
    }
}
