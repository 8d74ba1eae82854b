package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.didi.sdk.business.core.home.R

/** The message center button's red dot, shown while messages are unread. */
class HomeMsgRedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    init {
        setBackgroundResource(R.drawable.hh_home_red_dot)
    }
}
