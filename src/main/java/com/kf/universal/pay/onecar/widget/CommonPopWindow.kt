package com.kf.universal.pay.onecar.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.kf.universal.pay.onecar.R

/**
 * A tips bubble over an anchor view: its layout (with a pay_tips_text for the tips), its offsets from the
 * anchor, its text, and whether a touch outside closes it; closeListener hears of the close button.
 */
abstract class CommonPopWindow(protected val context: Context) {
    val contentView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)
    var popupWindow: PopupWindow? = null
        protected set
    var closeListener: (() -> Unit)? = null

    abstract fun getLayoutId(): Int

    open fun updateXOffset(anchor: View): Int = 0

    open fun updateYOffset(anchor: View): Int = 0

    open fun updateTips(text: String): CharSequence = text

    open fun updateOutsideTouchable(): Boolean = true

    fun show(anchor: View, text: String) {
        contentView.findViewById<TextView>(R.id.pay_tips_text)?.text = updateTips(text)
        val window = popupWindow ?: PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).also { popupWindow = it }
        window.isOutsideTouchable = updateOutsideTouchable()
        window.showAsDropDown(anchor, updateXOffset(anchor), updateYOffset(anchor))
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }
}
