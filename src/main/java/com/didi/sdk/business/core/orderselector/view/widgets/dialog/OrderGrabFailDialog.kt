/*
 * Customizes a bottom-style dialog that is shown when grabbing an order fails. The init block
 * turns the header off, centers the title and content, and gives each button whose type is 2 a
 * 6-second countdown with onlyCloseForCountDownFinish set. Each refresh override first calls the
 * base implementation and then restyles its view. refreshButtonStyle saves the type-2 button's
 * original label in its tag and keeps the button in mCancelBtn. onDismissTimerTick reads both of
 * these on every tick to rebuild a two-line label, so the button must be styled before any tick
 * can change it.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.dialog

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.getDimen
import com.didi.sdk.tools.utils.SpanUtils

/**
 * 抢单页 - 抢单失败的弹窗
 */
class OrderGrabFailDialog(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {
    /**
     * Set only in refreshButtonStyle for the type-2 button; while it is null, timer ticks return
     * early and change nothing.
     */
    private var mCancelBtn: TextView? = null

    init {
        dialogInfo.showHeader = 0
        dialogInfo.titleGravity = Gravity.CENTER_HORIZONTAL
        dialogInfo.contentGravity = Gravity.CENTER_HORIZONTAL
        // 设置 6s 倒计时
        for (dbi in dialogInfo.button ?: arrayListOf()) {
            if (dbi.type == 2) {
                dbi.btnCountDown = 6
                dbi.onlyCloseForCountDownFinish = true
            }
        }
    }

    override fun refreshTitleView(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        val result = super.refreshTitleView(title, highlightColor, titleGravity)
        getTitleView()?.apply {
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen._18_dp).toFloat())
            // setLineHeight needs API 28 (P); older versions get 3dp of extra line spacing
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setLineHeight(resources.getDimensionPixelSize(R.dimen._25_dp))
            } else {
                setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
            }
        }
        return result
    }

    override fun refreshMsgView(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean): Boolean {
        val result = super.refreshMsgView(content, highlightColor, contentGravity, contentMaxLineCount, titleViewShown)
        val msgView = getMsgView()
        msgView?.apply {
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen._14_dp).toFloat())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setLineHeight(resources.getDimensionPixelSize(R.dimen._20_dp))
            } else {
                setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
            }
            (layoutParams as? LinearLayout.LayoutParams)?.also {
                it.topMargin = resources.getDimensionPixelSize(R.dimen._8_dp)
                requestLayout()
            }
        }
        return result
    }

    override fun refreshButtonStyle(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        super.refreshButtonStyle(button, buttonInfo)
        if (buttonInfo.type == 2) {
            // 按钮文案
            button.tag = button.text
            mCancelBtn = button
            // 按钮样式：高度，文字多行显示
            button.layoutParams.height = button.resources.getDimensionPixelSize(R.dimen._60_dp)
            button.isSingleLine = false
            button.maxLines = 2
            button.setTypeface(null, Typeface.NORMAL)
            // 按钮样式：圆角，需等 button 布局完成（有测量高度）后再设置
            button.post {
                roundButtonCorners(button)
            }
        }
    }

    private fun roundButtonCorners(btn: TextView) {
        val gd = btn.background as? GradientDrawable
        if (gd != null) {
            if (!AccessKeyProvider.instance().isAccessKeyEnabled) {
                // The radius is half the measured height, so a 120px button gets a 60px radius and
                // fully rounded ends. This is skipped when the access key is enabled or the
                // background is not a GradientDrawable.
                gd.cornerRadius = (btn.measuredHeight shr 1).toFloat()
                btn.background = gd
            }
        }
    }

    override fun onDismissTimerTick(timeLeftInSecond: Int) {
        if (mCancelBtn == null) return
        val btn = mCancelBtn!!
        btn.setLineSpacing(getDimen(R.dimen._2_dp).toFloat(), 1f)
        // The title comes from the saved tag, because the current text already holds the previous
        // tick's countdown line.
        val title = btn.tag as String
        val content = btn.resources.getString(R.string.hh_orderselector_auto_dismiss_in_few_seconds, timeLeftInSecond.toString())
        // The title and the countdown line are joined by a newline and styled separately, with the
        // countdown shown at 12sp, so the button shows two lines that fit its maxLines of 2.
        val sp = SpannableString(title + "\n" + content)
        SpanUtils.applyTitleStyle(sp, title)
        SpanUtils.applyMessageStyle(sp, content, getDimen(R.dimen._12sp).toFloat())
        btn.text = sp
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
