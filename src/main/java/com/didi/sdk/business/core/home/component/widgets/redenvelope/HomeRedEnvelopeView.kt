package com.didi.sdk.business.core.home.component.widgets.redenvelope

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The red envelope drawn in the home's red envelope dialog, under its price and animations. */
class HomeRedEnvelopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
