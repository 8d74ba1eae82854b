package com.didi.sdk.business.core.home.component.widgets.redenvelope

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The waiting red envelope's progress towards its reward: a horizontal bar. */
class HomeWaitOrderProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal)
