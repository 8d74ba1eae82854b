package com.didi.sdk.business.core.sfc.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.databinding.EmptyContentBinding
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import me.drakeet.multitype.ItemViewBinder

/** The empty order list: its icon, tip and (refresh) button text. */
class EmptyItemBinder : ItemViewBinder<ListType.EmptyItem, EmptyItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(EmptyContentBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.EmptyItem) {
        holder.binding.ivIcon.setImageResource(item.icon)
        holder.binding.tvContent.text = item.tip
        holder.binding.tvBtn.text = item.buttonText
    }

    class ViewHolder(val binding: EmptyContentBinding) : RecyclerView.ViewHolder(binding.root)
}
