package com.didi.sdk.business.core.home.component.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.home.databinding.HomeLayoutDataBinding
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.tools.utils.StringUtils

/**
 * The home list's header card: the driver's money (its number, unit, the line below it and, when
 * given, an abnormal mark) and rights, in the first commit's data header layout.
 */
class HomeHeaderContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = HomeLayoutDataBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(info: HomePageInfo.HeaderInfo) {
        binding.moneyNumber.text = info.money
        binding.moneyUnit.text = info.moneyUnit
        binding.moneySubTitle.text = info.moneySubTitle
        if (StringUtils.isEmpty(info.abnormalIcon)) {
            binding.moneyAbnormalTagIcon.visibility = GONE
        } else {
            binding.moneyAbnormalTagIcon.visibility = VISIBLE
            binding.moneyAbnormalTagIcon.loadImage(info.abnormalIcon)
        }
        binding.rightsView.setRightsItemView(info.rights)
    }

    /** A part's update: the new header under "dt", as the list's other cards take theirs. */
    fun bindPartial(payloads: MutableMap<String, Any?>) {
        (payloads["dt"] as? HomePageInfo.HeaderInfo)?.let { bind(it) }
    }
}
