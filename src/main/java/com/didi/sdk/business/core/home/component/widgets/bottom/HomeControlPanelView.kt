package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.home.databinding.ControlNPanelBinding

/**
 * The home page's bottom panel: the listen-order assistant card over the operation row (the
 * cyborg button and the start-off button).
 */
class HomeControlPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ControlNPanelBinding = ControlNPanelBinding.inflate(LayoutInflater.from(context), this, true)
}
