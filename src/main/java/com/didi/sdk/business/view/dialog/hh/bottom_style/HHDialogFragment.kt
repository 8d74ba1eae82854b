/*
 * Shows a full-width dialog anchored to the bottom of the screen, built on AbsDialogFragment.
 * onCreateViewImpl looks up the layout's views into protected fields, and the base class reaches
 * them through the overridden getters. If the dialog info sets no positive max line count, the
 * content text's height cap is reset and then recalculated after the first layout, so the dialog
 * stays within 60% of the screen height. Buttons are styled from their disable and highlight
 * flags. Links clicked in the message text are passed to SchemeRouter.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.content.res.Resources
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.dialog.hh.base.AbsDialogFragment
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

open class HHDialogFragment @JvmOverloads constructor(private val dialogInfo: DialogInfo? = null) : AbsDialogFragment(dialogInfo),
        KfTextView.OnLinkClickListener {

    override fun getStyle(): Int = R.style.KfDialog
    override fun getWindowAnimations(): Int = R.style.HHBottomDialogAnimStyle

    override fun getLayoutId(): Int = R.layout.hh_intercept_dialog_layout

    protected var mIcon: NetImageView? = null
    protected var mFirstButton: KfTextView? = null
    protected var mCancelButton: ImageView? = null
    protected var mSecondButton: KfTextView? = null
    protected var mClRootLayout: ConstraintLayout? = null
    /**
     * Computed once, on first read, from the system display height rather than the window height.
     * For example, a screen 2000 px tall gives 1200.
     */
    private val mMaxContentViewHeight: Lazy<Int> = lazy {
        (0.6f * Resources.getSystem().displayMetrics.heightPixels).toInt()
    }

    override fun getCloseBtn(): ImageView? = mCancelButton

    override fun getIconView(): NetImageView? = mIcon

    override fun getTitleView(): KfTextView? = mTitle

    override fun getCloseBtnLayout(): ViewGroup? = mCancelBtnLayout

    override fun getMsgView(): KfTextView? = mContent

    override fun onCreateViewImpl(contentView: View) {
        mClRootLayout = contentView.findViewById(R.id.ll_root_layout)
        mGradientHeaderView = contentView.findViewById(R.id.v_gradient_header_view)
        mCancelBtnLayout = contentView.findViewById(R.id.rl_cancel_layout)
        mCancelButton = contentView.findViewById(R.id.cancel_btn)
        mIcon = contentView.findViewById(R.id.iv_icon)
        mTitle = contentView.findViewById(R.id.title)
        mContent = contentView.findViewById(R.id.content)
        // Lets the message scroll inside its view when the text is taller than the view's
        // maxHeight.
        mContent?.movementMethod = ScrollingMovementMethod.getInstance()
        mContent?.setOnLinkClickListener(this)
        mMainIcon = contentView.findViewById(R.id.iv_main_icon)
        mExtraInfoLayout = contentView.findViewById(R.id.extra_content)
        mButtonLayout = contentView.findViewById(R.id.ll_buttons)
        mFirstButton = contentView.findViewById(R.id.hh_first_button)
        mHorizontalSecondButton = contentView.findViewById(R.id.hh_horizontal_second_button)
        mSecondButton = contentView.findViewById(R.id.hh_second_button)
        mThirdButton = contentView.findViewById(R.id.hh_third_button)

        // Only applies when dialogInfo is present and contentMaxLineCount is zero or negative. A
        // null dialogInfo leaves the layout's own height limits in place.
        if (dialogInfo != null && dialogInfo.contentMaxLineCount <= 0) {
            //不限制内容最大行数,使内容区可以正常使用占比限制而不使用maxHeight来限制最大高度
            mContent?.maxHeight = 0

            // Posted so that it runs after the root layout has been measured. Read synchronously
            // here, rootLayout.height would still be 0.
            contentView.post {
                autoAdjustDialogHeight()
            }
        }
    }

    //内容区最大高度 = 弹窗最大高度 - 弹窗其余部分高度
    private fun autoAdjustDialogHeight() {
        val contentView = mContent
        val rootLayout = mClRootLayout
        if (rootLayout != null && contentView != null) {
            val currentHeight = rootLayout.height
            // Gives the content whatever remains of the height budget after the root's current
            // height. For example, a budget of 1200 and a root 700 tall give a maxHeight of 500.
            // coerceAtLeast stops a root taller than the budget from producing a negative value.
            contentView.maxHeight = (mMaxContentViewHeight.value - currentHeight).coerceAtLeast(0)
        }
    }

    private var mGradientHeaderView: View? = null

    protected var mMainIcon: NetImageView? = null

    protected var mButtonLayout: ViewGroup? = null

    protected var mCancelBtnLayout: ViewGroup? = null

    protected var mTitle: KfTextView? = null
    protected var mContent: KfTextView? = null
    protected var mExtraInfoLayout: FrameLayout? = null
    protected var mHorizontalSecondButton: KfTextView? = null
    protected var mThirdButton: KfTextView? = null

    override fun getGradientHeaderView(): View? {
        return mGradientHeaderView
    }

    override fun getWindowHeightLp(): Int {
        return 0
    }

    /**
     * Together with MATCH_PARENT width, this anchors the window along the bottom edge of the
     * screen.
     */
    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM;
    }

    override fun getWindowWidthLp(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getMainIconView(): ImageView? = mMainIcon

    override fun getButtonLayout(): ViewGroup? = mButtonLayout

    fun getExtraInfoLayout(): FrameLayout? = mExtraInfoLayout

    /**
     * Only indexes 0 and 1 map to views. mSecondButton and mThirdButton are never returned here,
     * so every other index gives null.
     */
    override fun getButtonByIndex(index: Int): TextView? {
        when (index) {
            0 -> return mFirstButton
            1 -> return mHorizontalSecondButton
            else -> return null
        }
    }

    /**
     * Once the base class has refreshed the buttons, the top margin of the button row is set to
     * the 34 dp dimension when the message is shown, or the 40 dp one otherwise. The changed
     * params are assigned back so the view is laid out again. Nothing changes if the row's params
     * are not LinearLayout params.
     */
    override fun refreshButtonViews(button: List<DialogButtonInfo>, titleViewShown: Boolean, msgViewShown: Boolean) {
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        var btnLayoutLp = getButtonLayout()?.layoutParams
        if (btnLayoutLp is LinearLayout.LayoutParams) {
            btnLayoutLp.topMargin = resources.getDimensionPixelSize(if (msgViewShown) R.dimen._34_dp else R.dimen._40_dp)
            getButtonLayout()?.layoutParams = btnLayoutLp
        }
    }

    override fun refreshButtonStyle(button: TextView, buttonInfo: DialogButtonInfo) {
        run {
            // The return inside the inline run block leaves the whole method. A disabled button
            // therefore keeps the disabled background and white text, whatever is_highlight says.
            if (buttonInfo.isDisable) {
                com.didi.sdk.business.view.tools.setViewBackground(button, R.drawable.hh_shape_bg_btn_disable, true, 3)
                button.setTextColor(Color.WHITE)
                button.setEnabled(false)
                return
            } else {
                button.setEnabled(true)
            }
            if (buttonInfo.is_highlight) {
                com.didi.sdk.business.view.tools.setViewBackground(button, R.drawable.hh_shape_bg_btn_highlight, true, 3)
                button.setTextColor(Color.WHITE)
            } else {
                com.didi.sdk.business.view.tools.setViewBackground(button, R.drawable.hh_shape_bg_btn_normal, true, 3)
                button.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * When the fragment has no context, for example after it is detached, the click is ignored.
     */
    override fun onTextLinkClicked(linkText: String, linkUrl: String) {
        context?.let { SchemeRouter.getInstance().openLink(it, linkUrl, linkText) }
    }
}
