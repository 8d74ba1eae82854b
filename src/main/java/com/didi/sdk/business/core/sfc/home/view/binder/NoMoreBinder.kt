package com.didi.sdk.business.core.sfc.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.OrderListFooterBinding
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.tools.utils.ktx.ResourceUtils
import me.drakeet.multitype.ItemViewBinder

/** The order list's end. */
class NoMoreBinder : ItemViewBinder<ListType.NoMore, NoMoreBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(OrderListFooterBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.NoMore) {
        holder.binding.tvFooterText.text = ResourceUtils.getString(R.string.hh_sfc_no_more_order)
    }

    class ViewHolder(val binding: OrderListFooterBinding) : RecyclerView.ViewHolder(binding.root)
}
