package com.didi.sdk.business.core.sfc.pre.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.business.core.sfc.databinding.InviteMoreViewBinding
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo

/** The travel's invite-more card: its text, icon and button; hidden when the travel has none. */
class SFCTravelBeforeDetailInviteMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = InviteMoreViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(cardInfo: SFCTravelBeforeDetailInfo.CarpoolCardInfo?, onClick: () -> Unit) {
        visibility = if (cardInfo == null) View.GONE else View.VISIBLE
        cardInfo ?: return
        binding.inviteMoreText.text = cardInfo.text
        binding.inviteMoreBtn.text = cardInfo.btnText
        binding.inviteMoreIcon.loadImage(cardInfo.icon)
        binding.inviteMoreBtn.setOnClickListener { onClick() }
    }
}
