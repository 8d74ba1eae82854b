package com.didi.sdk.business.core.sfc.home.view.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.sfc.databinding.PlatformRulesBinding
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse

/** The carpool home's platform rules line; a tap opens the rules' page. */
class HomePlatformRulesView(context: Context) : FrameLayout(context) {

    private val binding = PlatformRulesBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(rules: SFCIndexResponse.ServInfo?) {
        binding.rulesText.text = rules?.text
        binding.rulesText.setOnClickListener {
            rules?.link?.let { SchemeRouter.getInstance().route(context, it) }
        }
    }
}
