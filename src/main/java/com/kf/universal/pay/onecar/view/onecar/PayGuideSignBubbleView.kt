/*
 * Shows a tip bubble with a text, a close button and an arrow that points either down or up.
 * setContent stores the close callback, and the close button's listener from init invokes it.
 * setContent replaces the text only when it is non-null and shows exactly one of the two arrows.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.kf.universal.pay.onecar.R

class PayGuideSignBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    private val mView = LayoutInflater.from(context).inflate(R.layout.universal_guide_sign_bubble_view, this)
    private val tvContent = mView.requireViewById<TextView>(R.id.sign_tips_text)
    private val btnClose = mView.requireViewById<ImageView>(R.id.sign_tips_close)
    private val ivIndicatorUp = mView.requireViewById<ImageView>(R.id.sign_tips_indicator_up)
    /**
     * This lookup runs on first use. Like the others, requireViewById throws instead of returning
     * null when the id is missing.
     */
    private val ivIndicatorDown by lazy {
        mView.requireViewById<ImageView>(R.id.sign_tips_indicator_down)
    }

    private var mCloseListener: (() -> Unit)? = null

    init {
        btnClose.setOnClickListener{
            // Tapping close before setContent has stored a callback does nothing.
            mCloseListener?.invoke()
        }
    }

    fun setContent(text: String?, isDown: Boolean = true, onCloseListener: () -> Unit) {
        mCloseListener = onCloseListener
        // A null text keeps the text already shown.
        text?.let {
            tvContent.text = text
        }
        if (isDown) {
            ivIndicatorDown.visibility = View.VISIBLE
            ivIndicatorUp.visibility = View.GONE
        } else {
            ivIndicatorDown.visibility = View.GONE
            ivIndicatorUp.visibility = View.VISIBLE
        }
    }

}
