package com.didi.sdk.business.core.sfc.pre.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.core.sfc.databinding.BeforeOrderCardBinding
import com.didi.sdk.business.core.sfc.databinding.TravelBeforeDetailOrderBinding
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo

/**
 * The orders of a travel before it starts, one card each (the passenger, the date, from, to, the
 * price). On a travel's page (type 1) a card offers the passenger's phone and messages; on an
 * invite's page (type 0) they are not the driver's yet.
 */
class SFCTravelBeforeDetailOrderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding = TravelBeforeDetailOrderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(orderList: List<SFCTravelBeforeDetailInfo.OrderInfo>?, type: Int, travelId: String?) {
        binding.orderView.removeAllViews()
        orderList?.forEach { order ->
            val card = BeforeOrderCardBinding.inflate(LayoutInflater.from(context), binding.orderView, true)
            card.nicknameText.text = order.nickName
            card.dateTv.text = order.date
            card.fromText.text = order.fromName
            card.toText.text = order.toName
            card.priceText.text = order.price
            card.passengerHeaderImage.loadImage(order.avatar)
            val contact = if (type == 1) View.VISIBLE else View.GONE
            card.phoneImage.visibility = contact
            card.imLayout.visibility = contact
        }
    }
}
