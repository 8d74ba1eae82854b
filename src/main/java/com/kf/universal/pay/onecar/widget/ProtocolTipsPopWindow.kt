/*
 * Shows protocol tips in a CommonPopWindow: it inflates the protocol-tips layout, uses fixed
 * offsets whatever the anchor, passes the text through unchanged and answers false for outside
 * touch.
 */
package com.kf.universal.pay.onecar.widget

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.kf.universal.pay.onecar.R

class ProtocolTipsPopWindow constructor(context: Context) : CommonPopWindow(context) {
    init {
        // The close icon dismisses the popup before calling closeListener.
        contentView.findViewById<ImageView>(R.id.pay_tips_close).setOnClickListener {
            popupWindow?.dismiss()
            closeListener?.invoke()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.month_pay_protocol_tips
    }

    override fun updateXOffset(anchor: View): Int {
        return -40
    }

    override fun updateYOffset(anchor: View): Int {
        return -180
    }

    override fun updateTips(text: String): CharSequence {
        return text
    }

    override fun updateOutsideTouchable(): Boolean {
        return false
    }
}
