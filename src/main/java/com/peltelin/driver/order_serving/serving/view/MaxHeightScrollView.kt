/*
 * ScrollView that limits its own height to maxH pixels when maxH is positive. The limit comes from
 * the maxHeight styleable attribute at construction or from setMaxHeight later.
 */
package com.peltelin.driver.order_serving.serving.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.peltelin.driver.R

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attributes, defStyleAttr) {
    var maxH = 0

    /**
     * Takes effect at the next measure pass, because this method does not request layout itself.
     */
    fun setMaxHeight(height: Int) {
        maxH = height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var wMS = widthMeasureSpec
        var hMS = heightMeasureSpec
        if (maxH > 0) {
            // AT_MOST lets shorter content keep its height. The parent's height spec is replaced,
            // not combined, and zero or negative values such as the layout dimension constants
            // leave measuring unchanged.
            hMS = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.AT_MOST)
        }
        super.onMeasure(wMS, hMS)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.MaxHeightScrollView)
        maxH = typedArray.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight, maxH)
        typedArray.recycle()
    }
}
