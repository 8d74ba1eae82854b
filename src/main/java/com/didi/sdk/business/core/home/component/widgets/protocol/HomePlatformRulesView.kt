package com.didi.sdk.business.core.home.component.widgets.protocol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.home.databinding.PlatformRulesBinding
import com.didi.sdk.business.core.home.model.HomePageInfo

/** The home list's platform rules card: the rules' text. */
class HomePlatformRulesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = PlatformRulesBinding.inflate(LayoutInflater.from(context), this)

    fun bind(info: HomePageInfo.ServInfo) {
        binding.descView.text = info.desc
    }
}
