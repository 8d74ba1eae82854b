package com.didi.sdk.business.core.modesettings.view.widgets.goodorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.modesettings.databinding.GoodOrderSwitchItemBinding

/** The good-order switch row: its title, tag, text and toggle, from its binding. */
class GoodOrderSwitchItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        GoodOrderSwitchItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
