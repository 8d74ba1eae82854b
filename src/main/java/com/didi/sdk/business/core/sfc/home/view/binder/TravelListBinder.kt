package com.didi.sdk.business.core.sfc.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.databinding.TravelListItemBinding
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import me.drakeet.multitype.ItemViewBinder

/** A travel of the driver's: its button invites more orders onto it, a tap on the card opens its orders. */
class TravelListBinder(
    private val inviteMoreClick: (SFCTravelResponse.TravelItem?) -> Unit,
    private val itemClick: (SFCTravelResponse.TravelItem?) -> Unit
) : ItemViewBinder<ListType.TravelListItem, TravelListBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(TravelListItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.TravelListItem) {
        val info = item.travelItem?.info
        with(holder.binding) {
            carpoolTitle.text = info?.title
            travelStatus.text = info?.statusText
            fromAddress.text = info?.fromAddress
            toAddress.text = info?.toAddress
            departureTime.text = info?.departureTime
            carpoolButton.text = info?.buttonText
            carpoolButton.setOnClickListener { inviteMoreClick(item.travelItem) }
            carpoolCard.setOnClickListener { itemClick(item.travelItem) }
        }
    }

    class ViewHolder(val binding: TravelListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
