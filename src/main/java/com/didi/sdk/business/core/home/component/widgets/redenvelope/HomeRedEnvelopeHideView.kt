package com.didi.sdk.business.core.home.component.widgets.redenvelope

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.home.databinding.WaitRedEnvelopeHideBinding

/** The folded waiting red envelope floating over the home list (its price and count-down). */
class HomeRedEnvelopeHideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: WaitRedEnvelopeHideBinding =
        WaitRedEnvelopeHideBinding.inflate(LayoutInflater.from(context), this, true)
}
