/*
 * Bottom-style dialog that always hides its message text and hands itself to an outside callback
 * for setup once its view is created. After the superclass lays out the buttons, it sets the
 * button row's top margin by whether a message view is shown.
 */
package com.didi.sdk.business.core.modesettings.dest.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment

class InterceptDialogWithCheckBox(dialogInfo: DialogInfo) : HHDialogFragment(dialogInfo) {

    private lateinit var mOnInterceptPageInitcallback: OnInterceptPageInitCallBack

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack) {
        mOnInterceptPageInitcallback = callback
    }

    interface OnInterceptPageInitCallBack {
        fun onViewInit(dialog: InterceptDialogWithCheckBox)
    }

    /**
     * If setOnInterceptPageInitCallBack was not called first, reading the lateinit field here
     * throws UninitializedPropertyAccessException.
     */
    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        mOnInterceptPageInitcallback.onViewInit(this)
    }

    override fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        // Hides the content view whatever content is passed in, and returns false.
        mContent?.visibility = View.GONE
        return false
    }

    override fun refreshButtonViews(
        button: List<DialogButtonInfo>,
        titleViewShown: Boolean,
        msgViewShown: Boolean
    ) {
        super.refreshButtonViews(button, titleViewShown, msgViewShown)

        // Only LinearLayout params are adjusted. With any other params type, or no button layout,
        // the superclass spacing is left as it is.
        val layoutParams = mButtonLayout?.layoutParams
        val containerLayoutParams = if (layoutParams is LinearLayout.LayoutParams) layoutParams else null
        if (containerLayoutParams != null) {
            // The gap is 34 dp when a message view is shown and 0 dp otherwise. Reassigning
            // layoutParams applies the new margin.
            containerLayoutParams.topMargin = resources.getDimensionPixelSize(if (msgViewShown) R.dimen._34_dp else R.dimen._0_dp)
            mButtonLayout?.layoutParams = containerLayoutParams
        }
    }
}
