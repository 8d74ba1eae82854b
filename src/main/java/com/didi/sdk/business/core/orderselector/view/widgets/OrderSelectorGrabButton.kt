package com.didi.sdk.business.core.orderselector.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** An order card's grab button: it takes no second tap while its grab runs. */
class OrderSelectorGrabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var isGrabbing = false
        set(value) {
            field = value
            isEnabled = !value
        }
}
