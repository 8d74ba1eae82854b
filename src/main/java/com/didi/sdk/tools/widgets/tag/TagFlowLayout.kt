/*
 * The widgets kit's tag flow layout: lays its tags out in rows,
 * starting a new row where one is full; each tag's view comes from the adapter, by default a pill with an
 * optional icon and the tag's text and colours.
 */
package com.didi.sdk.tools.widgets.tag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

open class TagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    interface ITagFlowAdapter {
        fun onCreateView(parent: ViewGroup): View

        fun onBind(itemView: View, tag: ITag)
    }

    private val density = resources.displayMetrics.density
    private val gap = (4 * density).toInt()

    var adapter: ITagFlowAdapter = PillAdapter()

    /** Shows these tags in place of the ones before; null or empty shows none. */
    fun setTags(tags: List<ITag>?) {
        removeAllViews()
        tags?.forEach { tag ->
            val view = adapter.onCreateView(this)
            adapter.onBind(view, tag)
            addView(view)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var used = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            if (lineWidth > 0 && lineWidth + gap + w > maxWidth) {
                height += lineHeight + gap
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += (if (lineWidth > 0) gap else 0) + w
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            used = maxOf(used, lineWidth)
        }
        height += lineHeight
        setMeasuredDimension(
            resolveSize(used + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + gap
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + child.measuredHeight)
            x += w + gap
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }

    private inner class PillAdapter : ITagFlowAdapter {
        override fun onCreateView(parent: ViewGroup): View {
            val pill = LinearLayout(parent.context)
            pill.orientation = LinearLayout.HORIZONTAL
            pill.gravity = Gravity.CENTER_VERTICAL
            val h = (4 * density).toInt()
            pill.setPadding(h, (1 * density).toInt(), h, (1 * density).toInt())
            val icon = NetImageView(parent.context)
            val size = (12 * density).toInt()
            pill.addView(icon, LinearLayout.LayoutParams(size, size).apply { marginEnd = (2 * density).toInt() })
            val text = KfTextView(parent.context)
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            text.maxLines = 1
            pill.addView(text)
            return pill
        }

        override fun onBind(itemView: View, tag: ITag) {
            val pill = itemView as LinearLayout
            val icon = pill.getChildAt(0) as NetImageView
            val text = pill.getChildAt(1) as KfTextView
            val iconUrl = tag.optIconUrl()
            if (StringUtils.isEmpty(iconUrl)) {
                icon.visibility = GONE
            } else {
                icon.visibility = VISIBLE
                icon.loadImage(iconUrl)
            }
            val highlight = (tag as? TagModel)?.optHighlightTextColor()
            text.text = if (StringUtils.isEmpty(highlight)) tag.optText() ?: "" else StringUtils.highlight(tag.optText(), highlight)
            text.setTextColor(color(tag.optTextColor(), Color.DKGRAY))
            val colors = tag.optBackgroundColors()?.map { color(it, Color.TRANSPARENT) }
            pill.background = GradientDrawable().apply {
                cornerRadius = 2 * density
                when {
                    colors.isNullOrEmpty() -> setStroke((density / 2).toInt().coerceAtLeast(1), Color.LTGRAY)
                    colors.size == 1 -> setColor(colors[0])
                    else -> {
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        this.colors = colors.toIntArray()
                    }
                }
            }
        }

        private fun color(value: String?, fallback: Int): Int =
            if (value.isNullOrEmpty()) fallback else runCatching { Color.parseColor(value) }.getOrDefault(fallback)
    }
}
