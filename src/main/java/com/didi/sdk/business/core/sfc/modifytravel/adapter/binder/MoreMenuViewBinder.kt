package com.didi.sdk.business.core.sfc.modifytravel.adapter.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.chooseorder.model.MoreMenu
import com.didi.sdk.business.core.sfc.databinding.CancelTravelOperateItemBinding
import me.drakeet.multitype.ItemViewBinder

/** A more-operations menu item (its icon over its text); a tap hands the item to [onClick]. */
class MoreMenuViewBinder(private val onClick: (MoreMenu) -> Unit) :
    ItemViewBinder<MoreMenu, MoreMenuViewBinder.Holder>() {

    class Holder(val item: CancelTravelOperateItemBinding) : RecyclerView.ViewHolder(item.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(CancelTravelOperateItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: MoreMenu) {
        holder.item.icon.setImageUrl(item.icon)
        holder.item.text.text = item.text
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
