/*
 * The widgets kit's guide bubble: a PopupWindow beside an anchor
 * view, showing either a given content view or a text bubble with an optional arrow toward the anchor.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

class GuidePop private constructor(content: View, private val b: Builder) :
    PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    interface TextListener {
        fun onBindText(textView: TextView)
    }

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = b.focusable
        isOutsideTouchable = b.outsideTouchable
        isClippingEnabled = b.clippingEnabled
        if (b.width > 0) width = b.width
        setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE && b.cancelable) {
                dismiss()
                true
            } else {
                false
            }
        }
    }

    /** Beside the anchor as the gravity says (below for BOTTOM, else above), moved by x and y and the offsets. */
    fun show(anchor: View, x: Int, y: Int) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        show(anchor, x, y, location[0])
    }

    /** As show(anchor, x, y), with the anchor's left edge on the screen given. */
    fun show(anchor: View, x: Int, y: Int, anchorScreenX: Int) {
        if (isShowing) return
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val w = if (b.width > 0) b.width else contentView.measuredWidth
        val h = contentView.measuredHeight
        val left = when (b.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL -> anchorScreenX + (anchor.width - w) / 2
            Gravity.END, Gravity.RIGHT -> anchorScreenX + anchor.width - w
            else -> anchorScreenX
        } + x + b.offsetX
        val top = if (b.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP) {
            location[1] - h - b.marginBottom - y - b.offsetY
        } else {
            location[1] + anchor.height + y + b.offsetY
        }
        showAtLocation(anchor, Gravity.START or Gravity.TOP, left, top)
        if (b.dimBackground) {
            val root = contentView.rootView
            (root.layoutParams as? WindowManager.LayoutParams)?.let {
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                it.dimAmount = DIM_AMOUNT
                (anchor.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(root, it)
            }
        }
        if (b.autoDismiss) {
            contentView.postDelayed({ if (isShowing) dismiss() }, AUTO_DISMISS_MS)
        }
    }

    class Builder {
        internal var contentView: View? = null
        internal var text: CharSequence? = null
        internal var focusable = false
        internal var outsideTouchable = false
        internal var clippingEnabled = true
        internal var showArrow = true
        internal var cancelable = true
        internal var dimBackground = false
        internal var autoDismiss = false
        internal var backgroundRes = 0
        internal var arrowRes = 0
        internal var textSize = 0
        internal var width = 0
        internal var maxWidth = 0
        internal var offsetX = 0
        internal var offsetY = 0
        internal var paddingLeft = -1
        internal var paddingRight = -1
        internal var paddingTop = -1
        internal var marginBottom = 0
        internal var arrowOffset = 0
        internal var gravity = Gravity.START or Gravity.BOTTOM
        internal var textListener: TextListener? = null

        fun setContentView(view: View?) = apply { contentView = view }
        fun setText(text: CharSequence?) = apply { this.text = text }
        fun setContent(text: CharSequence?) = apply { this.text = text }
        fun setFocusable(focusable: Boolean) = apply { this.focusable = focusable }
        fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }
        fun setClippingEnabled(enabled: Boolean) = apply { clippingEnabled = enabled }
        fun setShowArrow(show: Boolean) = apply { showArrow = show }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setDimBackground(dim: Boolean) = apply { dimBackground = dim }
        fun setAutoDismiss(auto: Boolean) = apply { autoDismiss = auto }
        fun setBackgroundRes(res: Int) = apply { backgroundRes = res }
        fun setArrowRes(res: Int) = apply { arrowRes = res }
        /** In pixels. */
        fun setTextSize(px: Int) = apply { textSize = px }
        fun setWidth(px: Int) = apply { width = px }
        fun setMaxWidth(px: Int) = apply { maxWidth = px }
        fun setOffsetX(px: Int) = apply { offsetX = px }
        fun setOffsetY(px: Int) = apply { offsetY = px }
        fun setPaddingLeft(px: Int) = apply { paddingLeft = px }
        fun setPaddingRight(px: Int) = apply { paddingRight = px }
        fun setPaddingTop(px: Int) = apply { paddingTop = px }
        fun setMarginBottom(px: Int) = apply { marginBottom = px }
        /** The arrow's distance from the bubble's start edge. */
        fun setArrowOffset(px: Int) = apply { arrowOffset = px }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setTextListener(listener: TextListener?) = apply { textListener = listener }

        fun create(context: Context): GuidePop = build(context)

        fun build(context: Context): GuidePop {
            val content = contentView ?: bubble(context)
            (content.parent as? ViewGroup)?.removeView(content)
            return GuidePop(content, this)
        }

        private fun bubble(context: Context): View {
            val d = context.resources.displayMetrics.density
            val box = LinearLayout(context)
            box.orientation = LinearLayout.VERTICAL
            val tv = KfTextView(context)
            tv.text = text
            tv.setTextColor(Color.WHITE)
            if (textSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            if (maxWidth > 0) tv.maxWidth = maxWidth
            val pad = (8 * d).toInt()
            tv.setPadding(if (paddingLeft >= 0) paddingLeft else pad, if (paddingTop >= 0) paddingTop else pad,
                if (paddingRight >= 0) paddingRight else pad, if (paddingTop >= 0) paddingTop else pad)
            if (backgroundRes != 0) {
                tv.setBackgroundResource(backgroundRes)
            } else {
                tv.background = GradientDrawable().apply {
                    setColor(Color.parseColor("#CC000000"))
                    cornerRadius = 6 * d
                }
            }
            val below = gravity and Gravity.VERTICAL_GRAVITY_MASK != Gravity.TOP
            val arrow = if (showArrow && arrowRes != 0) ImageView(context).apply { setImageResource(arrowRes) } else null
            val arrowLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            arrowLp.marginStart = arrowOffset
            val tvLp = LinearLayout.LayoutParams(
                if (width > 0) width else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (arrow != null && below) box.addView(arrow, arrowLp)
            box.addView(tv, tvLp)
            if (arrow != null && !below) box.addView(arrow, arrowLp)
            textListener?.onBindText(tv)
            return box
        }
    }

    private companion object {
        const val AUTO_DISMISS_MS = 3000L
        const val DIM_AMOUNT = 0.4f
    }
}
