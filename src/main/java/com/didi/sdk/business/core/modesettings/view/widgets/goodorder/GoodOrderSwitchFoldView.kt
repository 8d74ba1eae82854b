package com.didi.sdk.business.core.modesettings.view.widgets.goodorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.modesettings.databinding.GoodOrderSwitchFoldBinding

/** The good-order switch's folded part: its title, text and distance list, from its binding. */
class GoodOrderSwitchFoldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        GoodOrderSwitchFoldBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
