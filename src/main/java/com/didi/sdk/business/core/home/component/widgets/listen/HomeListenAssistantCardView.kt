package com.didi.sdk.business.core.home.component.widgets.listen

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The listen-order assistant card above the operation row, hidden until the guide comes. */
class HomeListenAssistantCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
