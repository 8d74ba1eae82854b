/*
 * Supplies the centered notice dialog's style, window animation, width from a dimension resource
 * and layout to the AbsDialogFragment base, which works from the DialogInfo passed in.
 * onCreateViewImpl finds the title, content, extra-content frame, button row and two buttons in
 * the inflated layout and keeps them in fields. The view getters return those fields, so they give
 * null until onCreateViewImpl has run. The icon, gradient header, close button and main icon views
 * are always null here. Each button's text color is set from its own highlight flag.
 */
package com.didi.sdk.business.view.dialog.hh.center_style

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.dialog.hh.base.AbsDialogFragment
import com.didi.sdk.business.view.tools.ButtonStyleUtils
import com.didi.sdk.tools.widgets.KfTextView

open class HHNoticeDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) :
    AbsDialogFragment(dialogInfo) {

    protected var titleTextView: KfTextView? = null
    protected var mContent: KfTextView? = null
    protected var mExtraInfoLayout: FrameLayout? = null
    protected var mButtonLayout: ViewGroup? = null
    protected var mFirstButton: KfTextView? = null
    protected var mSecondButton: KfTextView? = null

    override fun getTitleView(): KfTextView? {
        return titleTextView
    }

    override fun getMsgView(): KfTextView? {
        return mContent
    }

    override fun getStyle(): Int {
        return R.style.KfDialog
    }

    override fun getWindowAnimations(): Int {
        return R.style.HHCenterNoticeDialogAnimStyle
    }

    override fun getWindowWidthLp(): Int {
        return resources.getDimensionPixelSize(R.dimen._257_dp)
    }

    override fun getLayoutId(): Int {
        return R.layout.hh_intercept_notice_dialog_layout
    }

    open override fun onCreateViewImpl(contentView: View) {
        titleTextView = contentView.findViewById(R.id.title)
        mContent = contentView.findViewById<KfTextView>(R.id.content)
            ?.apply {
                // Lets the message text be scrolled by touch when it is taller than the view.
                movementMethod = ScrollingMovementMethod.getInstance()
            }
        mExtraInfoLayout = contentView.findViewById(R.id.extra_content)
        mButtonLayout = contentView.findViewById(R.id.ll_buttons)
        mFirstButton = contentView.findViewById(R.id.first_button)
        mSecondButton = contentView.findViewById(R.id.second_button)
        // Both buttons start from the same normal background drawable, and highlighting later
        // changes only their text color.
        ButtonStyleUtils.applyStyle(
            mFirstButton, R.drawable.hh_shape_bg_btn_normal, false, 3
        )
        ButtonStyleUtils.applyStyle(mSecondButton, R.drawable.hh_shape_bg_btn_normal, false, 3)
    }

    override fun getButtonLayout(): ViewGroup? {
        return mButtonLayout
    }

    /**
     * The extra-content frame is handed over as the close-button layout, while getCloseBtn itself
     * returns null.
     */
    override fun getCloseBtnLayout(): View? {
        return mExtraInfoLayout
    }

    /**
     * Only indices 0 and 1 map to buttons, and any other index yields null, so no view exists for
     * a third button.
     */
    override fun getButtonByIndex(index: Int): TextView? {
        return when (index) {
            0 -> mFirstButton
            1 -> mSecondButton
            else -> null
        }
    }

    open override fun refreshButtonStyle(
        button: TextView,
        buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo
    ) {
        // Highlighted buttons take the provider's highlight color, and all others use
        // color_666666.
        if (buttonInfo.is_highlight) {
            // 文字颜色用高亮色
            button.setTextColor(AccessKeyProvider.getInstance().getHighlightColor())
        } else {
            button.setTextColor(resources.getColor(R.color.color_666666))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun getIconView(): ImageView? {
        return null
    }

    override fun getGradientHeaderView(): View? {
        return null
    }

    override fun getCloseBtn(): View? {
        return null
    }

    override fun getMainIconView(): ImageView? {
        return null
    }

    override fun getWindowHeightLp(): Int {
        return 0
    }


    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

}
