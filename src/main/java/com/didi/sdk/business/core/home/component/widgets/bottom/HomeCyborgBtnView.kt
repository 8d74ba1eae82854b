package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The operation row's cyborg button, hidden until the home data offers it. */
class HomeCyborgBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
