package com.didi.sdk.business.view.button

import android.content.Context
import android.util.AttributeSet
import com.didi.sdk.tools.widgets.KfTextView

/** The business view kit's grab button: the button a driver grabs or invites an order with. */
open class SecurityGrabButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KfTextView(context, attrs)
